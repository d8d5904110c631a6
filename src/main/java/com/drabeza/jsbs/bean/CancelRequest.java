package com.drabeza.jsbs.bean;

import com.drabeza.jsbs.enums.Author;
import com.drabeza.jsbs.enums.Origin;
import com.drabeza.jsbs.enums.SubscriptionStatus;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Bean representing the request for canceling one subscription.
 */
@XmlRootElement(name = "cancelRequest")
public class CancelRequest extends AbstractRequest {

	private static final long serialVersionUID = 1L;
	private String group;
	private Long authorId;
	private Long originId;
	private Long statusId;
	private String extraInfo;
	private Boolean hideInformations;

	/**
	 * For the XML binding, which needs a constructor without arguments.
	 */
	private CancelRequest() {
	}

	/**
	 * Instantiate a cancellation with the author and origin.
	 * @param phone phone number
	 * @param author cancellation author
	 * @param origin cancellation origin
	 * @param status subscription status
	 */
	public CancelRequest(String phone, final Author author, 
			final Origin origin, final SubscriptionStatus status) {		
		// The author, origin and status arguments are dereferenced, so null for any of them throws
		// NullPointerException. The ids come from getId().
		this.phone = phone;
		this.authorId = author.getId();
		this.originId = origin.getId();
		this.statusId = status.getId();
	}

	@XmlElement(name = "group")
	public String getGroup() {
		return group;
	}
	
	public void setGroup(String group) {
		this.group = group;
	}
	
	@XmlElement(name = "authorId")
	public Long getAuthorId() {
		return authorId;
	}

	/**
	 * Stores author.getId(), as the constructor does.
	 */
	public void setAuthorId(final Author author) {
		this.authorId = author.getId();
	}

	@XmlElement(name = "originId")
	public Long getOriginId() {
		return originId;
	}

	/**
	 * Stores origin.getId(), as the constructor does.
	 */
	public void setOriginId(final Origin origin) {
		this.originId = origin.getId();
	}

	@XmlElement(name = "statusId")
	public Long getStatusId() {
		return statusId;
	}

	public void setStatusId(Long statusId) {
		this.statusId = statusId;
	}	
	
	/**
	 * @return the status at index {@code statusId}, or null if there is none
	 */
	@XmlElement(name = "status")
	public SubscriptionStatus getStatus() {
		// statusId is used as an index into SubscriptionStatus.values(); a value of 0 gives the
		// first constant. Any exception is caught, so a null or out-of-range statusId makes this
		// return null.
		SubscriptionStatus result = null;
		try {
			result = SubscriptionStatus.values()[statusId.intValue()];
		} catch (Exception e) {
			
		}
		return result;
	}
	
	@XmlElement(name = "extraInfo")
	public String getExtraInfo() {
		return extraInfo;
	}
	
	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}
	
	@XmlElement(name = "hideInformations")
	public Boolean getHideInformations() {
		return hideInformations;
	}

	/**
	 * If true, the informations (specially price of related subscriptions and/or the user review) will not be exposed
	 * in the application API.
	 * @param hideInformations
	 */
	public void setHideInformations(Boolean hideInformations) {
		this.hideInformations = hideInformations;
	}
	
}
