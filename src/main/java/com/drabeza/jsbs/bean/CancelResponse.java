package com.drabeza.jsbs.bean;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Bean representing the response of the cancellation of a subscription. It has no fields of its own.
 */
@XmlRootElement(name = "cancelResponse")
public class CancelResponse extends AbstractResponse {

	private static final long serialVersionUID = 1L;

}
