package com.drabeza.jsbs.bean;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Bean representing the response of the change of a subscription. It has no fields of its own.
 */
@XmlRootElement(name = "modifySubscriptionResponse")
public class ModifySubscriptionResponse extends AbstractResponse {

	private static final long serialVersionUID = 1L;

}
