package com.drabeza.jsbs.bean;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Bean representing the response of the migration of a subscription to a new reference id. It has no fields of its own.
 */
@XmlRootElement(name = "migrateSubscriptionResponse")
public class MigrateSubscriptionResponse extends AbstractResponse {

	private static final long serialVersionUID = 1L;

}
