/*
 * Response bean bound to the XML root element modifyCreditResponse that returns one totalCredits
 * child element, which is null until set.
 */
package com.drabeza.jsbs.bean;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="modifyCreditResponse")
public class ModifyCreditResponse extends AbstractResponse{

    private static final long serialVersionUID = 1L;
    
    private Long totalCredits;

    @XmlElement(name="totalCredits")
    public Long getTotalCredits() {
        return totalCredits;
    }

    public void setTotalCredits(Long totalCredits) {
        this.totalCredits = totalCredits;
    }
    
}
