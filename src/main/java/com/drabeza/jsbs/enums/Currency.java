/*
 * Lists currency codes, each with a numeric id that getId returns.
 */
package com.drabeza.jsbs.enums;

import javax.xml.bind.annotation.XmlEnum;

@XmlEnum
public enum Currency {

	BRL,
	USD,
	MXN,
	ARS,
	COP,
	UYP,
	CLP;
	
	private Long currencyId;
	
	static {
		// Ids follow declaration order, BRL 0 through CLP 6.
		BRL.currencyId = 0l;
		USD.currencyId = 1l;
		MXN.currencyId = 2l;
		ARS.currencyId = 3l;
		COP.currencyId = 4l;
		UYP.currencyId = 5l;
		CLP.currencyId = 6l;
	}
	
	public Long getId() {
		return currencyId;
	}
	
}
