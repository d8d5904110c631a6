package com.drabeza.jsbs.bean;

import com.drabeza.jsbs.enums.Currency;
import com.drabeza.jsbs.enums.Origin;
import com.drabeza.jsbs.enums.SubscriptionStatus;

import java.io.Serializable;
import java.util.Date;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import org.apache.commons.lang.SerializationUtils;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * Bound to XML as the "subscription" root element through the annotated getters. It must stay
 * Serializable because clone() copies by serializing, so every field type has to remain
 * serializable.
 */
@XmlRootElement(name = "subscription")
public class Subscription implements Serializable, Cloneable {

	/**
	 * Fixed so that serialized instances stay readable. Changing it, or changing fields
	 * incompatibly, makes data serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 5158095632201772592L;

	private String id;

	private Long configurationId;

	private String phone;

	private Boolean enabled;

	private Origin origin;

	private SubscriptionStatus status;

	private Long currentLifecycleId;

	/**
	 * Defaults to the moment of construction. A new or unmarshalled subscription with no
	 * creationDate element carries its build time, not null.
	 */
	private Date creationDate = new Date();

	/**
	 * The Date fields are mutable and the getters return the stored instance. Changing a returned
	 * Date therefore changes this subscription too.
	 */
	private Date activedDate;

	private Date lastCreditDate;

	private Date lastValidationDate;

	private Date lastSuccessfullyTransaction;

	private Date timeoutDate;

	private Date cancelledDate;

	private Date lastRenewAttempt;

	private Boolean createdAsFreeUser;

	/**
	 * The counters start at zero, but their setters accept null. Only getTotalCredit maps null
	 * back to zero, so getBillingCount, getRenewCount and getCpa can still return null.
	 */
	private Long totalCredit = Long.valueOf(0);

	private Long billingCount = Long.valueOf(0);

	private Long renewCount = Long.valueOf(0);

	private String extraInfo;

	private String adPartner;

	private String billingShare;

	private Long cpa = Long.valueOf(0);

	private Currency currency;

	private String referenceId;

	private String externalReferenceId;

	private String adDetail;

	private String relatedSubscriptionId;

	private Long chargeId;
	
	private Long timestamp;
	
	private String protocol;

	/**
	 * balance, totalDebtConsumed and debtConsumedToday start as null, yet their getters report
	 * null as 0. The XML output always carries a number for them.
	 */
	private Integer balance;

	private Integer totalDebtConsumed;

	private Integer debtConsumedToday;

	private Date lastPublicationProcessed;

	private Date lastBalanceChanged;

	private Long carrierId;

	private String carrierName;

	private Long applicationId;

	private String applicationName;
	
	/**
	 * Starts as null. The setter turns null into 0, so null is seen here only until the setter is
	 * first called.
	 */
	private Integer sequentialIndex;
	
	private String optin;
	

	/**
	 * Obtain field "id"
	 *
	 * @return The id field.
	 */
	@XmlElement(name = "id")
	public String getId() {
		return id;
	}

	/**
	 * Set field "id".
	 *
	 * @param id The id field.
	 */
	public void setId(String id) {
		this.id = id;
	}

	@XmlElement(name = "configurationId")
	public Long getConfigurationId() {
		return configurationId;
	}

	public void setConfigurationId(Long configurationId) {
		this.configurationId = configurationId;
	}
	
	@XmlElement(name = "carrierId")
	public Long getCarrierId() {
		return carrierId;
	}

	public void setCarrierId(Long carrierId) {
		this.carrierId = carrierId;
	}
	
	@XmlElement(name = "carrierName")
	public String getCarrierName() {
		return carrierName;
	}

	public void setCarrierName(String carrierName) {
		this.carrierName = carrierName;
	}

	@XmlElement(name = "applicationId")
	public Long getApplicationId() {
		return applicationId;
	}

	public void setApplicationId(Long appId) {
		this.applicationId = appId;
	}
	
	@XmlElement(name = "applicationName")
	public String getApplicationName() {
		return applicationName;
	}

	public void setApplicationName(String appName) {
		this.applicationName = appName;
	}	

	/**
	 * Obtain field "phone"
	 *
	 * @return The phone field.
	 */
	@XmlElement(name = "phone")
	public String getPhone() {
		return phone;
	}

	/**
	 * Set field "phone".
	 *
	 * @param phone The phone field.
	 */
	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * Obtain field "enabled"
	 *
	 * @return The enabled field.
	 */
	@XmlElement(name = "enabled")
	public Boolean getEnabled() {
		return enabled;
	}

	/**
	 * Set field "enabled".
	 *
	 * @param enabled The enabled field.
	 */
	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * Obtain field "origin"
	 *
	 * @return The origin field.
	 */
	@XmlElement(name = "origin")
	public Origin getOrigin() {
		return origin;
	}

	/**
	 * Set field "origin".
	 *
	 * @param origin The origin field.
	 */
	public void setOrigin(Origin origin) {
		this.origin = origin;
	}

	/**
	 * Obtain field "status"
	 *
	 * @return The status field.
	 */
	@XmlElement(name = "status")
	public SubscriptionStatus getStatus() {
		return status;
	}

	/**
	 * Set field "status".
	 *
	 * @param status The status field.
	 */
	public void setStatus(SubscriptionStatus status) {
		this.status = status;
	}
	
	/**
	 * Obtain field "currentLifecycleId"
	 *
	 * @return The currentLifecycleId field.
	 */
	@XmlElement(name = "currentLifecycleId")
	public Long getCurrentLifecycleId() {
		return currentLifecycleId;
	}

	/**
	 * Set field "currentLifecycleId".
	 *
	 * @param currentLifecycleId The currentLifecycleId field.
	 */
	public void setCurrentLifecycleId(Long currentLifecycleId) {
		this.currentLifecycleId = currentLifecycleId;
	}	

	/**
	 * Obtain field "creationDate"
	 *
	 * @return The creationDate field.
	 */
	@XmlElement(name = "creationDate")
	public Date getCreationDate() {
		return creationDate;
	}

	/**
	 * Set field "creationDate".
	 *
	 * @param creationDate The creationDate field.
	 */
	public void setCreationDate(Date creationDate) {
		this.creationDate = creationDate;
	}

	/**
	 * Obtain field "activedDate"
	 *
	 * @return The activedDate field.
	 */
	@XmlElement(name = "activedDate")
	public Date getActivedDate() {
		return activedDate;
	}

	/**
	 * Set field "activedDate".
	 *
	 * @param activedDate The activedDate field.
	 */
	public void setActivedDate(Date activedDate) {
		this.activedDate = activedDate;
	}

	/**
	 * Obtain field "lastCreditDate"
	 *
	 * @return The lastCreditDate field.
	 */
	@XmlElement(name = "lastCreditDate")
	public Date getLastCreditDate() {
		return lastCreditDate;
	}

	/**
	 * Set field "lastCreditDate".
	 *
	 * @param lastCreditDate The lastCreditDate field.
	 */
	public void setLastCreditDate(Date lastCreditDate) {
		this.lastCreditDate = lastCreditDate;
	}

	/**
	 * Obtain field "lastValidationDate"
	 *
	 * @return The lastValidationDate field.
	 */
	@XmlElement(name = "lastValidationDate")
	public Date getLastValidationDate() {
		return lastValidationDate;
	}

	/**
	 * Set field "lastValidationDate".
	 *
	 * @param lastValidationDate The lastValidationDate field.
	 */
	public void setLastValidationDate(Date lastValidationDate) {
		this.lastValidationDate = lastValidationDate;
	}

	/**
	 * Obtain field "lastSuccessfullyTransaction"
	 *
	 * @return The lastSuccessfullyTransaction field.
	 */
	@XmlElement(name = "lastSuccessfullyTransaction")
	public Date getLastSuccessfullyTransaction() {
		return lastSuccessfullyTransaction;
	}

	/**
	 * Set field "lastSuccessfullyTransaction".
	 *
	 * @param lastSuccessfullyTransaction The lastSuccessfullyTransaction
	 * field.
	 */
	public void setLastSuccessfullyTransaction(Date lastSuccessfullyTransaction) {
		this.lastSuccessfullyTransaction = lastSuccessfullyTransaction;
	}

	/**
	 * Obtain field "timeoutDate"
	 *
	 * @return The timeoutDate field.
	 */
	@XmlElement(name = "timeoutDate")
	public Date getTimeoutDate() {
		return timeoutDate;
	}

	/**
	 * Set field "timeoutDate".
	 *
	 * @param timeoutDate The timeoutDate field.
	 */
	public void setTimeoutDate(Date timeoutDate) {
		this.timeoutDate = timeoutDate;
	}

	/**
	 * Obtain field "cancelledDate"
	 *
	 * @return The cancelledDate field.
	 */
	@XmlElement(name = "cancelledDate")
	public Date getCancelledDate() {
		return cancelledDate;
	}

	/**
	 * Set field "cancelledDate".
	 *
	 * @param cancelledDate The cancelledDate field.
	 */
	public void setCancelledDate(Date cancelledDate) {
		this.cancelledDate = cancelledDate;
	}

	/**
	 * Obtain field "createdAsFreeUser"
	 *
	 * @return The createdAsFreeUser field.
	 */
	@XmlElement(name = "createdAsFreeUser")
	public Boolean getCreatedAsFreeUser() {
		return createdAsFreeUser;
	}

	/**
	 * Set field "createdAsFreeUser".
	 *
	 * @param createdAsFreeUser The createdAsFreeUser field.
	 */
	public void setCreatedAsFreeUser(Boolean createdAsFreeUser) {
		this.createdAsFreeUser = createdAsFreeUser;
	}

	/**
	 * Obtain field "totalCredit"
	 *
	 * @return The totalCredit field.
	 */
	@XmlElement(name = "totalCredit")
	public Long getTotalCredit() {
		// A null set through setTotalCredit reads back as zero.
		if (totalCredit == null) {
			return Long.valueOf(0);
		}
		return totalCredit;
	}

	/**
	 * Set field "totalCredit".
	 *
	 * @param totalCredit The totalCredit field.
	 */
	public void setTotalCredit(Long totalCredit) {
		this.totalCredit = totalCredit;
	}

	/**
	 * Obtain field "billingCount"
	 *
	 * @return The billingCount field.
	 */
	@XmlElement(name = "billingCount")
	public Long getBillingCount() {
		return billingCount;
	}

	/**
	 * Set field "billingCount".
	 *
	 * @param billingCount The billingCount field.
	 */
	public void setBillingCount(Long billingCount) {
		this.billingCount = billingCount;
	}

	/**
	 * Obtain field "lastRenewAttempt"
	 *
	 * @return The lastRenewAttempt field.
	 */
	@XmlElement(name = "lastRenewAttempt")
	public Date getLastRenewAttempt() {
		return lastRenewAttempt;
	}

	/**
	 * Set field "lastRenewAttempt".
	 *
	 * @param lastRenewAttempt The lastRenewAttempt field.
	 */
	public void setLastRenewAttempt(Date lastRenewAttempt) {
		this.lastRenewAttempt = lastRenewAttempt;
	}

	/**
	 * Obtain field "renewCount"
	 *
	 * @return The renewCount field.
	 */
	@XmlElement(name = "renewCount")
	public Long getRenewCount() {
		return renewCount;
	}

	/**
	 * Set field "renewCount".
	 *
	 * @param renewCount The renewCount field.
	 */
	public void setRenewCount(Long renewCount) {
		this.renewCount = renewCount;
	}

	/**
	 * Obtain field "extraInfo"
	 *
	 * @return The extraInfo field.
	 */
	@XmlElement(name = "extraInfo")
	public String getExtraInfo() {
		return extraInfo;
	}

	/**
	 * Set field "extraInfo".
	 *
	 * @param extraInfo The extraInfo field.
	 */
	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}

	/**
	 * Obtain field "adPartner"
	 *
	 * @return The adPartner field.
	 */
	@XmlElement(name = "adPartner")
	public String getAdPartner() {
		return adPartner;
	}

	/**
	 * Set field "adPartner".
	 *
	 * @param adPartner The adPartner field.
	 */
	public void setAdPartner(String adPartner) {
		this.adPartner = adPartner;
	}

	/**
	 * Obtain field "billingShare"
	 *
	 * @return The billingShare field.
	 */
	@XmlElement(name = "billingShare")
	public String getBillingShare() {
		return billingShare;
	}

	/**
	 * Set field "billingShare".
	 *
	 * @param billingShare The billingShare field.
	 */
	public void setBillingShare(String billingShare) {
		this.billingShare = billingShare;
	}

	/**
	 * Obtain field "cpa"
	 *
	 * @return The cpa field.
	 */
	@XmlElement(name = "cpa")
	public Long getCpa() {
		return cpa;
	}

	/**
	 * Set field "cpa".
	 *
	 * @param cpa The cpa field.
	 */
	public void setCpa(Long cpa) {
		this.cpa = cpa;
	}

	/**
	 * Obtain field "currency"
	 *
	 * @return The currency field.
	 */
	@XmlElement(name = "currency")
	public Currency getCurrency() {
		return currency;
	}

	/**
	 * Set field "currency".
	 *
	 * @param currency The currency field.
	 */
	public void setCurrency(Currency currency) {
		this.currency = currency;
	}

	/**
	 * Obtain field "referenceId"
	 *
	 * @return The referenceId field.
	 */
	@XmlElement(name = "referenceId")
	public String getReferenceId() {
		return referenceId;
	}

	/**
	 * Set field "referenceId".
	 *
	 * @param referenceId The referenceId field.
	 */
	public void setReferenceId(String referenceId) {
		this.referenceId = referenceId;
	}

	/**
	 * Obtain field "externalReferenceId"
	 *
	 * @return The externalReferenceId field.
	 */
	@XmlElement(name = "externalReferenceId")
	public String getExternalReferenceId() {
		return externalReferenceId;
	}

	/**
	 * Set field "externalReferenceId".
	 *
	 * @param externalReferenceId The externalReferenceId field.
	 */
	public void setExternalReferenceId(String externalReferenceId) {
		this.externalReferenceId = externalReferenceId;
	}

	/**
	 * Obtain field "adDetail"
	 *
	 * @return The adDetail field.
	 */
	@XmlElement(name = "adDetail")
	public String getAdDetail() {
		return adDetail;
	}

	/**
	 * Set field "adDetail".
	 *
	 * @param adDetail The adDetail field.
	 */
	public void setAdDetail(String adDetail) {
		this.adDetail = adDetail;
	}

	/**
	 * Obtain field "relatedSubscriptionId"
	 *
	 * @return The relatedSubscriptionId field.
	 */
	@XmlElement(name = "relatedSubscriptionId")
	public String getRelatedSubscriptionId() {
		return relatedSubscriptionId;
	}

	/**
	 * Set field "relatedSubscriptionId".
	 *
	 * @param relatedSubscriptionId The relatedSubscriptionId field.
	 */
	public void setRelatedSubscriptionId(String relatedSubscriptionId) {
		this.relatedSubscriptionId = relatedSubscriptionId;
	}

	/**
	 * Obtain field "chargeId"
	 *
	 * @return The chargeId field.
	 */
	@XmlElement(name = "chargeId")
	public Long getChargeId() {
		return chargeId;
	}

	/**
	 * Set field "chargeId".
	 *
	 * @param chargeId The chargeId field.
	 */
	public void setChargeId(Long chargeId) {
		this.chargeId = chargeId;
	}
	
	/**
	 * The XML element is "changeDate", not "timestamp". Renaming either one changes what readers
	 * of the XML must expect.
	 */
	@XmlElement(name = "changeDate")
	public Long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(Long timestamp) {
		this.timestamp = timestamp;
	}

	@XmlElement(name = "protocol")
	public String getProtocol() {
		return protocol;
	}

	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	/**
	 * Null reads as 0, so callers cannot tell an unset balance from a zero balance.
	 */
	@XmlElement(name = "balance")
	public Integer getBalance() {
		return balance != null ? balance : 0;
	}

	@XmlElement(name = "totalDebtConsumed")
	public Integer getTotalDebtConsumed() {
		return totalDebtConsumed != null ? totalDebtConsumed : 0;
	}

	public void setTotalDebtConsumed(Integer totalDebtConsumed) {
		this.totalDebtConsumed = totalDebtConsumed;
	}

	@XmlElement(name = "debtConsumedToday")
	public Integer getDebtConsumedToday() {
		return debtConsumedToday != null ? debtConsumedToday : 0;
	}

	public void setDebtConsumedToday(Integer debtConsumedToday) {
		this.debtConsumedToday = debtConsumedToday;
	}

	@XmlElement(name = "lastPublicationProcessed")
	public Date getLastPublicationProcessed() {
		return lastPublicationProcessed;
	}

	public void setLastPublicationProcessed(Date lastPublicationProcessed) {
		this.lastPublicationProcessed = lastPublicationProcessed;
	}

	@XmlElement(name = "lastBalanceChanged")
	public Date getLastBalanceChanged() {
		return lastBalanceChanged;
	}

	public void setLastBalanceChanged(Date lastBalanceChanged) {
		this.lastBalanceChanged = lastBalanceChanged;
	}

	/**
	 * Stored as given. A null here reads back as 0 from getBalance.
	 */
	public void setBalance(Integer balance) {
		this.balance = balance;
	}

	@XmlElement(name = "sequentialIndex")
	public Integer getSequentialIndex() {
		return sequentialIndex;
	}

	public void setSequentialIndex(Integer sequentialIndex) {
		// Null becomes 0, unlike the other setters, which store null as given.
		this.sequentialIndex = sequentialIndex != null ? sequentialIndex : 0;
	}

	public String getOptin() {
		return optin;
	}

	public void setOptin(String optin) {
		this.optin = optin;
	}

	/**
	 * Deep copy by a serialization round trip: Date fields and other references are copied too, so
	 * changes made on the clone do not reach the original. Each call costs a full serialize and
	 * deserialize. A field that cannot be serialized makes it throw. The covariant return type
	 * spares callers a cast.
	 */
	@Override
	public Subscription clone() {
		return (Subscription) SerializationUtils.clone(this);
	}

	/**
	 * Reflection lists every instance field, phone included, as Subscription[name=value,...].
	 * Declared final so subclasses keep this output.
	 */
	@Override
	public final String toString() {
		return ToStringBuilder.reflectionToString(this,
				ToStringStyle.SHORT_PREFIX_STYLE);
	}

}
