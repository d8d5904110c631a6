/*
 * Plain result constants, carrying no numeric id or other field.
 */
package com.drabeza.jsbs.enums;

public enum SubscriptionResult {
	SUBSCRIPTION_CREATED,
	SUBSCRIPTION_REACTIVATED,
	SUBSCRIPTION_ALREADY_EXISTS,
	INSUFFICIENT_CREDITS,
	ERROR,
	INVALID_PHONE, 
	REQUESTER_CALLED;
	
}
