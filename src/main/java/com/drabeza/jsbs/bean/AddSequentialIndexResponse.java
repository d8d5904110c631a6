/*
 * Holds the outcome of a sequential-index addition: the value added and the index before and after
 * it. These sit alongside the status, error and transaction fields inherited from
 * AbstractResponse, and bind to XML under the addSequentialIndexResponse root.
 */
package com.drabeza.jsbs.bean;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "addSequentialIndexResponse")
public class AddSequentialIndexResponse extends AbstractResponse {

	private static final long serialVersionUID = 1L;

	/**
	 * These boxed Integers stay null until their setters run.
	 */
	private Integer valueAdded;
	private Integer previousIndex;
	private Integer currentIndex;

	@XmlElement(name = "valueAdded")
	public Integer getValueAdded() {
		return valueAdded;
	}
	
	public void setValueAdded(Integer valueAdded) {
		this.valueAdded = valueAdded;
	}
	
	@XmlElement(name = "previousIndex")
	public Integer getPreviousIndex() {
		return previousIndex;
	}
	
	public void setPreviousIndex(Integer previousIndex) {
		this.previousIndex = previousIndex;
	}
	
	@XmlElement(name = "currentIndex")
	public Integer getCurrentIndex() {
		return currentIndex;
	}
	
	public void setCurrentIndex(Integer currentIndex) {
		this.currentIndex = currentIndex;
	}
}
