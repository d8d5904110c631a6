package com.drabeza.jsbs.bean;

import com.compera.commons.bean.Carrier;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;

/**
 * Super class to all the requests. Holds the values that every call may send: the phone, the
 * application, the carrier, the reference id, the protocol and the access key.
 */
public abstract class AbstractRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	protected String phone;
	protected Long applicationId;
	/**
	 * Only the carrier's id is kept.
	 */
	protected Long carrierId;
	protected String referenceId;
	protected String protocol;
	protected String key;

	/**
	 * @return the user's phone number
	 */
	@XmlElement(name = "phone")
	public String getPhone() {
		return phone;
	}

	/**
	 * @param phone the user's phone number
	 */
	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * @return the internal application id
	 */
	@XmlElement(name = "applicationId")
	public Long getApplicationId() {
		return applicationId;
	}

	/**
	 * @param applicationId the internal application id
	 */
	public void setApplicationId(Long applicationId) {
		this.applicationId = applicationId;
	}

	/**
	 * @return the id of the user's carrier
	 */
	@XmlElement(name = "carrierId")
	public Long getCarrierId() {
		return carrierId;
	}

	/**
	 * Keeps the carrier's id, so a null carrier throws NullPointerException.
	 * 
	 * @param carrier the user's carrier
	 */
	public void setCarrierId(final Carrier carrier) {
		this.carrierId = carrier.getId();
	}

	/**
	 * @return the external transaction id (or "reference id")
	 */
	@XmlElement(name = "referenceId")
	public String getReferenceId() {
		return referenceId;
	}

	/**
	 * @param referenceId the external transaction id (or "reference id")
	 */
	public void setReferenceId(String referenceId) {
		this.referenceId = referenceId;
	}

	/**
	 * @return the protocol of the request
	 */
	@XmlElement(name = "protocol")
	public String getProtocol() {
		return protocol;
	}

	/**
	 * @param protocol the protocol of the request
	 */
	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	/**
	 * @return the access key sent with the request
	 */
	@XmlElement(name = "key")
	public String getkey() {
		return key;
	}

	/**
	 * @param key the access key sent with the request
	 */
	public void setKey(String key) {
		this.key = key;
	}
}
