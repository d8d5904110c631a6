/*
 * Carries one application's id and name, each bound through its getter to an XML element of the
 * same name, with setters for the unmarshaller to fill.
 */
package com.drabeza.jsbs.bean;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;

/**
 * An application registered in SBS, as listed by ListApplicationsResponse.
 */
public class SBSApplication implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String name;

	@XmlElement(name = "id")
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@XmlElement(name = "name")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
