/*
 * Request bean bound to the XML root element modifyCreditRequest. It carries a credit amount for a
 * phone, application and carrier, along with the id of the author making the change.
 */
package com.drabeza.jsbs.bean;

import com.compera.commons.bean.Carrier;
import com.drabeza.jsbs.enums.Author;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="modifyCreditRequest")
public class ModifyCreditRequest extends AbstractRequest{

    private static final long serialVersionUID = 1L;

    private Long authorId;
    private Long credits;
    
    /**
     * For the XML binding, which needs a constructor without arguments.
     */
    private ModifyCreditRequest() {
    }

    /**
     * Only the ids of carrier and author are kept, and null for either throws
     * NullPointerException. Credits are stored as given, with no sign or range check.
     */
    public ModifyCreditRequest(String phone, Long applicationId, Carrier carrier, Long credits, Author author) {
        super();
        this.phone = phone;
        this.applicationId = applicationId;
        this.carrierId = carrier.getId();

        this.credits = credits;
        this.authorId = author.getId();
    }
    
    @XmlElement(name="authorId")
    public Long getAuthorId() {
        return authorId;
    }

    public void setAuthorId(Long authorId) {
        this.authorId = authorId;
    }

    @XmlElement(name="credits")
    public Long getCredits() {
        return credits;
    }

    public void setCredits(Long credits) {
        this.credits = credits;
    }
    
}
