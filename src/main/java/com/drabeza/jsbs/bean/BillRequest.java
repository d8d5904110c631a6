package com.drabeza.jsbs.bean;

import com.compera.commons.bean.Carrier;
import com.drabeza.jsbs.enums.Currency;
import com.drabeza.jsbs.enums.Origin;

/**
 * Bean representing the request for billing  a user.
 */
public class BillRequest extends AbstractRequest {

	private static final long serialVersionUID = 1L;

	/**
	 * Defaults: noCache false, applyPlugins true and cancelAfterPromotion false, unless a setter
	 * changes them.
	 */
	private Boolean noCache = false;

	private Boolean applyPlugins = true;

	private Long authCode;

	private Long originId;

	private Long cpa;

	private Long currencyId;

	private String charge;

	private String externalReferenceId;

	private String adPartner;

	private String adDetail;

	private String extraInfo;

	private String billingShare;

	private String transactionIdAuth;

	private String authType;

	private Long promotionDays;

	private String extraArguments;

	private String userAgent;

	private Integer sequentialIndex;

	private Boolean cancelAfterPromotion = Boolean.FALSE;

	private String optin;

	/**
	 * Create a new "billing request" for the given <i>user</i>
	 * {@code phone} with the specified {@code origin} for charge on {@code currency}.
	 * @param origin the source
	 * @param charge the charge for bill
	 * @param currency the currency
	 */
	public BillRequest(String phone, final Carrier carrier, 
			Long applicationId, Origin origin, String charge, Currency currency) {
		// The carrier, origin and currency arguments are dereferenced, so null for any of them
		// throws NullPointerException. Only their ids are stored.
		this.phone = phone;
		this.carrierId = carrier.getId();
		this.applicationId = applicationId;
		this.originId = origin.getId();
		this.charge = charge;
		this.currencyId = currency.getId();
	}
	
	public Boolean getApplyPlugins() {
		return applyPlugins;
	}
	
	public void setApplyPlugins(Boolean applyPlugins) {
		this.applyPlugins = applyPlugins;
	}
	
	public Long getAuthCode() {
		return authCode;
	}

	public void setAuthCode(Long authCode) {
		this.authCode = authCode;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Long getApplicationId() {
		return applicationId;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setApplicationId(Long applicationId) {
		this.applicationId = applicationId;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Long getCarrierId() {
		return carrierId;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setCarrierId(final Carrier carrier) {
		this.carrierId = carrier.getId();
	}

	public Long getOriginId() {
		return originId;
	}
	
	/**
	 * Stores origin.getId(), as the constructor does.
	 */
	public void setOriginId(Origin origin) {
		this.originId = origin.getId();
	}
	
	/**
	 * To return the <i>Cost per acquisition</i>.
	 * 
	 * @return {@code Long} with the value
	 */
	public Long getCpa() {
		return cpa;
	}

	public void setCpa(Long cpa) {
		this.cpa = cpa;
	}

	public Long getCurrencyId() {
		return currencyId;
	}

	public void setCurrencyId(Long currencyId) {
		this.currencyId = currencyId;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getPhone() {
		return phone;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getCharge() {
		return charge;
	}

	public void setCharge(String charge) {
		this.charge = charge;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getReferenceId() {
		return referenceId;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setReferenceId(String referenceId) {
		this.referenceId = referenceId;
	}

	public String getExternalReferenceId() {
		return externalReferenceId;
	}

	public void setExternalReferenceId(String externalReferenceId) {
		this.externalReferenceId = externalReferenceId;
	}

	public String getAdPartner() {
		return adPartner;
	}

	public void setAdPartner(String adPartner) {
		this.adPartner = adPartner;
	}

	public String getAdDetail() {
		return adDetail;
	}

	public void setAdDetail(String adDetail) {
		this.adDetail = adDetail;
	}

	public String getExtraInfo() {
		return extraInfo;
	}

	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}

	public String getBillingShare() {
		return billingShare;
	}

	public void setBillingShare(String billingShare) {
		this.billingShare = billingShare;
	}

	public String getTransactionIdAuth() {
		return transactionIdAuth;
	}

	public void setTransactionIdAuth(String transactionIdAuth) {
		this.transactionIdAuth = transactionIdAuth;
	}

	public String getAuthType() {
		return authType;
	}

	public void setAuthType(String authType) {
		this.authType = authType;
	}

	public Boolean getNoCache() {
		return noCache;
	}

	public void setNoCache(Boolean noCache) {
		this.noCache = noCache;
	}
	
	public Long getPromotionDays() {
		return promotionDays;
	}
	
	/**
	 * Sets the number of days of the promotion.
	 * @param promotionDays the number of days for the promotion
	 */
	public void setPromotionDays(Long promotionDays) {
		this.promotionDays = promotionDays;
	}
	
	public void setExtraArguments(String extraArguments) {
		this.extraArguments = extraArguments;
	}
	
	public String getExtraArguments() {
		return extraArguments;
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
	 * Sets the user agent, truncating values longer than 255 characters.
	 * @param userAgent
	 */
	public void setUserAgent(String userAgent) {
		// Values of up to 255 characters are kept whole. Longer ones are cut with substring(0,
		// 255); a 300-character agent is stored as its first 255 characters. A null value is
		// stored as null.
		if (userAgent != null && userAgent.length() > 255) {
			this.userAgent = userAgent.substring(0, 255);
		} else {
			this.userAgent = userAgent;
		}
	}
	
	public String getUserAgent() {
		return userAgent;
	}

	/**
	 * @return true if the user's subscription should be canceled after the promotion period.
	 */
	public Boolean getCancelAfterPromotion() {
		return cancelAfterPromotion;
	}

	/**
	 * Set it to true if the user subscription should be canceled after the promotion period.
	 * @param cancelAfterPromotion
	 */
	public void setCancelAfterPromotion(Boolean cancelAfterPromotion) {
		this.cancelAfterPromotion = cancelAfterPromotion;
	}

}
