/*
 * Lists channels a subscription can come from, mapping each to a numeric id and back.
 */
package com.drabeza.jsbs.enums;

import javax.xml.bind.annotation.XmlEnum;

@XmlEnum(String.class)
public enum Origin {
	
	WEB,
	WAP,
	SMS,
	SIMCARD,
	TV,
	SYSTEM,
	MMS,
	VIDEO_PORTAL,
	EXTERNAL_PARTNER,
	UNKNOWN_ORIGIN,
	GADGET,
	URA;
	
	
	private Long originId;
	
	static {
		// Ids 0 to 11 follow declaration order.
		WEB.originId = 0l;
		WAP.originId = 1l;
		SMS.originId = 2l;
		SIMCARD.originId = 3l;
		TV.originId = 4l;
		SYSTEM.originId = 5l;
		MMS.originId = 6l;
		VIDEO_PORTAL.originId = 7l;
		EXTERNAL_PARTNER.originId = 8l;
		UNKNOWN_ORIGIN.originId = 9l;
		GADGET.originId = 10l;
		URA.originId = 11l;
	}
	
	public Long getId() {
		return originId;
	}
	
	/**
	 * Scans values linearly and returns null when no id matches; a null argument makes compareTo
	 * throw NullPointerException.
	 */
	public static Origin getOriginById(Long originId) {
		for (Origin origin : values()) {
			if (origin.getId().compareTo(originId) == 0) {
				return origin;
			}
		}		
		return null;
	}
	
}
