/*
 * Stand-in for the outside commons library's Carrier bean, which no registry serves.
 * Written from its callers in this project; only the members they call.
 */
package com.compera.commons.bean;

import java.io.Serializable;

/**
 * A mobile carrier, known by its id.
 */
public class Carrier implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;

	/**
	 * @param id	- The carrier's id
	 */
	public Carrier(Long id) {
		this.id = id;
	}

	/**
	 * @return the carrier's id
	 */
	public Long getId() {
		return id;
	}
}
