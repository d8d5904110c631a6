/*
 * Accumulates query parameters into a URL string. QueryString holds a host, a path and a parameter
 * buffer, and the addParam overloads normalize their values before the Object overload appends
 * them.
 */
package com.drabeza.jsbs.util;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang.StringUtils;

public class Util {
	public static class QueryString {

		private SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd-HHmmss");
		private String host;
		private String path = "";
		/**
		 * The buffer starts as "?", so a URL with no parameters still ends in "?".
		 */
		private StringBuilder params = new StringBuilder("?");
		
		public String getHost() {
			return host;
		}

		public void setHost(String host) {
			this.host = host;
		}

		public String getPath() {
			return path;
		}

		public void setURI(String path) {
			this.path = path;
		}
		
		public void addParam(Boolean value, String paramName) {
			if (value != null) {
				addParam(value ? "1" : "0", paramName);
			}
		}

		public void addParam(String value, String paramName) {
			String string = null;
			// Empty strings are turned into null so they are dropped like missing values.
			if (StringUtils.isNotEmpty(value)) {
				string = value;
			}
			addParam((Object) string, paramName);
		}

		public void addParam(Object obj, String paramName) {
			// Null values are skipped, and the first pair is appended without "&", so adding a=x
			// then b=5 gives "?a=x&b=5".
			if (params.toString().equals("?")) {
				params.append(obj == null ? "" : paramName + "=" + obj);
			} else {
				params.append(obj == null ? "" : "&" + paramName + "=" + obj);
			}
		}
		
		public void addParam(Object obj, String paramName, boolean encodeValue) {
			Object resultValue = obj;
			if (encodeValue && obj != null) {
				resultValue = HttpUtil.getEncodeValue(obj);
			}
			addParam(resultValue, paramName);
		}

		public void addParam(Date date, String paramName) {
			if (date != null)
				addParam(sdf.format(date), paramName);
		}

		public String getQueryString() {
			return this.params.toString();
		}

		public String getUrl() {
			return host + path + getQueryString();
		}
		
	}

}
