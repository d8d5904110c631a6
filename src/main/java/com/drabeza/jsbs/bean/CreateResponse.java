package com.drabeza.jsbs.bean;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Bean representing the response of a subscription's creation, carrying the subscription created.
 */
@XmlRootElement(name = "createResponse")
public class CreateResponse extends AbstractResponse {

	private static final long serialVersionUID = 1L;

	private Subscription subscription;

	@XmlElement(name = "subscription")
	public Subscription getSubscription() {
		return subscription;
	}

	public void setSubscription(Subscription subscription) {
		this.subscription = subscription;
	}
}
