/*
 * Stand-in for the outside protocol id library, which no registry serves.
 * Written from its callers in this project; only the members they call.
 */
package com.drabeza.protocolid;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Makes protocol numbers for requests.
 */
public class ProtocolGenerator {

	private static final AtomicLong SEQUENCE = new AtomicLong();

	/**
	 * Makes a new protocol from the carrier id and the current time. A sequence number that never
	 * repeats keeps it unique within the process.
	 * 
	 * @param carrierId	- The carrier's id
	 * 
	 * @return the protocol
	 */
	public static String generateProtocol(Long carrierId) {
		return new StringBuilder().append(carrierId).append('-')
				.append(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())).append('-')
				.append(SEQUENCE.incrementAndGet()).toString();
	}
}
