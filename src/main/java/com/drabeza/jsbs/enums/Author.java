/*
 * Lists action authors, each holding a numeric id that getId returns.
 */
package com.drabeza.jsbs.enums;

import javax.xml.bind.annotation.XmlEnum;

@XmlEnum(String.class)
public enum Author {
	SYSTEM, 
	USER,
	PARTNER,
	CRM,
	UNKNOWN;
	
private Long authorId;
	
	static {
		// Ids run 0 to 4 in declaration order.
		SYSTEM.authorId = 0l;
		USER.authorId = 1l;
		PARTNER.authorId = 2l;
		CRM.authorId = 3l;
		UNKNOWN.authorId = 4l;
	}
	
	public Long getId() {
		return authorId;
	}
	
	
}
