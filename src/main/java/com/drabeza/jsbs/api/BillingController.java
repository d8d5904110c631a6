package com.drabeza.jsbs.api;

import com.compera.commons.exception.ExceptionFormatter;
import com.drabeza.jsbs.JSBS;
import com.drabeza.jsbs.bean.AuthRequest;
import com.drabeza.jsbs.bean.AuthResponse;
import com.drabeza.jsbs.bean.BillRequest;
import com.drabeza.jsbs.bean.BillResponse;
import com.drabeza.jsbs.bean.CheckAuthRequest;
import com.drabeza.jsbs.bean.CreditCheckRequest;
import com.drabeza.jsbs.bean.CreditCheckResponse;
import com.drabeza.jsbs.util.HttpUtil;
import com.drabeza.jsbs.util.JaxbUtil;
import com.drabeza.jsbs.util.Util;

import org.apache.log4j.Logger;

/**
 * This class run the JSBS operations:
 *  	Bill
 * 		CreditCheck
 * 		Auth
 * 		CheckAuth
 */
public class BillingController extends AbstractController {

	private static final Logger logJsbs = Logger.getLogger("system");
	private static final Logger logEx = Logger.getLogger("exceptions");

	private JSBS sbsContext;

	
	/**
	 * Constructor to be used by the JSBS class.
	 * 
	 * @param sbsContext	- The JSBS context providing the host
	 */
	public BillingController(JSBS sbsContext){
		// Only the context is kept, not the host, so every call picks up the current JSBS URL.
		this.sbsContext = sbsContext;
	}
	
	
	
	/**
	 * Initializes a Bill transaction using the default timeout.
	 * 
	 * @param billRequest 	- The BillRequest
	 * 
	 * @return				- The BillResponse
	 */
	public BillResponse bill(BillRequest billRequest){
		// The null timeout is handed on unchanged to HttpUtil.doHttpGet.
		return bill(billRequest, null);
	}
	

	/**
	 * Initializes a Bill request
	 * 
	 * @param billRequest 	- The BillRequest
	 * @param timeout		- The timeout duration (in millis)
	 * 
	 * @return				- The BillResponse
	 */
	public BillResponse bill(BillRequest billRequest, Integer timeout){
		// Always replaced below, either by the parsed response or by an empty one on failure, so
		// it is never null when returned.
		BillResponse resp = null;
		
		Util.QueryString qs = new Util.QueryString();
		qs.setHost(sbsContext.getUrl());
		qs.setURI("/billing/bill/");
		
		qs.addParam(billRequest.getApplicationId(),				"applicationId");
		// Booleans go out as "1" or "0", not as "true" or "false".
		qs.addParam(billRequest.getApplyPlugins() ? "1" : "0",	"applyPlugins");
		qs.addParam(billRequest.getAuthCode(),					"authCode");
		qs.addParam(billRequest.getAuthType() , 				"authType");
		qs.addParam(billRequest.getBillingShare(),				"billingShare");
		qs.addParam(billRequest.getCarrierId(),					"carrierId");
		qs.addParam(billRequest.getCharge(), 					"charge");
		qs.addParam(billRequest.getCpa(),						"cpa");
		qs.addParam(billRequest.getCurrencyId(),				"currencyId");
		qs.addParam(billRequest.getOriginId(),					"originId");
		qs.addParam(billRequest.getPhone(),						"phone");
		qs.addParam(billRequest.getReferenceId(),				"referenceId");
		qs.addParam(billRequest.getTransactionIdAuth(),			"transactionIdAuth");
		qs.addParam(billRequest.getProtocol(),					"protocol");
		qs.addParam(billRequest.getNoCache() ? "1" : "0",			"noCache");
		qs.addParam(billRequest.getPromotionDays(),				"promotionDays");
		qs.addParam(billRequest.getCancelAfterPromotion() ? "1" : "0",		"cancelAfterPromotion");
		qs.addParam(billRequest.getSequentialIndex(),			"sequentialIndex");
		qs.addParam(billRequest.getkey(),						"key");
		
		qs.addParam(billRequest.getUserAgent(), 				"userAgent", true);
		qs.addParam(billRequest.getAdDetail(), 					"adDetail", true);
		qs.addParam(billRequest.getAdPartner(), 				"adPartner", true);
		qs.addParam(billRequest.getExternalReferenceId(), 		"externalReferenceId", true);
		qs.addParam(billRequest.getExtraInfo(), 				"extraInfo", true);
		qs.addParam(billRequest.getExtraArguments(), 			"extraArguments", true);
		qs.addParam(billRequest.getOptin(), 					"optin", true);

		// The URL is built before the try block so that it can still be recorded on the response
		// when the request fails.
		String url = qs.getUrl();
		
		// Any exception from the request, the parsing or the type check is logged and turned into an
		// empty BillResponse. The caller never sees an exception and must detect failure from the
		// response fields.
		try{
			logJsbs.info(new StringBuilder().append("Calling bill jsbs for the msisn ")
					.append(billRequest.getPhone()).append(" with url : ").append(qs.getUrl()).toString());
			String result = HttpUtil.doHttpGet(url, timeout);
			logJsbs.info(new StringBuilder().append("Xml Response for url ").append(url).append(": ").append(result).toString());
			resp = JaxbUtil.unmarshal(result);
			logJsbs.info(new StringBuilder().append("Response from bill jsbs for the msisn ")
					.append(billRequest.getPhone()).append(" response: ").append(resp).toString());
		}catch(Exception ex){
			resp = new BillResponse();
			ExceptionFormatter.format(ex, logEx);
		}
		
		// Set on both the success and the failure path.
		resp.setRequestPerformedUrl(url);

		return resp;
	}

	


	/**
	 * Verifies the MSISN's credit and the possibility of a charge using the default timeout.
	 * 
	 * @param creditCheckRequest	- The CreditCheckRequest
	 * 
	 * @return						- The CreditCheckResponse
	 */
	public CreditCheckResponse creditCheck(CreditCheckRequest creditCheckRequest){
		CreditCheckResponse resp = null;
		
		Util.QueryString qs = new Util.QueryString();
		qs.setHost(sbsContext.getUrl());
		qs.setURI("/billing/creditCheck/");
		
		qs.addParam(creditCheckRequest.getPhone(),					"phone");
		qs.addParam(creditCheckRequest.getApplicationId(),			"applicationId");
		qs.addParam(creditCheckRequest.getCarrierId(),				"carrierId");
		qs.addParam(creditCheckRequest.getChargeUnitName(),			"charge"); // the charge unit name is sent as "charge"
		// applyPlugins is passed as returned by the getter, whereas bill sends it as "1" or "0".
		qs.addParam(creditCheckRequest.getApplyPlugins(),			"applyPlugins");
		
		String url = qs.getUrl();
		
		try {
			// creditCheck has no timeout parameter and uses the one-argument doHttpGet.
			String result = HttpUtil.doHttpGet(url);

			resp = JaxbUtil.unmarshal(result);
		}catch (Exception ex) {
			resp = new CreditCheckResponse();
			ExceptionFormatter.format(ex, logEx);
		}

		resp.setRequestPerformedUrl(url);

		return resp;
	}
	
	
	

	/**
	 * Verifies if the MSISN is able to perform an charge using the default timeout.
	 * 
	 * @param authRequest 	- The AuthRequest
	 * 
	 * @return				- The AuthResponse
	 */
	public AuthResponse auth(AuthRequest authRequest){
		return auth(authRequest, null);
	}
	

	/**
	 * Verifies if the MSISN is able to perform an charge.
	 * 
	 * @param authRequest - The AuthRequest
	 * @param timeout		- The timeout duration (in millis)
	 * 
	 * @return				- The AuthResponse
	 */
	public AuthResponse auth(AuthRequest authRequest, Integer timeout){
		AuthResponse resp = null;
		
		Util.QueryString qs = new Util.QueryString();
		qs.setHost(sbsContext.getUrl());
		qs.setURI("/billing/auth/");
		
		qs.addParam(authRequest.getPhone(), 				"phone");
		qs.addParam(authRequest.getApplicationId(), 		"applicationId");
		qs.addParam(authRequest.getReferenceId(), 			"referenceId");
		qs.addParam(authRequest.getCarrierId(),				"carrierId");
		qs.addParam(authRequest.getAuthType(), 				"authType");
		qs.addParam(authRequest.getTransactionIdAuth(), 	"transactionIdAuth");
		// The charge unit name is sent under "charge", as in creditCheck.
		qs.addParam(authRequest.getChargeUnitName(), 		"charge");
		qs.addParam(authRequest.getkey(), 					"key");
		
		qs.addParam(authRequest.getParameters(), 			"parameters", true);
		qs.addParam(authRequest.getExtraArguments(), 		"extraArguments", true);
		
		String url = qs.getUrl();
		
		// Same failure rule as bill: errors are logged and an empty AuthResponse is returned.
		try{
			String result = HttpUtil.doHttpGet(url, timeout);
			resp = JaxbUtil.unmarshal(result);
		}catch(Exception ex){
			resp = new AuthResponse();
			ExceptionFormatter.format(ex, logEx);
		}
		
		resp.setRequestPerformedUrl(url);

		return resp;
	}
	
	
	

	/**
	 * Verifies if charged has been authorized using the default timeout.
	 * 
	 * @param checkAuthRequest 	- The CheckAuthRequest
	 * 
	 * @return					- The Check Authorization Response
	 */
	public AuthResponse checkAuth(CheckAuthRequest checkAuthRequest){
		return checkAuth(checkAuthRequest, null);
	}
	
	
	/**
	 * Verifies if charged has been authorized.
	 * 
	 * @param checkAuthRequest 	- The CheckAuthRequest
	 * @param timeout		- The timeout duration (in millis)
	 * 
	 * @return					- The Check Authorization Response
	 */
	public AuthResponse checkAuth(CheckAuthRequest checkAuthRequest, Integer timeout){
		// checkAuth returns the same AuthResponse type as auth, so the XML is read as an
		// AuthResponse.
		AuthResponse resp = null;
		
		Util.QueryString qs = new Util.QueryString();
		qs.setHost(sbsContext.getUrl());
		qs.setURI("/billing/checkAuth/");
		
		qs.addParam(checkAuthRequest.getPhone(), 				"phone");
		qs.addParam(checkAuthRequest.getApplicationId(),	 	"applicationId");
		qs.addParam(checkAuthRequest.getReferenceId(), 			"referenceId");
		qs.addParam(checkAuthRequest.getCarrierId(), 			"carrierId");
		qs.addParam(checkAuthRequest.getAuthCode(), 			"authCode");
		qs.addParam(checkAuthRequest.getAuthType(), 			"authType");
		qs.addParam(checkAuthRequest.getTransactionIdAuth(), 	"transactionIdAuth");
		qs.addParam(checkAuthRequest.getkey(), 					"key");
		
		qs.addParam(checkAuthRequest.getExtraArguments(), 		"extraArguments", true);

		String url = qs.getUrl();
		
		// Same failure rule as bill: errors are logged and an empty AuthResponse is returned.
		try{
			String result = HttpUtil.doHttpGet(url, timeout);
			resp = JaxbUtil.unmarshal(result);
		}catch(Exception ex){
			resp = new AuthResponse();
			ExceptionFormatter.format(ex, logEx);
		}
		
		resp.setRequestPerformedUrl(url);

		return resp;
	}
	
	

}
