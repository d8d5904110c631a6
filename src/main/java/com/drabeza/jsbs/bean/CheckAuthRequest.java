package com.drabeza.jsbs.bean;

import com.compera.commons.bean.Carrier;
import com.drabeza.jsbs.enums.AuthType;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Bean representing the request for auth checking.
 */
@XmlRootElement(name = "checkAuthRequest")
public class CheckAuthRequest extends AbstractRequest {

	private static final long serialVersionUID = 1L;

	/**
	 * Default charge unit name for auth checking. It differs from the one AuthRequest uses.
	 */
	private static final String CHECK_AUTH_CHARGE_UNIT_NAME = "DF_CHECK_AUTH_CHARGE_UNIT";

	private String transactionIdAuth;
	private String authCode;
	private String authType;
	private String chargeUnitName = CHECK_AUTH_CHARGE_UNIT_NAME;
	private String extraArguments;

	/**
	 * For the XML binding, which needs a constructor without arguments.
	 */
	private CheckAuthRequest() {
	}

	/**
	 * Instantiates an {@link CheckAuthRequest} with the given parameters.
	 * 
	 * @param userPhone phone number
	 * @param applicationId
	 * @param carrier
	 * @param transactionIdAuth the transaction id of the authentication
	 * @param authCode the authentication code
	 * @param typeOfAuth the authentication type
	 */
	public CheckAuthRequest(String userPhone, Long applicationId,
			final Carrier carrier, String transactionIdAuth, String authCode, AuthType typeOfAuth) {
		// The carrier and typeOfAuth arguments are dereferenced, so null for either throws
		// NullPointerException. The auth type's string value is stored, not the enum.
		this.phone = userPhone;
		this.applicationId = applicationId;
		this.carrierId = carrier.getId();
		this.authType = typeOfAuth.getValue();
		this.transactionIdAuth = transactionIdAuth;
		this.authCode = authCode;
	}
	

	/**
	 * Pass the transactionIdAuth that the earlier authentication response returned.
	 */
	@XmlElement(name = "transactionIdAuth")
	public String getTransactionIdAuth() {
		return transactionIdAuth;
	}

	/**
	 * The transaction id returned by the authentication request.
	 * @param transactionIdAuth
	 */
	public void setTransactionIdAuth(String transactionIdAuth) {
		this.transactionIdAuth = transactionIdAuth;
	}

	@XmlElement(name = "authCode")
	public String getAuthCode() {
		return authCode;
	}

	/**
	 * The {@code auth code} number sent to the user.
	 * @param authCode the code sent to the user
	 */
	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}

	@XmlElement(name = "authType")
	public String getAuthType() {
		return authType;
	}

	public void setAuthType(String authType) {
		this.authType = authType;
	}
	
	public String getChargeUnitName() {
		return chargeUnitName;
	}
	
	public void setChargeUnitName(String chargeUnitName) {
		this.chargeUnitName = chargeUnitName;
	}

	public String getExtraArguments() {
		return extraArguments;
	}
	
	public void setExtraArguments(String extraArguments) {
		this.extraArguments = extraArguments;
	}
}
