/*
 * Issues HTTP GET requests through HttpClientTimeout and URL-encodes single parameter values.
 * doHttpGet logs the request, its duration and the status code, and returns the response body as
 * text. Errors are logged rather than thrown, so callers receive an empty string on failure.
 */
package com.drabeza.jsbs.util;

import com.compera.commons.exception.ExceptionFormatter;
import com.compera.commons.http.HttpClientTimeout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;

import org.apache.commons.lang.ObjectUtils;
import org.apache.log4j.Logger;

public class HttpUtil {
	
	private static final int DEFAULT_TIMEOUT = 120000; //2 minutes
	
	private static final String ENCODE_TYPE = "UTF-8";

	private static Logger log = Logger.getLogger("requests_performed");
	private static Logger logEx = Logger.getLogger("exceptions");

	public static String doHttpGet(String url) throws Exception {
		return doHttpGet(url, DEFAULT_TIMEOUT);
	}

	public static String doHttpGet(String url, Integer timeout) {
		HttpClientTimeout httpClient = null;
		// A null timeout falls back to the two-minute default, the same value the one-argument
		// overload passes.
		timeout = (timeout == null) ? DEFAULT_TIMEOUT : timeout;
		Date startTime = new Date();
		StringBuilder sb = new StringBuilder();
		log.info("Requesting url: " + url);
		try {
			httpClient = new HttpClientTimeout((url.startsWith("http") ? ""
					: "http://") + url, timeout);
			sb = httpClient.execute();
			Date endTime = new Date();
			log.debug("Response(" + (endTime.getTime() - startTime.getTime())
					+ " ms) of Request " + url + ": " + sb.toString());
		} catch (Exception e) {
			log.error("Error calling : " + url);
			ExceptionFormatter.format(e, logEx);
		} finally {
			// This runs on success and on failure; the status prints as null when the client was
			// never constructed.
			log.info("Url: " + url + " Http Status : "
					+ (httpClient != null ? httpClient.getStatusCode() : null)
					+ " Time Spent : "
					+ (System.currentTimeMillis() - startTime.getTime()));
		}
		return sb.toString();
	}
	
	public static String getEncodeValue(Object parameter) {
		try {
			// A null parameter becomes the empty string before encoding, and spaces encode as "+".
			return URLEncoder.encode(ObjectUtils.toString(parameter, ""), ENCODE_TYPE);
		} catch (UnsupportedEncodingException e) {
			ExceptionFormatter.format(e, logEx);
		}
		return "";
	}
}
