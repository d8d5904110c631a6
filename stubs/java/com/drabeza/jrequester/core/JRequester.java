/*
 * Stand-in for the outside requester library, which no registry serves.
 * Written from its callers in this project; only the members they call.
 */
package com.drabeza.jrequester.core;

import com.drabeza.jrequester.bean.RequesterRequest;
import com.drabeza.jrequester.bean.RequesterResponse;
import com.drabeza.jrequester.exception.RequesterIntegrationException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Delivers requests later, in the background, trying again while they fail.
 */
public class JRequester {

	private static final Logger log = Logger.getLogger("requester");

	/**
	 * Takes the request for delivery and answers at once. The request is sent in the background;
	 * while it fails and unsuccessRetry is set, it is tried again after retryInterval ms, up to
	 * maxRetry tries in all.
	 * 
	 * @param request	- The request to deliver
	 * 
	 * @return the requester's answer that the request was taken
	 * 
	 * @throws RequesterIntegrationException when the request has no URL
	 */
	public static RequesterResponse callRequester(RequesterRequest request) throws RequesterIntegrationException {
		if (StringUtils.isEmpty(request.getRequestURL())) {
			throw new RequesterIntegrationException("A request with no URL can't be delivered");
		}
		Thread delivery = new Thread(() -> deliver(request), "requester-" + request.getClientLabel());
		delivery.setDaemon(true);
		delivery.start();
		return new RequesterResponse();
	}

	private static void deliver(RequesterRequest request) {
		String url = (request.getRequestURL().startsWith("http") ? "" : "http://") + request.getRequestURL();
		for (int tries = 1; !send(url, request); tries++) {
			if (!request.isUnsuccessRetry() || tries >= request.getMaxRetry()) {
				log.error(new StringBuilder("Giving up after ").append(tries).append(" tries: ").append(url).toString());
				return;
			}
			try {
				Thread.sleep(request.getRetryInterval());
			} catch (InterruptedException e) {
				return;
			}
		}
		log.info(new StringBuilder("Delivered: ").append(url).toString());
	}

	/**
	 * @return whether the request was answered with a success status
	 */
	private static boolean send(String url, RequesterRequest request) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod(request.getMethodType().name());
			connection.setConnectTimeout(request.getTimeout());
			connection.setReadTimeout(request.getTimeout());
			if (StringUtils.isNotEmpty(request.getContentType())) {
				connection.setRequestProperty("Content-Type", request.getContentType());
			}
			int status = connection.getResponseCode();
			connection.disconnect();
			return status / 100 == 2;
		} catch (IOException e) {
			log.warn(new StringBuilder("Try failed: ").append(url).append(" ").append(e).toString());
			return false;
		}
	}
}
