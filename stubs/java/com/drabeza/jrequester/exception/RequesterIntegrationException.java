/*
 * Stand-in for the outside requester library, which no registry serves.
 * Written from its callers in this project; only the members they call.
 */
package com.drabeza.jrequester.exception;

/**
 * Thrown when the requester refuses a request.
 */
public class RequesterIntegrationException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * @param message	- Why the request was refused
	 */
	public RequesterIntegrationException(String message) {
		super(message);
	}
}
