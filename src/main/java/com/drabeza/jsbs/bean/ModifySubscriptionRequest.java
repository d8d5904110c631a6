/*
 * Request bean bound to the XML root element modifySubscriptionRequest. It carries a full set of
 * subscription attributes, from ad and billing details to lifecycle dates and counters, and most
 * are written as child elements through their annotated getters. The public constructor fills
 * phone, application, carrier and origin, keeping only the carrier and origin ids; everything else
 * is set afterwards through setters and stays null until then. Two accessors do more than pass
 * values through: setSequentialIndex replaces null with 0, and getStatus derives an enum value
 * from statusId instead of reading a field.
 */
package com.drabeza.jsbs.bean;

import com.compera.commons.bean.Carrier;
import com.drabeza.jsbs.enums.Origin;
import com.drabeza.jsbs.enums.SubscriptionStatus;

import java.util.Date;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="modifySubscriptionRequest")
public class ModifySubscriptionRequest extends AbstractRequest{

    private static final long serialVersionUID = 1L;

    private String externalReferenceId;
    private String subscriptionId;
    private Long originId;

    private String adPartner;
    private String adDetail;
    private String extraInfo;

    /**
     * A Boolean here, while CreateRequest holds freeUser as an Integer.
     */
    private Boolean freeUser;
    private String billingShare;
    private Long cpa;
    private Long currencyId;
    private Long currentLifecycleId;

    /**
     * Read back both raw through getStatusId and as an enum through getStatus, which treats it as
     * a position in SubscriptionStatus.values().
     */
    private Long statusId;

    private Long chargeId;
    /**
     * Each Date is stored and returned as the same reference, so a caller that mutates a returned
     * Date changes this bean as well.
     */
    private Date creationDate;
    private Date activedDate;

    private Date lastCreditDate;
    private Date lastValidationDate;
    private Date lastSuccessfullyTransaction;
    private Date timeoutDate;
    private Date cancelledDate;

    private Date lastRenewAttempt;

    private Boolean createdAsFreeUser;

    private Long totalCredit;

    private Long billingCount;
    private Long renewCount;
    private Boolean enabled;
    private Integer balance;
    
    private String userAgent;
    
    private Integer sequentialIndex;
    
    /**
     * Has no default, so it is null until set, unlike CreateRequest, where the same flag starts as
     * false.
     */
    private Boolean cancelAfterPromotion;
    
    private String optin;

    /**
     * For the XML binding, which needs a constructor without arguments.
     */
    private ModifySubscriptionRequest() {
    }

    /**
     * Carrier and origin are dereferenced for their ids, so null for either throws
     * NullPointerException. Status, dates and counters are left null.
     */
    public ModifySubscriptionRequest(String phone, Long applicationId, Carrier carrier, Origin origin) {
        super();
        this.phone = phone;
        this.applicationId = applicationId;
        this.carrierId = carrier.getId();

        this.originId = origin.getId();
    }

    @XmlElement(name="cancelAfterPromotion")
    public Boolean getCancelAfterPromotion() {
        return cancelAfterPromotion;
    }

    public void setCancelAfterPromotion(Boolean cancelAfterPromotion) {
        this.cancelAfterPromotion = cancelAfterPromotion;
    }
    
    @XmlElement(name="sequentialIndex")
    public Integer getSequentialIndex() {
        return sequentialIndex;
    }

    /**
     * A null argument is stored as 0, so after any call the field is non-null; for example,
     * setSequentialIndex(null) followed by getSequentialIndex() returns 0. Before the first call
     * the getter still returns null.
     */
    public void setSequentialIndex(Integer sequentialIndex) {
        this.sequentialIndex = sequentialIndex == null ? 0 : sequentialIndex;
    }
    
    @XmlElement(name="subscriptionId")
    public String getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    @XmlElement(name="externalReferenceId")
    public String getExternalReferenceId() {
        return externalReferenceId;
    }

    public void setExternalReferenceId(String externalReferenceId) {
        this.externalReferenceId = externalReferenceId;
    }


    @XmlElement(name="originId")
    public Long getOriginId() {
        return originId;
    }

    public void setOriginId(Long originId) {
        this.originId = originId;
    }

    @XmlElement(name="adPartner")
    public String getAdPartner() {
        return adPartner;
    }

    public void setAdPartner(String adPartner) {
        this.adPartner = adPartner;
    }

    @XmlElement(name="adDetail")
    public String getAdDetail() {
        return adDetail;
    }

    public void setAdDetail(String adDetail) {
        this.adDetail = adDetail;
    }

    @XmlElement(name="extraInfo")
    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    @XmlElement(name="freeUser")
    public Boolean getFreeUser() {
        return freeUser;
    }

    public void setFreeUser(Boolean freeUser) {
        this.freeUser = freeUser;
    }

    @XmlElement(name="billingShare")
    public String getBillingShare() {
        return billingShare;
    }

    public void setBillingShare(String billingShare) {
        this.billingShare = billingShare;
    }

    @XmlElement(name="cpa")
    public Long getCpa() {
        return cpa;
    }

    public void setCpa(Long cpa) {
        this.cpa = cpa;
    }

    @XmlElement(name="currencyId")
    public Long getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(Long currencyId) {
        this.currencyId = currencyId;
    }

    @XmlElement(name="currentLifecycleId")
    public Long getCurrentLifecycleId() {
        return currentLifecycleId;
    }

    public void setCurrentLifecycleId(Long currentLifecycleId) {
        this.currentLifecycleId = currentLifecycleId;
    }

    @XmlElement(name="statusId")
    public Long getStatusId() {
        return statusId;
    }

    /**
     * Has no field or setter of its own and is recomputed from statusId on every call.
     */
    @XmlElement(name="status")
    public SubscriptionStatus getStatus() {
        SubscriptionStatus result = null;
        try {
            // Uses statusId as an index into the declared order of the SubscriptionStatus
            // constants, so 0 gives the first constant and 1 the second. Because the mapping is by
            // position, reordering or inserting constants changes which status every stored id
            // means.
            result = SubscriptionStatus.values()[statusId.intValue()];
        } catch (Exception e) {
            result = null;
        }

        return result;
    }

    public void setStatusId(Long statusId) {
        this.statusId = statusId;
    }

    @XmlElement(name="chargeId")
    public Long getChargeId() {
        return chargeId;
    }

    public void setChargeId(Long chargeId) {
        this.chargeId = chargeId;
    }

    @XmlElement(name="creationDate")
    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    @XmlElement(name="activedDate")
    public Date getActivedDate() {
        return activedDate;
    }

    public void setActivedDate(Date activedDate) {
        this.activedDate = activedDate;
    }

    @XmlElement(name="lastCreditDate")
    public Date getLastCreditDate() {
        return lastCreditDate;
    }

    public void setLastCreditDate(Date lastCreditDate) {
        this.lastCreditDate = lastCreditDate;
    }

    @XmlElement(name="lastValidationDate")
    public Date getLastValidationDate() {
        return lastValidationDate;
    }

    public void setLastValidationDate(Date lastValidationDate) {
        this.lastValidationDate = lastValidationDate;
    }

    @XmlElement(name="lastSuccessfullyTransaction")
    public Date getLastSuccessfullyTransaction() {
        return lastSuccessfullyTransaction;
    }

    public void setLastSuccessfullyTransaction(Date lastSuccessfullyTransaction) {
        this.lastSuccessfullyTransaction = lastSuccessfullyTransaction;
    }

    @XmlElement(name="timeoutDate")
    public Date getTimeoutDate() {
        return timeoutDate;
    }

    public void setTimeoutDate(Date timeoutDate) {
        this.timeoutDate = timeoutDate;
    }

    @XmlElement(name="cancelledDate")
    public Date getCancelledDate() {
        return cancelledDate;
    }

    public void setCancelledDate(Date cancelledDate) {
        this.cancelledDate = cancelledDate;
    }

    @XmlElement(name="lastRenewAttempt")
    public Date getLastRenewAttempt() {
        return lastRenewAttempt;
    }

    public void setLastRenewAttempt(Date lastRenewAttempt) {
        this.lastRenewAttempt = lastRenewAttempt;
    }

    @XmlElement(name="createdAsFreeUser")
    public Boolean getCreatedAsFreeUser() {
        return createdAsFreeUser;
    }

    public void setCreatedAsFreeUser(Boolean createdAsFreeUser) {
        this.createdAsFreeUser = createdAsFreeUser;
    }

    @XmlElement(name="totalCredit")
    public Long getTotalCredit() {
        return totalCredit;
    }

    public void setTotalCredit(Long totalCredit) {
        this.totalCredit = totalCredit;
    }

    @XmlElement(name="billingCount")
    public Long getBillingCount() {
        return billingCount;
    }

    public void setBillingCount(Long billingCount) {
        this.billingCount = billingCount;
    }

    @XmlElement(name="renewCount")
    public Long getRenewCount() {
        return renewCount;
    }

    public void setRenewCount(Long renewCount) {
        this.renewCount = renewCount;
    }

    @XmlElement(name="enabled")
    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    @XmlElement(name="balance")
    public Integer getBalance() {
        return balance;
    }

    public void setBalance(Integer balance) {
        this.balance = balance;
    }

    /**
     * The value is stored as given; unlike CreateRequest, nothing is cut to 255 characters. This
     * getter and setter, like those for optin, carry no XmlElement annotation, unlike the rest of
     * the class.
     */
    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getUserAgent() {
        return userAgent;
    }
    
    public String getOptin() {
        return optin;
    }

    public void setOptin(String optin) {
        this.optin = optin;
    }
}
