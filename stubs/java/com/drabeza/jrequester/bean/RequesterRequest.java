/*
 * Stand-in for the outside requester library, which no registry serves.
 * Written from its callers in this project; only the members they call.
 */
package com.drabeza.jrequester.bean;

/**
 * A request that the requester delivers later, and how it retries.
 */
public class RequesterRequest {

	private String clientLabel;
	private String contentType;
	private int maxRetry;
	private RequestType methodType;
	private String requestURL;
	private int retryInterval;
	private int timeout;
	private boolean unsuccessRetry;

	/**
	 * @return the label of the client that made the request
	 */
	public String getClientLabel() {
		return clientLabel;
	}

	public void setClientLabel(String clientLabel) {
		this.clientLabel = clientLabel;
	}

	/**
	 * @return the content type sent with the request; empty sends none
	 */
	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	/**
	 * @return how many tries are made in all
	 */
	public int getMaxRetry() {
		return maxRetry;
	}

	public void setMaxRetry(int maxRetry) {
		this.maxRetry = maxRetry;
	}

	/**
	 * @return the HTTP method
	 */
	public RequestType getMethodType() {
		return methodType;
	}

	public void setMethodType(RequestType methodType) {
		this.methodType = methodType;
	}

	/**
	 * @return the URL to deliver; http:// is put before one with no scheme
	 */
	public String getRequestURL() {
		return requestURL;
	}

	public void setRequestURL(String requestURL) {
		this.requestURL = requestURL;
	}

	/**
	 * @return the wait between two tries (in millis)
	 */
	public int getRetryInterval() {
		return retryInterval;
	}

	public void setRetryInterval(int retryInterval) {
		this.retryInterval = retryInterval;
	}

	/**
	 * @return the connect and read timeout of each try (in millis)
	 */
	public int getTimeout() {
		return timeout;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	/**
	 * @return whether a failed try is tried again
	 */
	public boolean isUnsuccessRetry() {
		return unsuccessRetry;
	}

	public void setUnsuccessRetry(boolean unsuccessRetry) {
		this.unsuccessRetry = unsuccessRetry;
	}
}
