/*
 * Stand-in for the outside commons library's HttpClientTimeout, which no registry serves.
 * Written from its callers in this project; only the members they call.
 */
package com.compera.commons.http;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends one HTTP GET with a connect and read timeout.
 */
public class HttpClientTimeout {

	private String url;
	private int timeout;
	private int statusCode;

	/**
	 * @param url		- The full URL, scheme included
	 * @param timeout	- The connect and read timeout (in millis)
	 */
	public HttpClientTimeout(String url, int timeout) {
		this.url = url;
		this.timeout = timeout;
	}

	/**
	 * Sends the GET and reads the reply. Characters that a URI may not hold, such as '|' or a
	 * space, are sent percent-encoded; what is already encoded is sent as it is.
	 * 
	 * @return the body of the reply
	 * 
	 * @throws IOException when the call fails or the reply's status is an error
	 */
	public StringBuilder execute() throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(quoteIllegal(url)).openConnection();
		try {
			connection.setConnectTimeout(timeout);
			connection.setReadTimeout(timeout);
			statusCode = connection.getResponseCode();
			StringBuilder body = new StringBuilder();
			try (BufferedReader reader = new BufferedReader(
					new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
				String line;
				while ((line = reader.readLine()) != null) {
					body.append(line).append('\n');
				}
			}
			return body;
		} finally {
			connection.disconnect();
		}
	}

	private static String quoteIllegal(String url) {
		StringBuilder quoted = new StringBuilder();
		for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
			if (b > ' ' && b < 127 && "\"<>\\^`{|}".indexOf(b) < 0) {
				quoted.append((char) b);
			} else {
				quoted.append(String.format("%%%02X", b & 0xff));
			}
		}
		return quoted.toString();
	}

	/**
	 * @return the HTTP status of the last call, 0 before any reply
	 */
	public int getStatusCode() {
		return statusCode;
	}
}
