/*
 * Stand-in for the outside requester library, which no registry serves.
 * Written from its callers in this project; only the members they call.
 */
package com.drabeza.jrequester.bean;

/**
 * The requester's answer that a request was taken for delivery.
 */
public class RequesterResponse {

}
