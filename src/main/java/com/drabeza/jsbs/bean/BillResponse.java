/*
 * Carries the outcome of billing a user: the gateway event id, confirmation and returned codes,
 * credit and price details, the billing date and user plan. It also holds a linked Subscription
 * with its own result, error flag and message. These are added to the shared status fields of
 * AbstractResponse, and each getter names its XML element under the billingResponse root.
 */
package com.drabeza.jsbs.bean;

import com.drabeza.jsbs.enums.SubscriptionResult;

import java.util.Date;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Bean representing the billing response for a
 * User with his/her informations and the subscription.
 */
@XmlRootElement(name = "billingResponse")
public class BillResponse extends AbstractResponse {

	private static final long serialVersionUID = 1L;

	private Long billingId;
	private String confirmationCode;
	private String returnedCode;
	/**
	 * Starts as FALSE, so it reads false until a setter runs, while the other Boolean fields here
	 * start as null.
	 */
	private Boolean sufficientCredit = Boolean.FALSE;
	private Date billingDate;
	private String userPlan;
	private String subscriptionCharge;
	private String price;
	private Long credit;
	private Subscription subscription;
	/**
	 * Hides the field of the same name in AbstractResponse. The overrides of getSubscriptionResult
	 * and setSubscriptionResult read and write this field, so calls through either type reach it
	 * and leave the inherited field unset, though the reflection-based toString lists both.
	 */
	private SubscriptionResult subscriptionResult;
	private Boolean subscriptionCreditWithdraw;
	private Boolean subscriptionError;
	private String subscriptionErrorMessage;

	/**
	 * @return {@code Long } - the billing ID in the gateway. This is the ID for
	 *         an "event" in the gateway.
	 */
	@XmlElement(name = "id")
	public Long getBillingId() {
		// Serialized under the element name id, not billingId.
		return billingId;
	}

	public void setBillingId(Long billingId) {
		this.billingId = billingId;
	}

	@XmlElement(name = "sufficientCredit")
	public Boolean getSufficientCredit() {
		return sufficientCredit;
	}

	public void setSufficientCredit(Boolean sufficientCredit) {
		this.sufficientCredit = sufficientCredit;
	}

	@XmlElement(name = "confirmationCode")
	public String getConfirmationCode() {
		return confirmationCode;
	}

	public void setConfirmationCode(String confirmationCode) {
		this.confirmationCode = confirmationCode;
	}

	/**
	 * Flag signaling if there was an error with the subscription process.
	 * @return {@code true} if error was found; {@code false} otherwise
	 */
	@XmlElement(name = "subscriptionError")
	public Boolean getSubscriptionError() {
		// Null until set, so a missing value is kept apart from false.
		return subscriptionError;
	}

	public void setSubscriptionError(Boolean subscriptionError) {
		this.subscriptionError = subscriptionError;
	}

	/**
	 * In case there is an error with the subscription, the error message is
	 * here.
	 * @return {@code String } with the error message
	 */
	@XmlElement(name = "subscriptionErrorMessage")
	public String getSubscriptionErrorMessage() {
		return subscriptionErrorMessage;
	}

	public void setSubscriptionErrorMessage(String subscriptionErrorMessage) {
		this.subscriptionErrorMessage = subscriptionErrorMessage;
	}

	@XmlElement(name = "subscription")
	public Subscription getSubscription() {
		return subscription;
	}

	public void setSubscription(Subscription subscription) {
		this.subscription = subscription;
	}

	@Override
	@XmlElement(name = "subscriptionResult")
	public SubscriptionResult getSubscriptionResult() {
		return subscriptionResult;
	}

	@Override
	public void setSubscriptionResult(SubscriptionResult subscriptionResult) {
		this.subscriptionResult = subscriptionResult;
	}
	
	@XmlElement(name = "subscriptionCharge")
	public String getSubscriptionCharge() {
		return subscriptionCharge;
	}
	
	public void setSubscriptionCharge(String subscriptionCharge) {
		this.subscriptionCharge = subscriptionCharge;
	}
	
	/**
	 * Price and subscriptionCharge are stored as given, as text; no number format is checked or
	 * applied here.
	 */
	@XmlElement(name = "price")
	public String getPrice() {
		return price;
	}
	
	public void setPrice(String price) {
		this.price = price;
	}
	
	@XmlElement(name = "credit")
	public Long getCredit() {
		return credit;
	}
	
	public void setCredit(Long credit) {
		this.credit = credit;
	}
	
	@XmlElement(name = "subscriptionCreditWithdraw")
	public Boolean getSubscriptionCreditWithdraw() {
		return subscriptionCreditWithdraw;
	}
	
	public void setSubscriptionCreditWithdraw(Boolean subscriptionCreditWithdraw) {
		this.subscriptionCreditWithdraw = subscriptionCreditWithdraw;
	}
	
	/**
	 * returnedCode is a separate string from the inherited errorMessage and errorType; nothing
	 * here ties them together.
	 */
	@XmlElement(name = "returnedCode")
	public String getReturnedCode() {
		return returnedCode;
	}
	
	public void setReturnedCode(String returnedCode) {
		this.returnedCode = returnedCode;
	}
	
	/**
	 * Bound as a java.util.Date, which JAXB writes in its default xsd:dateTime form.
	 */
	@XmlElement(name = "billingDate")
	public Date getBillingDate() {
		return billingDate;
	}
	
	public void setBillingDate(Date billingDate) {
		this.billingDate = billingDate;
	}
	
	@XmlElement(name = "userPlan")
	public String getUserPlan() {
		return userPlan;
	}
	
	public void setUserPlan(String userPlan) {
		this.userPlan = userPlan;
	}
}
