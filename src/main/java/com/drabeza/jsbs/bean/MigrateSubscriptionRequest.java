/*
 * Request bean bound to the XML root element migrateSubscriptionRequest. It carries a phone,
 * application and carrier together with an old and a new reference id. The public constructor
 * fills those five inputs, keeping only the carrier's id, while subscriptionId is set separately
 * through its setter.
 */
package com.drabeza.jsbs.bean;

import com.compera.commons.bean.Carrier;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="migrateSubscriptionRequest")
public class MigrateSubscriptionRequest extends AbstractRequest {
    
    private static final long serialVersionUID = 1L;

    private String subscriptionId; 
    private String oldReferenceId; 
    private String newReferenceId; 

    /**
     * For the XML binding, which needs a constructor without arguments.
     */
    private MigrateSubscriptionRequest() {
    }

    /**
     * The carrier is dereferenced for its id, so a null carrier throws NullPointerException.
     * subscriptionId is left null here.
     */
    public MigrateSubscriptionRequest(String phone, Long applicationId, Carrier carrier, String oldReferenceId, String newReferenceId) {
        super();
        this.phone = phone;
        this.applicationId = applicationId;
        this.carrierId = carrier.getId();

        this.oldReferenceId = oldReferenceId;
        this.newReferenceId = newReferenceId;
    }
    
    @XmlElement(name="subscriptionId")
    public String getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    @XmlElement(name="oldReferenceId")
    public String getOldReferenceId() {
        return oldReferenceId;
    }

    public void setOldReferenceId(String oldReferenceId) {
        this.oldReferenceId = oldReferenceId;
    }

    @XmlElement(name="newReferenceId")
    public String getNewReferenceId() {
        return newReferenceId;
    }

    public void setNewReferenceId(String newReferenceId) {
        this.newReferenceId = newReferenceId;
    }

}
