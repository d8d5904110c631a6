package com.drabeza.jsbs.bean;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Bean representing the request for adding a value to a subscription's sequential index.
 */
@XmlRootElement(name = "addSequentialIndexRequest")
public class AddSequentialIndexRequest extends AbstractRequest {

	private static final long serialVersionUID = 1L;

	private String subscriptionId;

	private Integer value;

	/**
	 * For the XML binding, which needs a constructor without arguments.
	 */
	private AddSequentialIndexRequest() {
	}

	/**
	 * Create a new "add sequential index request".
	 * 
	 * @param phone phone number of the subscription's user
	 * @param subscriptionId the id of the subscription
	 * @param value the amount to add to the index
	 */
	public AddSequentialIndexRequest(String phone, String subscriptionId, Integer value) {
		this.phone = phone;
		this.subscriptionId = subscriptionId;
		this.value = value;
	}

	@XmlElement(name = "subscriptionId")
	public String getSubscriptionId() {
		return subscriptionId;
	}

	public void setSubscriptionId(String subscriptionId) {
		this.subscriptionId = subscriptionId;
	}

	@XmlElement(name = "value")
	public Integer getValue() {
		return value;
	}

	public void setValue(Integer value) {
		this.value = value;
	}
}
