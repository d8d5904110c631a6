package com.drabeza.jsbs.bean;

import com.drabeza.jsbs.enums.ErrorType;
import com.drabeza.jsbs.enums.SubscriptionResult;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * Super class to all the responses.
 */
public class AbstractResponse implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Defaults to false; set to true only once the call to the gateway has actually been made.
	 */
	protected boolean isRequestCalled = false;
	protected String transactionId;
	/**
	 * A new response counts as an error until someone calls setError(false).
	 */
	protected boolean error = Boolean.TRUE;
	protected ErrorType errorType;
	protected String errorMessage;
	protected SubscriptionResult subscriptionResult;
	protected String requestPerformedUrl;

	/**
	 * Marked transient so JAXB does not bind this flag to XML.
	 */
	@XmlTransient
	public void setRequestCalled(boolean isRequestCalled) {
		this.isRequestCalled = isRequestCalled;
	}

	/**
	 * A flag signaling if the call to the subscription service was performed ({@code true}) or not ({@code false}).
	 * A call to the gateway may not be performed due to some internal error. Also, if this flag is false, it does not
	 * mean the API call failed for some reason. If this flag is false, it means the return code shall be ignored. 
	 * @return
	 */
	public boolean isRequestCalled() {
		return isRequestCalled;
	}

	/**
	 * Flag signaling is the gateway thrown an error code (for example, Insufficient Credit is returned by the
	 * gateway as an error).
	 * @return {@code false} for success or {@code true} for error
	 */
	public boolean isError() {
		return error;
	}

	/**
	 * Sets the error flag (if the gateway returned an error).
	 * @param error
	 */
	@XmlElement
	public void setError(boolean error) {
		this.error = error;
	}
    
	/**
	 * Gets the external transaction id (or "reference id")
	 * @return
	 */
	public String getTransactionId() {
		return transactionId;
	}

	/**
	 * Sets the external transaction id (or "reference id")
	 * @param transactionId
	 */
	@XmlElement
    public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}
    
    public void setErrorType(ErrorType errorType) {
    	this.errorType = errorType;
    }
    
    /**
     * The error type, if flag {@link #isError()} is true.
     * @return the type of the error introduced; will be null when {@link #isError()} return {@code false} 
     */
	@XmlElement
    public ErrorType getErrorType() {
		return errorType;
	}

	/**
	 * The error message returned by the gateway.
	 * @param errorMessage gateway short error message
	 */
	@XmlElement
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	/**
     * Sets the normalized Subscription Result.
     * @param subscriptionResult {@link SubscriptionResult}
     */
	@XmlElement(name = "subscriptionResult")
	public void setSubscriptionResult(SubscriptionResult subscriptionResult) {
		this.subscriptionResult = subscriptionResult;
	}

	public SubscriptionResult getSubscriptionResult() {
		return subscriptionResult;
	}

	/**
	 * Returns the request url of the last request performed.
	 * @return
	 */
	public String getRequestPerformedUrl() {
		return requestPerformedUrl;
	}
	
	public void setRequestPerformedUrl(String requestPerformedUrl) {
		this.requestPerformedUrl = requestPerformedUrl;
	}

    /**
     * Final so every response prints the same way. Reflection picks up the fields that subclasses
     * declare, so new fields appear in the output without changing this method.
     */
    @Override
    public final String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }
}
