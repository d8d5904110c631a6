package com.drabeza.jsbs.bean;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Bean representing the profile of a phone: its subscriptions.
 */
@XmlRootElement(name = "profileResponse")
public class ProfileResponse extends AbstractResponse {

	private static final long serialVersionUID = 1L;

	private List<Subscription> subscriptions;

	/**
	 * Marshals as a subscriptions wrapper with one subscription element per entry.
	 */
	@XmlElementWrapper(name = "subscriptions")
	@XmlElement(name = "subscription")
	public List<Subscription> getSubscriptions() {
		return subscriptions;
	}

	public void setSubscriptions(List<Subscription> subscriptions) {
		this.subscriptions = subscriptions;
	}
}
