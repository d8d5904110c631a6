/*
 * Response bean bound to the XML root element listResponse that carries a list of SBSApplication
 * entries.
 */
package com.drabeza.jsbs.bean;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="listResponse")
public class ListApplicationsResponse extends AbstractResponse {

    private static final long serialVersionUID = 1L;
    
    private List<SBSApplication> applications;
    
    /**
     * The wrapper writes one applications element with an application child per entry, so two
     * entries give two application children inside it. The list is returned as held, not copied.
     */
    @XmlElementWrapper(name="applications")
    @XmlElement(name= "application")
    public List<SBSApplication> getApplications() {
        return this.applications;
    }

    public void setApplications(List<SBSApplication> applications) {
        this.applications = applications;
    }
}
