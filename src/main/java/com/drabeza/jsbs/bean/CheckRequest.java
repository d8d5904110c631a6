package com.drabeza.jsbs.bean;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Bean representing the request for checking a user.
 */
@XmlRootElement(name = "checkRequest")
public class CheckRequest extends AbstractRequest {

	private static final long serialVersionUID = 1L;
	
	/**
	 * For the XML binding, which needs a constructor without arguments.
	 */
	private CheckRequest() {
	}

	/**
	 * Create a new "check request" for the given <i>user</i>
	 * {@code phone}.
	 */
	public CheckRequest(String phone, Long applicationId) {
		// Only phone and applicationId are set; no carrier is given, so carrierId stays unset.
		this.phone = phone;
		this.applicationId = applicationId;
	}
}
