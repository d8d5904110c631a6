package com.drabeza.jsbs.bean;

import com.compera.commons.bean.Carrier;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Bean representing the request for checking a user's credit.
 */
@XmlRootElement(name = "creditCheckRequest")
public class CreditCheckRequest extends AbstractRequest {

	private static final long serialVersionUID = 1L;

	private String chargeUnitName;

	private Boolean applyPlugins;

	/**
	 * For the XML binding, which needs a constructor without arguments.
	 */
	private CreditCheckRequest() {
	}

	/**
	 * Create a new "credit check request".
	 * 
	 * @param userPhone phone number to be checked.
	 * @param applicationId internal application id.
	 * @param carrier carrier for this user
	 */
	public CreditCheckRequest(String userPhone, Long applicationId, final Carrier carrier) {
		// The carrier is dereferenced, so a null carrier throws NullPointerException.
		this.phone = userPhone;
		this.applicationId = applicationId;
		this.carrierId = carrier.getId();
	}

	@XmlElement(name = "chargeUnitName")
	public String getChargeUnitName() {
		return chargeUnitName;
	}

	public void setChargeUnitName(String chargeUnitName) {
		this.chargeUnitName = chargeUnitName;
	}

	@XmlElement(name = "applyPlugins")
	public Boolean getApplyPlugins() {
		return applyPlugins;
	}

	public void setApplyPlugins(Boolean applyPlugins) {
		this.applyPlugins = applyPlugins;
	}
}
