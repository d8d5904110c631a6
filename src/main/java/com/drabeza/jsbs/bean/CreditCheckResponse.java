/*
 * Response bean bound to the XML root element creditCheckResponse. It carries whether credit
 * suffices, a returned code and a user plan, each written as a child element through its annotated
 * getter.
 */
package com.drabeza.jsbs.bean;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="creditCheckResponse")
public class CreditCheckResponse extends AbstractResponse implements Serializable {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * A Boolean rather than a boolean, so an unset value is null and stays distinct from false.
     */
    private Boolean sufficientCredit;
    private String returnedCode;
    private String userPlan;
    
    @XmlElement(name="sufficientCredit")
    public Boolean getSufficientCredit() {
        return sufficientCredit;
    }
    
    public void setSufficientCredit(Boolean sufficientCredit) {
        this.sufficientCredit = sufficientCredit;
    }
    
    @XmlElement(name="returnedCode")
    public String getReturnedCode() {
        return returnedCode;
    }

    public void setReturnedCode(String returnedCode) {
        this.returnedCode = returnedCode;
    }
    
    @XmlElement(name="userPlan")
    public String getUserPlan() {
        return userPlan;
    }
    
    public void setUserPlan(String userPlan) {
        this.userPlan = userPlan;
    }
}
