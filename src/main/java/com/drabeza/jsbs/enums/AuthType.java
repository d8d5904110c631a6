package com.drabeza.jsbs.enums;

/**
 * The ways a user can be authenticated. Each constant carries the value sent as authType.
 */
public enum AuthType {
	/**
	 * A code sent to the user's phone.
	 */
	PIN("PIN");

	private String value;

	private AuthType(String value) {
		this.value = value;
	}

	/**
	 * @return the value sent as authType
	 */
	public String getValue() {
		return value;
	}
}
