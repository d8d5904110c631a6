/*
 * Request bean bound to the XML root element profileRequest. It asks for a profile by phone number
 * and can be narrowed by a group and two display flags.
 */
package com.drabeza.jsbs.bean;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="profileRequest")
public class ProfileRequest extends AbstractRequest {

    private static final long serialVersionUID = 1L;

    private String group;
    /**
     * Field initializers run in both constructors, so every new instance starts with children
     * shown and inactive entries hidden until the setters change them. The setters also accept
     * null, which replaces these defaults.
     */
    private Boolean showChildren = Boolean.TRUE;
    private Boolean showInactives = Boolean.FALSE;

    /**
     * For the XML binding, which needs a constructor without arguments.
     */
    private ProfileRequest() {
    }

    /**
     * Sets only the phone, so group starts null.
     */
    public ProfileRequest(String phoneNumber) {
        super();
        this.phone = phoneNumber;
    }

    @XmlElement(name="group")
    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    @XmlElement(name="showChildren")
    public Boolean getShowChildren() {
        return showChildren;
    }

    public void setShowChildren(Boolean showChildren) {
        this.showChildren = showChildren;
    }

    @XmlElement(name="showInactives")
    public Boolean getShowInactives() {
        return showInactives;
    }

    public void setShowInactives(Boolean showInactives) {
        this.showInactives = showInactives;
    }
}
