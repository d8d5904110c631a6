package com.drabeza.jsbs.bean;

import com.compera.commons.bean.Carrier;
import com.drabeza.jsbs.enums.AuthType;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Bean representing the request for user authentication.
 */

@XmlRootElement(name = "authRequest")
public class AuthRequest extends AbstractRequest {

	private static final long serialVersionUID = 1L;

	/**
	 * Default charge unit name for authentication; setChargeUnitName can replace it.
	 */
	private static final String AUTH_CHARGE_UNIT_NAME = "DF_AUTH_CHARGE_UNIT";

	private String transactionIdAuth;
	
	private String authType;
	
	private String parameters;
	
	private String chargeUnitName = AUTH_CHARGE_UNIT_NAME;
	
	private String extraArguments;
		
	/**
	 * For the XML binding, which needs a constructor without arguments.
	 */
	private AuthRequest() {
	}

	/**
	 * Create a new "authentication request".
	 * 
	 * @param userPhone phone number to be authenticated.
	 * @param applicationId internal application id.
	 * @param carrier carrier for this user 
	 * @param authType the authentication type
	 */
	public AuthRequest(String userPhone, Long applicationId, final Carrier carrier, AuthType authType) {
		// The carrier and authType arguments are dereferenced, so passing null for either throws
		// NullPointerException. Only the carrier id and the auth type's string value are kept.
		this.phone = userPhone;
		this.applicationId = applicationId;
        this.carrierId = carrier.getId();
        this.authType = authType.getValue();
	}

	@XmlElement(name = "transactionIdAuth")
	public String getTransactionIdAuth() {
		return transactionIdAuth;
	}

	@XmlElement(name = "authType")
	public String getAuthType() {
		return authType;
	}

	@XmlElement(name = "parameters")
	public String getParameters() {
		return parameters;
	}
	
	@XmlElement(name = "extraArguments")
	public String getExtraArguments() {
		return extraArguments;
	}

	@XmlElement(name = "chargeUnitName")
	public String getChargeUnitName() {
		return chargeUnitName;
	}

	public void setTransactionIdAuth(String transactionIdAuth) {
		this.transactionIdAuth = transactionIdAuth;
	}

	public void setParameters(String parameters) {
		this.parameters = parameters;
	}
	
	public void setAuthType(String authType) {
		this.authType = authType;
	}
	
	public void setExtraArguments(String extraArguments) {
		this.extraArguments = extraArguments;
	}
	
	public void setChargeUnitName(String chargeUnitName) {
		this.chargeUnitName = chargeUnitName;
	}
}
