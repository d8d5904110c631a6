/*
 * Holds the data for creating a record tied to a phone number, carrier, application, origin and
 * author, as a mutable bean built on AbstractRequest. The one constructor fills the values every
 * instance needs, keeping only the ids of the Carrier, Origin and Author arguments. The remaining
 * fields are set afterwards through setters. Unlike the other request beans shown alongside it, it
 * has no XML binding annotations. Only setUserAgent changes its input before storing it; every
 * other setter stores its argument unchanged and every getter returns the field as held.
 */
package com.drabeza.jsbs.bean;

import com.compera.commons.bean.Carrier;
import com.drabeza.jsbs.enums.Author;
import com.drabeza.jsbs.enums.Origin;

public class CreateRequest extends AbstractRequest{

    private static final long serialVersionUID = 1L;

    private Long authCode;
    /**
     * Held as an Integer, whereas ModifySubscriptionRequest keeps freeUser as a Boolean, so a
     * value copied between the two needs converting.
     */
    private Integer freeUser;

    private Long authorId;

    private Long originId;
    private Long cpa;

    private Long currencyId;

    private Long promotionDays;

    private String phone;
    private String charge;
    private String externalReferenceId;

    private String adPartner;
    private String adDetail;
    private String extraInfo;

    private String billingShare;

    private String transactionIdAuth;
    private String authType;
    
    private String userAgent;
    
    /**
     * Starts null and stays null until set. Unlike ModifySubscriptionRequest, this setter does not
     * turn null into 0.
     */
    private Integer sequentialIndex;
    
    /**
     * Defaults to false, so a request that never calls setCancelAfterPromotion reports false
     * rather than null; an explicit setCancelAfterPromotion(null) still overrides that.
     */
    private Boolean cancelAfterPromotion = false;
    
    private String optin;

    /**
     * Carrier, origin and author are each dereferenced for their ids, so null for any of them
     * throws NullPointerException before the object exists. The constructor leaves the reference
     * id and every optional field unset.
     */
    public CreateRequest(String phone, Carrier carrier, Long applicationId, Origin origin, Author author) {
        super();
        this.phone = phone;
        this.carrierId = carrier.getId();
        this.applicationId = applicationId;

        this.originId = origin.getId();
        this.authorId = author.getId();
    }

    public Long getAuthCode() {
        return this.authCode;
    }

    public void setAuthCode(Long authCode) {
        this.authCode = authCode;
    }

    public Integer getFreeUser() {
        return this.freeUser;
    }

    public void setFreeUser(Integer freeUser) {
        this.freeUser = freeUser;
    }

    @Override
    public Long getApplicationId() {
        return this.applicationId;
    }

    @Override
    public void setApplicationId(Long applicationId) {
        this.applicationId = applicationId;
    }

    public Long getAuthorId() {
        return this.authorId;
    }

    public void setAuthorId(Long authorId) {
        this.authorId = authorId;
    }

    @Override
    public Long getCarrierId() {
        return this.carrierId;
    }

    public void setCarrierId(Long carrierId) {
        this.carrierId = carrierId;
    }

    public Long getOriginId() {
        return this.originId;
    }

    public void setOriginId(Long originId) {
        this.originId = originId;
    }

    public Long getCpa() {
        return this.cpa;
    }

    public void setCpa(Long cpa) {
        this.cpa = cpa;
    }

    public Long getCurrencyId() {
        return this.currencyId;
    }

    public void setCurrencyId(Long currencyId) {
        this.currencyId = currencyId;
    }

    public Long getPromotionDays() {
        return this.promotionDays;
    }

    public void setPromotionDays(Long promotionDays) {
        this.promotionDays = promotionDays;
    }

    @Override
    public String getPhone() {
        return this.phone;
    }

    @Override
    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCharge() {
        return this.charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    /**
     * referenceId is inherited from AbstractRequest, and the constructor here never assigns it, so
     * callers that need it must call setReferenceId.
     */
    @Override
    public String getReferenceId() {
        return this.referenceId;
    }

    @Override
    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public String getExternalReferenceId() {
        return this.externalReferenceId;
    }

    public void setExternalReferenceId(String externalReferenceId) {
        this.externalReferenceId = externalReferenceId;
    }

    public String getAdPartner() {
        return this.adPartner;
    }

    public void setAdPartner(String adPartner) {
        this.adPartner = adPartner;
    }

    public String getAdDetail() {
        return this.adDetail;
    }

    public void setAdDetail(String adDetail) {
        this.adDetail = adDetail;
    }

    public String getExtraInfo() {
        return this.extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }


    public String getBillingShare() {
        return this.billingShare;
    }

    public void setBillingShare(String billingShare) {
        this.billingShare = billingShare;
    }

    public String getTransactionIdAuth() {
        return this.transactionIdAuth;
    }

    public void setTransactionIdAuth(String transactionIdAuth) {
        this.transactionIdAuth = transactionIdAuth;
    }

    public String getAuthType() {
        return this.authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }
    
    public Integer getSequentialIndex() {
        return sequentialIndex;
    }

    public void setSequentialIndex(Integer sequentialIndex) {
        this.sequentialIndex = sequentialIndex;
    }
    
    public String getOptin() {
        return optin;
    }

    public void setOptin(String optin) {
        this.optin = optin;
    }

    /**
     * Anything longer than 255 characters is cut to its first 255, so the stored value never
     * exceeds 255. For example, 300 characters become 255. Null is kept as null.
     */
    public void setUserAgent(String userAgent) {
        if (userAgent!=null && userAgent.length() > 255){
            this.userAgent = userAgent.substring(0, 255);
        }else{
            this.userAgent = userAgent;
        }
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setCancelAfterPromotion(Boolean cancelAfterPromotion) {
        this.cancelAfterPromotion = cancelAfterPromotion;
    }

    public Boolean getCancelAfterPromotion() {
        return this.cancelAfterPromotion;
    }
}
