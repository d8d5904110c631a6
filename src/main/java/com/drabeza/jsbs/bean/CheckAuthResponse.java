package com.drabeza.jsbs.bean;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Bean representing the response for the user authentication checking. Uses the same root element
 * name, authResponse, as AuthResponse, and adds no fields.
 */
@XmlRootElement(name = "authResponse")
public class CheckAuthResponse extends AbstractResponse {

	private static final long serialVersionUID = 1L;

}
