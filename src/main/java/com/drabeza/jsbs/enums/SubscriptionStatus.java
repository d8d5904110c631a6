package com.drabeza.jsbs.enums;

import javax.xml.bind.annotation.XmlEnum;

@XmlEnum(String.class)
public enum SubscriptionStatus {
	
	ACTIVE,
	RENEW_CANCELLED, // Cancelado para renovacao
	WAITING_RENEW, // Aguardando renovacao
	CANCELLED_BY_USER, // Cancelado pelo usuario
	CANCELLED_BY_LIFECYCLE, // Cancelado devido lifecycle
	CANCELLED_BY_SYSTEM, // Cancelado pelo sistema
	CANCELLED_BY_CRM,
	CANCELLED_BY_INACTIVE, // Cancelada por estar sem atividade
	CANCELLED_BY_PORTABILITY, // Cancelar por estar portado
	CANCELLED_BY_CARRIER, // Cancelado pela operadora
	CANCELLED_BY_PROMOTION_END,
	PARTICIPATING_IN_PROMOTION;
	
	/**
	 * Ids are fixed in the static block and currently match declaration order, but getId never
	 * uses ordinal. A new constant needs its own line there, or its id is null. XML uses the
	 * constant name, not this id.
	 */
	private Long statusId;
	
	static {
		ACTIVE.statusId = 0l;
		RENEW_CANCELLED.statusId = 1l;
		WAITING_RENEW.statusId = 2l;
		CANCELLED_BY_USER.statusId = 3l;
		CANCELLED_BY_LIFECYCLE.statusId = 4l;
		CANCELLED_BY_SYSTEM.statusId = 5l;
		CANCELLED_BY_CRM.statusId = 6l;
		CANCELLED_BY_INACTIVE.statusId = 7l;
		CANCELLED_BY_PORTABILITY.statusId = 8l;
		CANCELLED_BY_CARRIER.statusId = 9l;
		CANCELLED_BY_PROMOTION_END.statusId = 10l;
		PARTICIPATING_IN_PROMOTION.statusId = 11l;
	}
	
	public Long getId(){
		return this.statusId;
	}	
	
	
}
