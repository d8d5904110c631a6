package com.drabeza.jsbs.api;

import com.compera.commons.exception.ExceptionFormatter;
import com.drabeza.jsbs.JSBS;
import com.drabeza.jsbs.bean.ListApplicationsResponse;
import com.drabeza.jsbs.util.HttpUtil;
import com.drabeza.jsbs.util.JaxbUtil;
import com.drabeza.jsbs.util.Util;

import org.apache.log4j.Logger;

/**
 * This class run the JSBS operations:
 *  	ListApplications
 */
public class InformationController extends AbstractController {

    /**
     * Requests are logged to "requester" and failures to the static "exceptions" logger.
     */
    private Logger logger = Logger.getLogger("requester");
	private static Logger logEx = Logger.getLogger("exceptions");

	
	private JSBS sbsContext;

	/**
	 * Constructor to be used by the JSBS class.
	 * 
	 * @param sbsContext	- The JSBS context providing the host
	 */
	public InformationController(JSBS sbsContext){
		this.sbsContext = sbsContext;
	}
	
	/**
	 * List all registered applications using the default timeout.
	 * 
	 * @return				- ListApplicationsResponse
	 */
	public ListApplicationsResponse listApplications(){
		return listApplications(null);
	}

	/**
	 * List all registered applications.
	 * 
	 * @param timeout		- The timeout in milliseconds
	 * 
	 * @return				- ListApplicationsResponse
	 */
	public ListApplicationsResponse listApplications(Integer timeout){
		ListApplicationsResponse resp = null;
		
		Util.QueryString qs = new Util.QueryString();
		qs.setHost(sbsContext.getUrl());
		qs.setURI("/information/listApplications/");
		
		// No parameters are added, so the URL comes from the host and the fixed URI alone.
		String url = qs.getUrl();
		
		logger.info("Calling sbs with url: " + url);  
		// Failures are logged, never thrown; an empty ListApplicationsResponse is returned
		// instead.
		try{			
			String result = HttpUtil.doHttpGet(url, timeout);
			resp = JaxbUtil.unmarshal(result);
		}catch(Exception ex){
			resp = new ListApplicationsResponse();
			ExceptionFormatter.format(ex, logEx);
		}
		
		// Set on both paths so the caller can tell which URL was requested.
		resp.setRequestPerformedUrl(url);

		return resp;
	}	

}
