/*
 * Turns subscription operations into HTTP GET calls against a remote subscription service and maps
 * the XML replies back into response beans. Each operation builds a query string on the base URL
 * from the shared JSBS context, fetches it through HttpUtil and unmarshals the body with JaxbUtil.
 * If the request or the unmarshalling throws, the method logs the exception and switches to an
 * empty response. Create, cancel, modifySubscription, migrate, modifyCredit and addSequentialIndex
 * can then pass the URL to the inherited callRequester, and they mark the response
 * REQUESTER_CALLED when that returns non-null. Before returning, each method records the URL it
 * built on the response.
 */
package com.drabeza.jsbs.api;

import com.compera.commons.exception.ExceptionFormatter;
import com.drabeza.jrequester.bean.RequesterRequest;
import com.drabeza.jrequester.exception.RequesterIntegrationException;
import com.drabeza.jsbs.JSBS;
import com.drabeza.jsbs.bean.AddSequentialIndexRequest;
import com.drabeza.jsbs.bean.AddSequentialIndexResponse;
import com.drabeza.jsbs.bean.CancelRequest;
import com.drabeza.jsbs.bean.CancelResponse;
import com.drabeza.jsbs.bean.CheckRequest;
import com.drabeza.jsbs.bean.CheckResponse;
import com.drabeza.jsbs.bean.CreateRequest;
import com.drabeza.jsbs.bean.CreateResponse;
import com.drabeza.jsbs.bean.MigrateSubscriptionRequest;
import com.drabeza.jsbs.bean.MigrateSubscriptionResponse;
import com.drabeza.jsbs.bean.ModifyCreditRequest;
import com.drabeza.jsbs.bean.ModifyCreditResponse;
import com.drabeza.jsbs.bean.ModifySubscriptionRequest;
import com.drabeza.jsbs.bean.ModifySubscriptionResponse;
import com.drabeza.jsbs.bean.ProfileRequest;
import com.drabeza.jsbs.bean.ProfileResponse;
import com.drabeza.jsbs.bean.Subscription;
import com.drabeza.jsbs.enums.SubscriptionResult;
import com.drabeza.jsbs.util.HttpUtil;
import com.drabeza.jsbs.util.JaxbUtil;
import com.drabeza.jsbs.util.Util;
import com.drabeza.protocolid.ProtocolGenerator;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Keeps no per-call state in fields: each method builds its own QueryString, so calls share only
 * the loggers and the context.
 */
public class SubscriptionController extends AbstractController {
	/**
	 * Receives the log lines for the Requester fallback, both the attempt and its failure.
	 */
	private Logger requesterLogger = Logger.getLogger("requester");
	/**
	 * Used only by create, to log the outgoing URL, the parsed reply and Requester errors.
	 */
	private Logger logJsbs = Logger.getLogger("system");
	/**
	 * Each catch block that handles a failed HTTP call or unmarshal formats its exception into
	 * this logger.
	 */
	private static Logger logEx = Logger.getLogger("exceptions");
	/**
	 * Joins phone and subscription id into the single subscriptionKey parameter;
	 * addSequentialIndex is its only user.
	 */
	private static final String SUBSCRIPTION_KEY_SEPARATOR = "|";
	/**
	 * Every method reads the base URL from here when it builds its query, so the host is looked up
	 * again on each call.
	 */
	private JSBS sbsContext;

	/**
	 * The context is stored without a check; a null context surfaces as a NullPointerException at
	 * getUrl on the first operation.
	 */
	public SubscriptionController(JSBS context) {
		this.sbsContext = context;
	}

	/**
	 * No RequesterRequest is supplied, so if callRequester is true the fallback passes null to
	 * callRequester; the timeout is null.
	 */
	public CreateResponse create(CreateRequest createRequest, boolean callRequester) {
		return create(createRequest, null, callRequester, null);
	}

	/**
	 * Same as the two-argument form, but the timeout is handed to doHttpGet.
	 */
	public CreateResponse create(CreateRequest createRequest, boolean callRequester, Integer timeout) {
		return create(createRequest, null, callRequester, timeout);
	}

	/**
	 * Supplying a RequesterRequest always turns the fallback on; no timeout is given.
	 */
	public CreateResponse create(CreateRequest createRequest, RequesterRequest requesterRequest) {
		return create(createRequest, requesterRequest, true, null);
	}
	/**
	 * Shared body of the create overloads: it sends the create query and, when that fails and
	 * callRequester is set, passes the same parameters to the Requester instead.
	 */
	private CreateResponse create(CreateRequest createRequest, RequesterRequest requesterRequest, boolean callRequester,
			Integer timeout) {

		logJsbs.info(new StringBuilder("Calling create jsbs with msisdn : ").append(createRequest.getPhone()).toString());
		CreateResponse resp = null;

		Util.QueryString queryString = new Util.QueryString();
		queryString.setHost(this.sbsContext.getUrl());
		queryString.setURI("/subscription/create/");
		queryString.addParam(createRequest.getApplicationId(), "applicationId");
		queryString.addParam(createRequest.getPromotionDays(), "promotionDays");
		queryString.addParam(createRequest.getAuthCode(), "authCode");
		queryString.addParam(createRequest.getAuthType(), "authType");
		queryString.addParam(createRequest.getCarrierId(), "carrierId");
		queryString.addParam(createRequest.getCharge(), "charge");
		queryString.addParam(createRequest.getCpa(), "cpa");
		queryString.addParam(createRequest.getCurrencyId(), "currencyId");
		queryString.addParam(createRequest.getOriginId(), "originId");
		queryString.addParam(createRequest.getPhone(), "phone");
		queryString.addParam(createRequest.getReferenceId(), "referenceId");
		queryString.addParam(createRequest.getTransactionIdAuth(), "transactionIdAuth");
		queryString.addParam(createRequest.getFreeUser(), "freeUser");
		queryString.addParam(createRequest.getAuthorId(), "authorId");
		queryString.addParam(createRequest.getProtocol(), "protocol");
		// The boolean is sent as "1" or "0" rather than true/false, as profile does with
		// showInactives.
		queryString.addParam(createRequest.getCancelAfterPromotion() ? "1" : "0", "cancelAfterPromotion");
		queryString.addParam(createRequest.getSequentialIndex(), "sequentialIndex");
		queryString.addParam(createRequest.getkey(), "key");
		queryString.addParam(createRequest.getUserAgent(), "userAgent", true);
		queryString.addParam(createRequest.getExternalReferenceId(), "externalReferenceId", true);
		queryString.addParam(createRequest.getExtraInfo(), "extraInfo", true);
		queryString.addParam(createRequest.getBillingShare(), "billingShare", true);
		queryString.addParam(createRequest.getAdDetail(), "adDetail", true);
		queryString.addParam(createRequest.getAdPartner(), "adPartner", true);
		queryString.addParam(createRequest.getOptin(), "optin", true);
		
		// Captured before the try so the URL can still be reported after a failure; a protocol
		// generated in the fallback is added later and is not part of this string.
		String url = queryString.getUrl();
		try {
			logJsbs.info(new StringBuilder("Calling create jsbs for the msisn ").append(createRequest.getPhone())
					.append(" with url : ").append(queryString.getUrl()).toString());

			// The timeout is passed through as given; the create overloads without a timeout pass
			// null.
			String respStr = HttpUtil.doHttpGet(url, timeout);
			// The assignment checks the reply's type inside the try, so a reply of another response
			// type ends up in the catch below and triggers the same fallback as a network failure.
			resp = JaxbUtil.unmarshal(respStr);
			logJsbs.info(new StringBuilder("Response from create jsbs for the msisn ").append(createRequest.getPhone())
					.append(" response : ").append(resp).toString());
		} catch (Exception e) {
			ExceptionFormatter.format(e, logEx);
			// Starts as an empty response, and only a successful Requester call fills it in; with
			// callRequester false the caller gets this empty object plus the URL.
			resp = new CreateResponse();

			
			// The fallback runs only after the direct call has failed, never in addition to a
			// successful one.
			if (callRequester) {
				String protocol;
				//gerar o protocol 
				if(StringUtils.isEmpty(createRequest.getProtocol())) {
					// The generated protocol is added to the query so the Requester sees it, and
					// is kept in a local so it can be returned on the subscription below.
					protocol = ProtocolGenerator.generateProtocol(createRequest.getCarrierId());
					queryString.addParam(protocol, "protocol");
				} else {
					protocol = createRequest.getProtocol();
				}
				
				try {
					// getUrl is called again here, so this logged and forwarded URL includes a
					// generated protocol. The other methods forward the url captured before the
					// try.
					requesterLogger.info(new StringBuilder("Calling Requester. URL: ").append(queryString.getUrl()).toString());
					// A non-null result counts as success; null leaves the empty response in place
					// and only logs an error.
					if (super.callRequester(queryString.getUrl(), requesterRequest) != null) {
						resp.setRequestCalled(true);
						resp.setError(false);
						resp.setSubscriptionResult(SubscriptionResult.REQUESTER_CALLED);
						// On this path the returned subscription is a new object whose only set
						// field is the protocol sent to the Requester.
						resp.setSubscription(new Subscription());
						resp.getSubscription().setProtocol(protocol);
					} else {
						requesterLogger.error(new StringBuilder("Error to call Requester: ").append(queryString.getUrl()).toString());
					}
				} catch (RequesterIntegrationException e1) {
					logJsbs.info(new StringBuilder("Error from create jsbs for the msisn ").append(createRequest.getPhone())
							.append("error :").append(e1).toString());
					requesterLogger.error(new StringBuilder("Error to call Requester: ").append(queryString.getUrl()).toString());
				}
			}
		}
		// Uses the URL captured before the try, so when a protocol was generated above, the
		// reported URL omits it. Example: an empty protocol yields a generated value in the
		// Requester URL but not in this field.
		resp.setRequestPerformedUrl(url);
		return resp;

	}

	/**
	 * Unlike the mutating operations, check has no Requester fallback: a failure yields an empty
	 * CheckResponse carrying only the URL.
	 */
	public CheckResponse check(CheckRequest checkRequest) {
		CheckResponse resp = null;

		Util.QueryString queryString = new Util.QueryString();
		queryString.setHost(this.sbsContext.getUrl());
		queryString.setURI("/subscription/check/");
		queryString.addParam(checkRequest.getPhone(), "phone");
		queryString.addParam(checkRequest.getApplicationId(), "applicationId");
		queryString.addParam(checkRequest.getCarrierId(), "carrierId");
		queryString.addParam(checkRequest.getReferenceId(), "referenceId");
		queryString.addParam(checkRequest.getkey(), "key");
		String url = queryString.getUrl();
		try {

			String respStr = HttpUtil.doHttpGet(url);
			resp = JaxbUtil.unmarshal(respStr);
		} catch (Exception e) {
			resp = new CheckResponse();
			ExceptionFormatter.format(e, logEx);
		}
		resp.setRequestPerformedUrl(url);
		return resp;
	}

	/**
	 * Builds the same query as the timeout overload below but calls the doHttpGet variant that
	 * takes no timeout.
	 */
	public ProfileResponse profile(ProfileRequest profileRequest) {
		ProfileResponse resp = null;

		Util.QueryString queryString = new Util.QueryString();
		queryString.setHost(this.sbsContext.getUrl());
		queryString.setURI("/subscription/profile/");
		queryString.addParam(profileRequest.getPhone(), "phone");
		queryString.addParam(profileRequest.getApplicationId(), "applicationId");
		queryString.addParam(profileRequest.getCarrierId(), "carrierId");
		queryString.addParam(profileRequest.getReferenceId(), "referenceId");
		queryString.addParam(profileRequest.getGroup(), "group");
		// getShowInactives is turned into "1" or "0" before it is sent.
		queryString.addParam(profileRequest.getShowInactives() ? "1" : "0", "showInactives");
		queryString.addParam(profileRequest.getkey(), "key");
		String url = queryString.getUrl();
		try {

			String respStr = HttpUtil.doHttpGet(url);
			resp = JaxbUtil.unmarshal(respStr);
		} catch (Exception e) {
			resp = new ProfileResponse();
			ExceptionFormatter.format(e, logEx);
		}
		resp.setRequestPerformedUrl(url);
		return resp;
	}

	/**
	 * Identical to profile(ProfileRequest) except that the timeout reaches doHttpGet; the two
	 * query-building blocks must be kept in step by hand.
	 */
	public ProfileResponse profile(ProfileRequest profileRequest, Integer timeout) {
		ProfileResponse resp = null;

		Util.QueryString queryString = new Util.QueryString();
		queryString.setHost(this.sbsContext.getUrl());
		queryString.setURI("/subscription/profile/");
		queryString.addParam(profileRequest.getPhone(), "phone");
		queryString.addParam(profileRequest.getApplicationId(), "applicationId");
		queryString.addParam(profileRequest.getCarrierId(), "carrierId");
		queryString.addParam(profileRequest.getReferenceId(), "referenceId");
		queryString.addParam(profileRequest.getGroup(), "group");
		queryString.addParam(profileRequest.getShowInactives() ? "1" : "0", "showInactives");
		queryString.addParam(profileRequest.getkey(), "key");
		String url = queryString.getUrl();
		try {

			String respStr = HttpUtil.doHttpGet(url, timeout);
			resp = JaxbUtil.unmarshal(respStr);
		} catch (Exception e) {
			resp = new ProfileResponse();
			ExceptionFormatter.format(e, logEx);
		}
		resp.setRequestPerformedUrl(url);
		return resp;
	}

	/**
	 * Boolean.FALSE is unboxed into the boolean parameter, so this form never calls the Requester.
	 */
	public CancelResponse cancel(CancelRequest cancelRequest) {
		return cancel(cancelRequest, Boolean.FALSE, null);
	}

	/**
	 * The fallback can be enabled here, but callRequester then receives a null RequesterRequest.
	 */
	public CancelResponse cancel(CancelRequest cancelRequest, boolean callRequester) {
		return cancel(cancelRequest, callRequester, null);
	}

	/**
	 * Builds the cancel query from the request fields and, on failure, can pass the same URL to
	 * the Requester.
	 */
	public CancelResponse cancel(CancelRequest cancelRequest, boolean callRequester, RequesterRequest requesterRequest) {
		CancelResponse resp = null;

		Util.QueryString queryString = new Util.QueryString();
		queryString.setHost(this.sbsContext.getUrl());
		queryString.setURI("/subscription/cancel/");
		queryString.addParam(cancelRequest.getPhone(), "phone");
		queryString.addParam(cancelRequest.getApplicationId(), "applicationId");
		queryString.addParam(cancelRequest.getCarrierId(), "carrierId");
		queryString.addParam(cancelRequest.getReferenceId(), "referenceId");
		queryString.addParam(cancelRequest.getGroup(), "group");
		queryString.addParam(cancelRequest.getAuthorId(), "authorId");
		queryString.addParam(cancelRequest.getOriginId(), "originId");
		queryString.addParam(cancelRequest.getStatusId(), "statusId");
		queryString.addParam(cancelRequest.getkey(), "key");
		queryString.addParam(cancelRequest.getExtraInfo(), "extraInfo", true);

		String url  = queryString.getUrl();
		try {

			String respStr = HttpUtil.doHttpGet(url);
			resp = JaxbUtil.unmarshal(respStr);
		} catch (Exception e) {
			ExceptionFormatter.format(e, logEx);
			resp = new CancelResponse();
			// The Requester gets exactly the URL the direct call used, since cancel adds no
			// parameters in the fallback.
			if (callRequester) {
				requesterLogger.info(new StringBuilder("Calling Requester. URL: ").append(queryString.getUrl()).toString());
				try {
					if (super.callRequester(url, requesterRequest) != null) {
						resp.setRequestCalled(true);
						resp.setError(false);
						resp.setSubscriptionResult(SubscriptionResult.REQUESTER_CALLED);
					}
				} catch (RequesterIntegrationException e1) {
					requesterLogger.error(new StringBuilder("Error to call Requester: ").append(url).toString());
				}
			}
		}
		// Set on success, on plain failure and after the fallback alike.
		resp.setRequestPerformedUrl(url);
		return resp;
	}

	/**
	 * Passing a RequesterRequest always enables the fallback.
	 */
	public ModifySubscriptionResponse modifySubscription(ModifySubscriptionRequest modifySubscriptionRequest, RequesterRequest requesterRequest) {
		return modifySubscription(modifySubscriptionRequest, requesterRequest, true);
	}

	/**
	 * Lets the caller choose the fallback, which then runs without a RequesterRequest.
	 */
	public ModifySubscriptionResponse modifySubscription(ModifySubscriptionRequest modifySubscriptionRequest, boolean callRequester) {
		return modifySubscription(modifySubscriptionRequest, null, callRequester);
	}

	/**
	 * Sends every subscription field the request carries so the remote side can overwrite them,
	 * with the same failure and fallback handling as cancel.
	 */
	private ModifySubscriptionResponse modifySubscription(ModifySubscriptionRequest modifySubsRequest, RequesterRequest requesterRequest, boolean callRequester) {
		ModifySubscriptionResponse resp = null;

		Util.QueryString queryString = new Util.QueryString();
		queryString.setHost(this.sbsContext.getUrl());
		queryString.setURI("/subscription/modifySubscription/");
		queryString.addParam(modifySubsRequest.getPhone(), "phone");
		queryString.addParam(modifySubsRequest.getApplicationId(), "applicationId");
		queryString.addParam(modifySubsRequest.getCarrierId(), "carrierId");
		queryString.addParam(modifySubsRequest.getReferenceId(), "referenceId");
		queryString.addParam(modifySubsRequest.getOriginId(), "originId");
		queryString.addParam(modifySubsRequest.getFreeUser(), "freeUser");
		queryString.addParam(modifySubsRequest.getCpa(), "cpa");
		queryString.addParam(modifySubsRequest.getCurrencyId(), "currencyId");
		queryString.addParam(modifySubsRequest.getCurrentLifecycleId(), "currentLifecycleId");
		queryString.addParam(modifySubsRequest.getStatusId(), "statusId");
		queryString.addParam(modifySubsRequest.getCreationDate(), "creationDate");
		queryString.addParam(modifySubsRequest.getActivedDate(), "activedDate");
		queryString.addParam(modifySubsRequest.getLastCreditDate(), "lastCreditDate");
		queryString.addParam(modifySubsRequest.getLastValidationDate(), "lastValidationDate");
		queryString.addParam(modifySubsRequest.getLastSuccessfullyTransaction(), "lastSuccessfullyTransaction");
		queryString.addParam(modifySubsRequest.getTimeoutDate(), "timeoutDate");
		queryString.addParam(modifySubsRequest.getCancelledDate(), "cancelledDate");
		queryString.addParam(modifySubsRequest.getLastRenewAttempt(), "lastRenewAttempt");
		queryString.addParam(modifySubsRequest.getCreatedAsFreeUser(), "createdAsFreeUser");
		queryString.addParam(modifySubsRequest.getTotalCredit(), "totalCredit");
		queryString.addParam(modifySubsRequest.getBillingCount(), "billingCount");
		queryString.addParam(modifySubsRequest.getRenewCount(), "renewCount");
		queryString.addParam(modifySubsRequest.getSequentialIndex(), "sequentialIndex");
		queryString.addParam(modifySubsRequest.getkey(), "key");
		// Only sent when the request sets it, so leaving it null keeps the parameter out of the
		// query instead of sending "0".
		if (modifySubsRequest.getCancelAfterPromotion() != null) {
			queryString.addParam(modifySubsRequest.getCancelAfterPromotion() ? "1" : "0", "cancelAfterPromotion");
		}
		queryString.addParam(modifySubsRequest.getUserAgent(), "userAgent", true);
		queryString.addParam(modifySubsRequest.getExternalReferenceId(), "externalReferenceId", true);
		queryString.addParam(modifySubsRequest.getAdPartner(), "adPartner", true);
		queryString.addParam(modifySubsRequest.getAdDetail(), "adDetail", true);
		queryString.addParam(modifySubsRequest.getExtraInfo(), "extraInfo", true);
		queryString.addParam(modifySubsRequest.getBillingShare(), "billingShare", true);
		queryString.addParam(modifySubsRequest.getOptin(), "optin", true);

		String url = queryString.getUrl();
		try {
			String respStr = HttpUtil.doHttpGet(url);
			resp = JaxbUtil.unmarshal(respStr);
		} catch (Exception e) {
			ExceptionFormatter.format(e, logEx);
			resp = new ModifySubscriptionResponse();

			// On a failed call with the fallback enabled, the Requester receives the same modify
			// URL, so the change can still be forwarded.
			if (callRequester) {
				requesterLogger.info(new StringBuilder("Calling Requester. URL: ").append(queryString.getUrl()).toString());
				try {
					if (super.callRequester(url, requesterRequest) != null) {
						resp.setRequestCalled(true);
						resp.setError(false);
						resp.setSubscriptionResult(SubscriptionResult.REQUESTER_CALLED);
					}
				} catch (RequesterIntegrationException e1) {
					requesterLogger.error(new StringBuilder("Error to call Requester: ").append(url).toString());
				}
			}
		}
		// The URL is recorded whether the response came from the service, the fallback or neither.
		resp.setRequestPerformedUrl(url);
		return resp;
	}

	/**
	 * Passing a RequesterRequest always enables the fallback.
	 */
	public MigrateSubscriptionResponse migrate(MigrateSubscriptionRequest migrateRequest, RequesterRequest requesterRequest) {
		return migrate(migrateRequest, requesterRequest, true);
	}

	/**
	 * Lets the caller choose the fallback, which then runs without a RequesterRequest.
	 */
	public MigrateSubscriptionResponse migrate(MigrateSubscriptionRequest migrateRequest, boolean callRequester) {
		return migrate(migrateRequest, null, callRequester);
	}

	/**
	 * Moves a subscription from the old reference id to the new one; the query carries both ids
	 * alongside phone, application and carrier.
	 */
	private MigrateSubscriptionResponse migrate(MigrateSubscriptionRequest migrateRequest, RequesterRequest requesterRequest,
			boolean callRequester) {
		MigrateSubscriptionResponse resp = null;

		Util.QueryString queryString = new Util.QueryString();
		queryString.setHost(this.sbsContext.getUrl());
		queryString.setURI("/subscription/migrate/");
		queryString.addParam(migrateRequest.getPhone(), "phone");
		queryString.addParam(migrateRequest.getApplicationId(), "applicationId");
		queryString.addParam(migrateRequest.getCarrierId(), "carrierId");
		queryString.addParam(migrateRequest.getOldReferenceId(), "oldReferenceId");
		queryString.addParam(migrateRequest.getNewReferenceId(), "newReferenceId");
		String url = queryString.getUrl();
		try {

			String respStr = HttpUtil.doHttpGet(url);
			resp = JaxbUtil.unmarshal(respStr);
		} catch (Exception e) {
			ExceptionFormatter.format(e, logEx);
			resp = new MigrateSubscriptionResponse();

			// Same fallback as cancel: the captured URL goes to callRequester and a non-null
			// result marks the response REQUESTER_CALLED.
			if (callRequester) {
				requesterLogger.info(new StringBuilder("Calling Requester. URL: ").append(queryString.getUrl()).toString());
				try {
					if (super.callRequester(url, requesterRequest) != null) {
						resp.setRequestCalled(true);
						resp.setError(false);
						resp.setSubscriptionResult(SubscriptionResult.REQUESTER_CALLED);
					}
				} catch (RequesterIntegrationException e1) {
					requesterLogger.error(new StringBuilder("Error to call Requester: ").append(url).toString());
				}
			}
		}
		resp.setRequestPerformedUrl(url);
		return resp;
	}

	/**
	 * Lets the caller choose the fallback, which then runs without a RequesterRequest.
	 */
	public ModifyCreditResponse modifyCredit(ModifyCreditRequest modifyCreditRequest, boolean callRequester) {
		return modifyCredit(modifyCreditRequest, null, callRequester);
	}

	/**
	 * Passing a RequesterRequest always enables the fallback.
	 */
	public ModifyCreditResponse modifyCredit(ModifyCreditRequest modifyCreditRequest, RequesterRequest requesterRequest) {
		return modifyCredit(modifyCreditRequest, requesterRequest, true);
	}

	/**
	 * Sends the credits value with the subscription identifiers and author; failure handling
	 * follows the other mutating operations.
	 */
	private ModifyCreditResponse modifyCredit(ModifyCreditRequest modifyCreditRequest, RequesterRequest requesterRequest,
			boolean callRequester) {
		ModifyCreditResponse resp = null;

		Util.QueryString queryString = new Util.QueryString();
		queryString.setHost(this.sbsContext.getUrl());
		queryString.setURI("/subscription/modifyCredit/");

		queryString.addParam(modifyCreditRequest.getPhone(), "phone");
		queryString.addParam(modifyCreditRequest.getApplicationId(), "applicationId");
		queryString.addParam(modifyCreditRequest.getCarrierId(), "carrierId");
		queryString.addParam(modifyCreditRequest.getCredits(), "credits");
		queryString.addParam(modifyCreditRequest.getAuthorId(), "authorId");
		queryString.addParam(modifyCreditRequest.getReferenceId(), "referenceId");
		queryString.addParam(modifyCreditRequest.getkey(), "key");
		String url = queryString.getUrl();
		try {
			String respStr = HttpUtil.doHttpGet(url);
			resp = JaxbUtil.unmarshal(respStr);
		} catch (Exception e) {
			ExceptionFormatter.format(e, logEx);
			resp = new ModifyCreditResponse();
			// With callRequester false, a failed call returns an empty ModifyCreditResponse that
			// carries only the URL.
			if (callRequester) {
				requesterLogger.info(new StringBuilder("Calling Requester. URL: ").append(queryString.getUrl()).toString());
				try {
					if (super.callRequester(url, requesterRequest) != null) {
						resp.setRequestCalled(true);
						resp.setError(false);
						resp.setSubscriptionResult(SubscriptionResult.REQUESTER_CALLED);
					}
				} catch (RequesterIntegrationException e1) {
					requesterLogger.error(new StringBuilder("Error to call Requester: ").append(url).toString());
				}
			}
		}
		resp.setRequestPerformedUrl(url);
		return resp;
	}

	/**
	 * Delegates with a null RequesterRequest; the fallback still runs when callRequester is true.
	 */
	public AddSequentialIndexResponse addSequentialIndex(AddSequentialIndexRequest addSequentialIndexRequest, boolean callRequester) {
		return addSequentialIndex(addSequentialIndexRequest, callRequester, null);
	}

	/**
	 * Unlike the other operations, the subscription is identified by a single composite key
	 * instead of separate phone and reference parameters.
	 */
	public AddSequentialIndexResponse addSequentialIndex(AddSequentialIndexRequest addSequentialIndexRequest, boolean callRequester,
			RequesterRequest requesterRequest) {
		AddSequentialIndexResponse resp = null;

		Util.QueryString queryString = new Util.QueryString();
		queryString.setHost(this.sbsContext.getUrl());
		queryString.setURI("/subscription/addSequentialIndex/");
		// The key is the phone, the separator and the subscription id. For example, phone 123 and
		// subscription id 45 give subscriptionKey "123|45".
		queryString.addParam(new StringBuilder(String.valueOf(addSequentialIndexRequest.getPhone())).append(SUBSCRIPTION_KEY_SEPARATOR)
				.append(addSequentialIndexRequest.getSubscriptionId()).toString(), "subscriptionKey");
		queryString.addParam(addSequentialIndexRequest.getValue(), "value");
		String url = queryString.getUrl();
		try {
			String respStr = HttpUtil.doHttpGet(url);
			resp = JaxbUtil.unmarshal(respStr);
		} catch (Exception e) {
			ExceptionFormatter.format(e, logEx);
			resp = new AddSequentialIndexResponse();
			// Same fallback as the other mutating operations, forwarding the URL that carries the
			// composite key.
			if (callRequester) {
				requesterLogger.info(new StringBuilder("Calling Requester. URL: ").append(queryString.getUrl()).toString());

				try {
					if (super.callRequester(url, requesterRequest) != null) {
						resp.setRequestCalled(true);
						resp.setError(false);
						resp.setSubscriptionResult(SubscriptionResult.REQUESTER_CALLED);
					}
				} catch (RequesterIntegrationException e1) {
					requesterLogger
					.error(new StringBuilder("Error when calling Requester: ").append(url).toString());
				}
			}
		}
		// As elsewhere, the URL is recorded on the response whichever path produced it.
		resp.setRequestPerformedUrl(url);
		return resp;
	}
}
