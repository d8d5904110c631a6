package com.drabeza.jsbs.api;

import com.drabeza.jrequester.bean.RequestType;
import com.drabeza.jrequester.bean.RequesterRequest;
import com.drabeza.jrequester.bean.RequesterResponse;
import com.drabeza.jrequester.core.JRequester;
import com.drabeza.jrequester.exception.RequesterIntegrationException;

/**
 * Abstract class that implements basic methods for calling the JRequester
 * 
 */
public abstract class AbstractController {

	private static final String CLIENT_LABEL = "DEFAULT_JSBS_REQUEST";

	
	/**
	 * Call the Requester.
	 * 
	 * @param requestUrl			- The URL used when a default GET request has to be built.
	 * @param requesterRequest		- The RequesterRequest, or null to build a default one
	 *  
	 * @return 						- The RequesterResponse
	 * 
	 * @throws RequesterIntegrationException
	 */
	protected RequesterResponse callRequester(String requestUrl, RequesterRequest requesterRequest) throws RequesterIntegrationException  {
		// A default request is built only when none is passed. A caller-supplied request is sent
		// unchanged and requestUrl is then ignored.
		if(requesterRequest==null){
			requesterRequest = new RequesterRequest();
			requesterRequest.setClientLabel(CLIENT_LABEL);
			requesterRequest.setContentType("");
			requesterRequest.setMaxRetry(5);
			requesterRequest.setMethodType(RequestType.GET);
			requesterRequest.setRequestURL(requestUrl);
			// 15*60*1000 = 900000 ms (15 minutes) between retries; the timeout is 15*1000 = 15000
			// ms.
			requesterRequest.setRetryInterval(15*60*1000);
			requesterRequest.setTimeout(15*1000);
			requesterRequest.setUnsuccessRetry(true);
		}
		
		return JRequester.callRequester(requesterRequest);
	}
	
}
