/*
 * Carries the result of a user authentication call: the auth code, its status, a protocol and the
 * authentication transaction id. Each is bound to its own XML element, on top of the inherited
 * status fields. toJson gives a small JSON view of some of these values.
 */
package com.drabeza.jsbs.bean;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Bean representing the user authentication response.
 */
@XmlRootElement(name = "authResponse")
public class AuthResponse extends AbstractResponse {

	private static final long serialVersionUID = 1L;
	private String authCode;
	private String authCodeStatus;
	private String protocol;
	private String transactionIdAuth;

	@XmlElement(name = "protocol")
	public String getProtocol() {
		return protocol;
	}

	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	@XmlElement(name = "authCode")
	public String getAuthCode() {
		return authCode;
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}

	@XmlElement(name = "authCodeStatus")
	public String getAuthCodeStatus() {
		return authCodeStatus;
	}

	public void setAuthCodeStatus(String authCodeStatus) {
		this.authCodeStatus = authCodeStatus;
	}
	
	/**
	 * This method generate an output on JSON form with some 
	 * response data.
	 * 
	 * @return String in JSON form
	 */
	public String toJson() {
		// Writes four quoted fields in a fixed order and puts an empty string for each null one;
		// with transactionId "T1" and the rest null the output is {
		// "transactionId":"T1","authCode":"","authCodeStatus":"","protocol":"" }.
		// transactionIdAuth and the error fields are not written.
		StringBuilder sb = new StringBuilder();
		sb.append("{ ");
		sb.append("\"transactionId\":\"").append(transactionId == null ? "" : transactionId).append("\",");
		sb.append("\"authCode\":\"").append(authCode == null ? "" : authCode).append("\",");
		sb.append("\"authCodeStatus\":\"").append(authCodeStatus == null ? "" : authCodeStatus).append("\",");
		sb.append("\"protocol\":\"").append(protocol == null ? "" : protocol ).append("\"");
		sb.append(" }");
		return sb.toString();
	}

	public void setTransactionIdAuth(String transactionIdAuth) {
		this.transactionIdAuth = transactionIdAuth;
	}
	
	@XmlElement(name = "transactionIdAuth")
	public String getTransactionIdAuth() {
		return transactionIdAuth;
	}
}
