/*
 * Stand-in for the outside requester library, which no registry serves.
 * Written from its callers in this project; only the members they call.
 */
package com.drabeza.jrequester.bean;

/**
 * The HTTP method a delivered request is sent with.
 */
public enum RequestType {
	GET
}
