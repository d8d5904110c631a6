package com.drabeza.jsbs;

import com.drabeza.jsbs.api.BillingController;
import com.drabeza.jsbs.api.InformationController;
import com.drabeza.jsbs.api.SubscriptionController;

/**
 * This is the main class to be used by all developer who uses JSBS.
 */
public class JSBS {

	/**
	 * Default host used by the no-argument constructor; it has no trailing slash, matching what
	 * the String constructor produces.
	 */
	private String host =  "subscription-host.example:2509";
	private SubscriptionController subscriptionInstance;
	private BillingController billingControllerInstance;
	private InformationController informationControllerInstance;
	
	/**
	 * Default public constructor.
	 */
	public JSBS(){
		
	}
		
	/**
	 * Public constructor that lets the developer pass any host to be used by the SBS requests.
	 * A trailing slash is removed from the host.
	 * 
	 * @param host	- The host url
	 * 
	 * @throws IllegalArgumentException	- When the passed host is null. 
	 */
	public JSBS(String host) throws IllegalArgumentException{
		if(host==null){
			throw new IllegalArgumentException("Invalid SBS host: " + host);
		}
		if(host.endsWith("/")){
			host = host.substring(0, host.lastIndexOf("/"));
		}
		
		this.host = host;
	}

	/**
	 * Method used to set the host valued to be used in the request.
	 * 
	 * @param host		- The url of the host
	 */
	public void setUrl(String host){
		// Unlike the constructor, this stores the value as given, with no null check and no slash
		// trimming.
		this.host = host;
	}
	
	/**
	 * 
	 * @return The url of the host
	 */
	public String getUrl(){
		return this.host;
	}

	
	/**
	 * Returns a unique instance of the Subscription controller. 
	 * 
	 * @return	- SubscriptionController.
	 */
	public synchronized SubscriptionController subscriptionControllerInstance(){
		// Controllers are created lazily, once per JSBS object. They read getUrl() on every
		// request, so a later setUrl still affects them.
		if(subscriptionInstance==null){
			subscriptionInstance = new SubscriptionController(this);
		}
		return subscriptionInstance;
	}
	
	/**
	 * Returns a unique instance of the Bill controller. 
	 * 
	 * @return	BillingController.
	 */
	public synchronized BillingController billControllerInstance(){
		if(billingControllerInstance==null){
			billingControllerInstance = new BillingController(this);
		}
		return billingControllerInstance;
	}
	
	/**
	 * Returns a unique instance of the Information controller. 
	 * 
	 * @return	InformationController.
	 */
	public synchronized InformationController informationControllerInstance(){
		if(informationControllerInstance==null){
			informationControllerInstance = new InformationController(this);
		}
		return informationControllerInstance;
	}
	
}
