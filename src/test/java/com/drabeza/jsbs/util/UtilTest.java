/*
 * Pins down how Util.QueryString builds a URL: the host and URI come first, then a query where
 * null and empty values are dropped, booleans are sent as 1 or 0, and a value is URL-encoded only
 * when addParam is asked to encode it.
 */
package com.drabeza.jsbs.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilTest {

	@Test
	public void queryStringSkipsNullAndEmptyValuesAndJoinsTheRestWithAmpersands() {
		Util.QueryString qs = new Util.QueryString();
		qs.setHost("localhost:2509");
		qs.setURI("/subscription/check/");
		qs.addParam((String) null, "a");
		qs.addParam("", "b");
		qs.addParam((Object) null, "c");
		qs.addParam("5511", "phone");
		qs.addParam(10L, "applicationId");
		assertEquals("localhost:2509/subscription/check/?phone=5511&applicationId=10", qs.getUrl());
	}

	@Test
	public void queryStringSendsBooleansAsOneOrZeroAndEncodesOnlyWhenAsked() {
		Util.QueryString qs = new Util.QueryString();
		qs.addParam(Boolean.TRUE, "yes");
		qs.addParam(Boolean.FALSE, "no");
		qs.addParam((Boolean) null, "unset");
		qs.addParam("a b&c", "encoded", true);
		qs.addParam((Object) null, "none", true);
		qs.addParam("a|b", "raw", false);
		// Encoding turns the space into '+' and '&' into %26, while '|' in the unencoded value
		// stays as it is.
		assertEquals("?yes=1&no=0&encoded=a+b%26c&raw=a|b", qs.getQueryString());
	}
}
