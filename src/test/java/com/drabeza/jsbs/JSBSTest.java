/*
 * Runs each JSBS call end to end through the subscription, billing and information controllers.
 * Every test gets a fresh SBSStandIn on a system-chosen port, which is stopped afterwards. Most
 * tests first create a subscription through the helpers, which set a known reference id and
 * sequential index, and then assert on what check, profile or the call's own response returns. The
 * last tests point JSBS at a port that was found free and then closed. They show how each call
 * reports that the service is down, both with and without the requester fallback, and that a
 * requester request gets delivered once a server starts on that port.
 */
package com.drabeza.jsbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.compera.commons.bean.Carrier;
import com.drabeza.jrequester.bean.RequestType;
import com.drabeza.jrequester.bean.RequesterRequest;
import com.drabeza.jsbs.api.BillingController;
import com.drabeza.jsbs.api.SubscriptionController;
import com.drabeza.jsbs.bean.AbstractResponse;
import com.drabeza.jsbs.bean.AddSequentialIndexRequest;
import com.drabeza.jsbs.bean.AddSequentialIndexResponse;
import com.drabeza.jsbs.bean.AuthRequest;
import com.drabeza.jsbs.bean.AuthResponse;
import com.drabeza.jsbs.bean.BillRequest;
import com.drabeza.jsbs.bean.BillResponse;
import com.drabeza.jsbs.bean.CancelRequest;
import com.drabeza.jsbs.bean.CheckAuthRequest;
import com.drabeza.jsbs.bean.CheckRequest;
import com.drabeza.jsbs.bean.CreateRequest;
import com.drabeza.jsbs.bean.CreateResponse;
import com.drabeza.jsbs.bean.CreditCheckRequest;
import com.drabeza.jsbs.bean.CreditCheckResponse;
import com.drabeza.jsbs.bean.MigrateSubscriptionRequest;
import com.drabeza.jsbs.bean.ModifyCreditRequest;
import com.drabeza.jsbs.bean.ModifySubscriptionRequest;
import com.drabeza.jsbs.bean.ProfileRequest;
import com.drabeza.jsbs.bean.SBSApplication;
import com.drabeza.jsbs.bean.Subscription;
import com.drabeza.jsbs.enums.AuthType;
import com.drabeza.jsbs.enums.Author;
import com.drabeza.jsbs.enums.Currency;
import com.drabeza.jsbs.enums.ErrorType;
import com.drabeza.jsbs.enums.Origin;
import com.drabeza.jsbs.enums.SubscriptionResult;
import com.drabeza.jsbs.enums.SubscriptionStatus;
import com.drabeza.jsbs.util.JaxbUtil;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import sbs.SBSStandIn;

/**
 * Every call through JSBS and its controllers, as a caller uses them, against the SBS stand-in.
 */
public class JSBSTest {

	private static final String PHONE = "5511990000001";
	/**
	 * PaidStandIn counts only this phone as paid, so the billing test bills it and the credit
	 * check of PHONE fails.
	 */
	private static final String PAID_PHONE = "5511990000009";
	private static final Long APPLICATION = 10L;
	/**
	 * Its id, 1, is the carrierId that requests send, and the requester test expects a generated
	 * protocol to start with it.
	 */
	private static final Carrier CARRIER = new Carrier(1L);

	/**
	 * The stand-in with one phone made paid; this override lies among the tests alone.
	 */
	private static class PaidStandIn extends SBSStandIn {
		PaidStandIn(int port) throws IOException {
			super(port);
		}

		/**
		 * Only PAID_PHONE counts as paid. A null phone does not, because equals is called on the
		 * constant.
		 */
		@Override
		protected boolean isPaid(String phone) {
			return PAID_PHONE.equals(phone);
		}
	}

	/**
	 * These are rebuilt before each test, and host keeps the bare 'localhost:port' form that
	 * response URLs are compared against.
	 */
	private SBSStandIn standIn;
	private String host;
	private SubscriptionController subscriptions;
	private BillingController billing;

	@Before
	public void startStandIn() throws IOException {
		// Port 0 lets the system pick a free port, which getPort reports after start, so tests
		// cannot collide with a service already on a fixed port.
		standIn = new PaidStandIn(0);
		standIn.start();
		host = "localhost:" + standIn.getPort();
		// the trailing slash is trimmed by JSBS, or every path would start with "//"
		JSBS jsbs = new JSBS(host + "/");
		subscriptions = jsbs.subscriptionControllerInstance();
		billing = jsbs.billControllerInstance();
	}

	@After
	public void stopStandIn() {
		// The server is stopped after every test, even one that fails, so its port is released.
		standIn.stop();
	}

	/**
	 * Later assertions rely on these values: migrate starts from 'ref-' plus the phone, and
	 * addSequentialIndex adds 3 to index 2 to reach 5.
	 */
	private static CreateRequest createRequest(String phone, Long applicationId) {
		CreateRequest request = new CreateRequest(phone, CARRIER, applicationId, Origin.SMS, Author.USER);
		request.setReferenceId("ref-" + phone);
		request.setSequentialIndex(2);
		return request;
	}

	private Subscription create(String phone, Long applicationId) {
		// With false, a failed create returns its error response instead of going to the
		// requester, and the returned subscription can then be absent.
		return subscriptions.create(createRequest(phone, applicationId), false).getSubscription();
	}

	/**
	 * This always looks up PHONE in APPLICATION, so a test that asserts through it must have
	 * created that subscription first.
	 */
	private Subscription checked() {
		return subscriptions.check(new CheckRequest(PHONE, APPLICATION)).getSubscription();
	}

	@Test
	public void create() {
		CreateRequest request = createRequest(PHONE, APPLICATION);
		// The protocol set on the request must come back unchanged in the created subscription.
		request.setProtocol("P-1");
		CreateResponse response = subscriptions.create(request, false);

		assertFalse(response.isError());
		assertEquals(SubscriptionResult.SUBSCRIPTION_CREATED, response.getSubscriptionResult());
		Subscription subscription = response.getSubscription();
		assertEquals(PHONE, subscription.getPhone());
		assertEquals(APPLICATION, subscription.getApplicationId());
		assertEquals(CARRIER.getId(), subscription.getCarrierId());
		assertEquals(Origin.SMS, subscription.getOrigin());
		assertEquals(SubscriptionStatus.ACTIVE, subscription.getStatus());
		assertEquals("ref-" + PHONE, subscription.getReferenceId());
		assertEquals("P-1", subscription.getProtocol());
		assertEquals(Integer.valueOf(2), subscription.getSequentialIndex());
		// The URL is the host followed by the path and query, and applicationId must be the first
		// query parameter for this prefix to match.
		assertTrue(response.getRequestPerformedUrl().startsWith(host + "/subscription/create/?applicationId=10&"));
	}

	@Test
	public void check() {
		String id = create(PHONE, APPLICATION).getId();

		assertEquals(id, checked().getId());
	}

	@Test
	public void profileHidesCancelledSubscriptionsUnlessInactivesAreAsked() {
		// The same phone gets one subscription per application. Setting 11 on the cancel picks the
		// second one, so the subscription in APPLICATION stays active.
		create(PHONE, APPLICATION);
		create(PHONE, 11L);
		CancelRequest cancel = new CancelRequest(PHONE, Author.USER, Origin.WEB, SubscriptionStatus.CANCELLED_BY_USER);
		cancel.setApplicationId(11L);
		subscriptions.cancel(cancel);

		ProfileRequest request = new ProfileRequest(PHONE);
		// Without showInactives only the active subscription is listed. With it, the cancelled one
		// is listed too, here through the two-argument overload.
		assertEquals(1, subscriptions.profile(request).getSubscriptions().size());
		request.setShowInactives(true);
		assertEquals(2, subscriptions.profile(request, 5000).getSubscriptions().size());
	}

	@Test
	public void cancel() {
		create(PHONE, APPLICATION);

		assertFalse(subscriptions.cancel(new CancelRequest(PHONE, Author.USER, Origin.WEB,
				SubscriptionStatus.CANCELLED_BY_USER)).isError());
		// Cancelling sets the requested status and records a cancellation date, and a later check
		// shows both.
		assertEquals(SubscriptionStatus.CANCELLED_BY_USER, checked().getStatus());
		assertNotNull(checked().getCancelledDate());
	}

	@Test
	public void modifySubscriptionSendsEachValueUnderItsOwnNameAndDatesToTheSecond() {
		create(PHONE, APPLICATION);
		ModifySubscriptionRequest request = new ModifySubscriptionRequest(PHONE, APPLICATION, CARRIER, Origin.WEB);
		// The status is sent as its id and comes back as the WAITING_RENEW constant, so an id
		// mapped to the wrong status would fail here.
		request.setStatusId(SubscriptionStatus.WAITING_RENEW.getId());
		request.setRenewCount(4L);
		request.setBillingCount(3L);
		request.setTotalCredit(7L);
		// This calendar's milliseconds are zero, so the date still equals itself after a trip that
		// keeps only whole seconds.
		Date lastCreditDate = new GregorianCalendar(2026, Calendar.DECEMBER, 17, 10, 30, 45).getTime();
		request.setLastCreditDate(lastCreditDate);

		assertFalse(subscriptions.modifySubscription(request, false).isError());
		// The only subscription is the one just modified, so index 0 is that subscription.
		Subscription subscription = subscriptions.profile(new ProfileRequest(PHONE)).getSubscriptions().get(0);
		assertEquals(SubscriptionStatus.WAITING_RENEW, subscription.getStatus());
		assertEquals(Long.valueOf(4), subscription.getRenewCount());
		assertEquals(Long.valueOf(3), subscription.getBillingCount());
		assertEquals(Long.valueOf(7), subscription.getTotalCredit());
		assertEquals(lastCreditDate, subscription.getLastCreditDate());
	}

	@Test
	public void migrate() {
		create(PHONE, APPLICATION);

		// The old reference id is the one createRequest set, and afterwards a check must show
		// 'ref-new' in its place.
		assertFalse(subscriptions.migrate(new MigrateSubscriptionRequest(PHONE, APPLICATION, CARRIER, "ref-" + PHONE,
				"ref-new"), false).isError());
		assertEquals("ref-new", checked().getReferenceId());
	}

	@Test
	public void modifyCredit() {
		create(PHONE, APPLICATION);

		// After a change of 5 on a fresh subscription, the total must read 5 both in the response
		// and in a later check.
		assertEquals(Long.valueOf(5), subscriptions.modifyCredit(new ModifyCreditRequest(PHONE, APPLICATION, CARRIER,
				5L, Author.SYSTEM), false).getTotalCredits());
		assertEquals(Long.valueOf(5), checked().getTotalCredit());
	}

	@Test
	public void addSequentialIndex() {
		String id = create(PHONE, APPLICATION).getId();

		// createRequest set the index to 2, so adding 3 must report 3 added, 2 before and 5 after.
		AddSequentialIndexResponse response = subscriptions.addSequentialIndex(
				new AddSequentialIndexRequest(PHONE, id, 3), false);
		assertFalse(response.isError());
		assertEquals(Integer.valueOf(3), response.getValueAdded());
		assertEquals(Integer.valueOf(2), response.getPreviousIndex());
		assertEquals(Integer.valueOf(5), response.getCurrentIndex());
	}

	@Test
	public void billAPaidPhone() {
		// The price goes out as a string and must come back as the same string.
		BillResponse response = billing.bill(new BillRequest(PAID_PHONE, CARRIER, APPLICATION, Origin.WEB, "1.99",
				Currency.BRL));

		assertFalse(response.isError());
		// Credit is sufficient only because PaidStandIn treats PAID_PHONE as paid.
		assertTrue(response.getSufficientCredit());
		assertEquals("1.99", response.getPrice());
		assertNotNull(response.getBillingId());
		assertNotNull(response.getBillingDate());
	}

	@Test
	public void creditCheckOfAnUnpaidPhone() {
		// PHONE is not paid, so the response is an error of type NO_CREDIT, and sufficientCredit
		// is FALSE rather than null.
		CreditCheckResponse response = billing.creditCheck(new CreditCheckRequest(PHONE, APPLICATION, CARRIER));

		assertTrue(response.isError());
		assertEquals(ErrorType.NO_CREDIT, response.getErrorType());
		assertEquals(Boolean.FALSE, response.getSufficientCredit());
	}

	@Test
	public void authThenCheckAuthWithTheCodeHandedOut() {
		AuthResponse auth = billing.auth(new AuthRequest(PHONE, APPLICATION, CARRIER, AuthType.PIN));
		assertFalse(auth.isError());
		// Of the four quoted fields that toJson writes, only authCode holds a value here, and the
		// others come out as empty strings.
		assertEquals("{ \"transactionId\":\"\",\"authCode\":\"" + auth.getAuthCode()
				+ "\",\"authCodeStatus\":\"\",\"protocol\":\"\" }", auth.toJson());

		// The transaction id and code handed out by auth are sent back, and the check must answer
		// VALID.
		AuthResponse checked = billing.checkAuth(new CheckAuthRequest(PHONE, APPLICATION, CARRIER,
				auth.getTransactionIdAuth(), auth.getAuthCode(), AuthType.PIN));
		assertFalse(checked.isError());
		assertEquals("VALID", checked.getAuthCodeStatus());
	}

	@Test
	public void listApplications() {
		create(PHONE, APPLICATION);
		create(PHONE, 11L);

		List<Long> ids = new ArrayList<>();
		// A separate JSBS built on the host without a trailing slash reaches the same server. The
		// list comparison checks order, so the ids must come back as 10 and then 11.
		for (SBSApplication application : new JSBS(host).informationControllerInstance().listApplications()
				.getApplications()) {
			ids.add(application.getId());
		}
		assertEquals(List.of(APPLICATION, 11L), ids);
	}

	@Test
	public void marshalledResponseIsReadBackByUnmarshal() {
		CreateResponse created = subscriptions.create(createRequest(PHONE, APPLICATION), false);

		// The XML that marshal produces must read back into a response with the same error flag,
		// subscription id and creation date.
		CreateResponse read = JaxbUtil.unmarshal(JaxbUtil.marshal(created));
		assertFalse(read.isError());
		assertEquals(created.getSubscription().getId(), read.getSubscription().getId());
		assertEquals(created.getSubscription().getCreationDate(), read.getSubscription().getCreationDate());
	}

	@Test
	public void everyRequestBindsToXmlAndAProfileRequestIsReadBack() throws JAXBException {
		// One context is built from these ten request classes, so it fails with JAXBException if
		// any of them cannot be bound by JAXB, for example one without a no-argument constructor.
		JAXBContext context = JAXBContext.newInstance(AddSequentialIndexRequest.class, AuthRequest.class,
				CancelRequest.class, CheckAuthRequest.class, CheckRequest.class, CreditCheckRequest.class,
				MigrateSubscriptionRequest.class, ModifyCreditRequest.class, ModifySubscriptionRequest.class,
				ProfileRequest.class);
		ProfileRequest request = new ProfileRequest(PHONE);
		request.setShowInactives(true);
		StringWriter xml = new StringWriter();
		context.createMarshaller().marshal(request, xml);

		ProfileRequest read = (ProfileRequest) context.createUnmarshaller().unmarshal(new StringReader(xml.toString()));
		assertEquals(PHONE, read.getPhone());
		assertEquals(Boolean.TRUE, read.getShowInactives());
	}

	private static int freePort() throws IOException {
		// The socket is closed on return, so the port was free a moment ago and nothing listens on
		// it, though another process could take it before it is used.
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	/**
	 * Every call that a caller can make, with the writing ones falling back to the requester or
	 * not, by path.
	 */
	private static Map<String, AbstractResponse> callEverything(JSBS jsbs, boolean callRequester) {
		SubscriptionController subscriptions = jsbs.subscriptionControllerInstance();
		// The keys are the paths that each response's URL must contain right after the host, kept
		// in call order.
		Map<String, AbstractResponse> responses = new LinkedHashMap<>();
		// Only these six writing calls take callRequester. The seven calls below take no such
		// argument and are made only when it is false, which gives 13 responses in the down test
		// and six in the requester test.
		responses.put("/subscription/create/", subscriptions.create(createRequest(PHONE, APPLICATION), callRequester));
		responses.put("/subscription/cancel/", subscriptions.cancel(new CancelRequest(PHONE, Author.USER, Origin.WEB,
				SubscriptionStatus.CANCELLED_BY_USER), callRequester));
		responses.put("/subscription/modifySubscription/", subscriptions.modifySubscription(
				new ModifySubscriptionRequest(PHONE, APPLICATION, CARRIER, Origin.WEB), callRequester));
		responses.put("/subscription/migrate/", subscriptions.migrate(new MigrateSubscriptionRequest(PHONE,
				APPLICATION, CARRIER, "a", "b"), callRequester));
		responses.put("/subscription/modifyCredit/", subscriptions.modifyCredit(new ModifyCreditRequest(PHONE,
				APPLICATION, CARRIER, 1L, Author.SYSTEM), callRequester));
		responses.put("/subscription/addSequentialIndex/", subscriptions.addSequentialIndex(
				new AddSequentialIndexRequest(PHONE, "1", 1), callRequester));
		if (!callRequester) {
			BillingController billing = jsbs.billControllerInstance();
			responses.put("/subscription/check/", subscriptions.check(new CheckRequest(PHONE, APPLICATION)));
			responses.put("/subscription/profile/", subscriptions.profile(new ProfileRequest(PHONE)));
			responses.put("/billing/bill/", billing.bill(new BillRequest(PAID_PHONE, CARRIER, APPLICATION,
					Origin.WEB, "1", Currency.BRL)));
			responses.put("/billing/creditCheck/", billing.creditCheck(new CreditCheckRequest(PAID_PHONE,
					APPLICATION, CARRIER)));
			responses.put("/billing/auth/", billing.auth(new AuthRequest(PHONE, APPLICATION, CARRIER, AuthType.PIN)));
			responses.put("/billing/checkAuth/", billing.checkAuth(new CheckAuthRequest(PHONE, APPLICATION, CARRIER,
					"1", "1", AuthType.PIN)));
			responses.put("/information/listApplications/", jsbs.informationControllerInstance().listApplications());
		}
		return responses;
	}

	@Test
	public void withTheServiceDownEveryCallReturnsAnEmptyErrorResponseWithItsUrl() throws IOException {
		String downHost = "localhost:" + freePort();

		Map<String, AbstractResponse> responses = callEverything(new JSBS(downHost), false);
		assertEquals(13, responses.size());
		responses.forEach((path, response) -> {
			assertTrue(path, response.isError());
			assertFalse(path, response.isRequestCalled());
			// Even when the service is down, a response object comes back: it reports an error,
			// says the requester was not called, and carries the URL it tried, made of the host,
			// the path and a query.
			assertTrue(path, response.getRequestPerformedUrl().startsWith(downHost + path + "?"));
		});
	}

	@Test
	public void withTheServiceDownTheWritingCallsHandTheirUrlToTheRequester() throws IOException {
		// With callRequester true, each of the six writes is handed to the requester instead, so
		// none reports an error and each result is REQUESTER_CALLED.
		Map<String, AbstractResponse> responses = callEverything(new JSBS("localhost:" + freePort()), true);
		responses.forEach((path, response) -> {
			assertFalse(path, response.isError());
			assertTrue(path, response.isRequestCalled());
			assertEquals(path, SubscriptionResult.REQUESTER_CALLED, response.getSubscriptionResult());
		});

		// The create response carries a protocol starting with the carrier id and a dash, even
		// though the request set none, yet no protocol parameter appears in the URL it tried.
		String protocol = ((CreateResponse) responses.get("/subscription/create/")).getSubscription().getProtocol();
		assertTrue(protocol.startsWith(CARRIER.getId() + "-"));
		assertFalse(responses.get("/subscription/create/").getRequestPerformedUrl().contains("protocol="));
	}

	@Test
	public void theRequesterDeliversTheRequestOnceTheServiceIsUp() throws Exception {
		int port = freePort();
		JSBS jsbs = new JSBS("localhost:" + port);
		RequesterRequest requesterRequest = new RequesterRequest();
		requesterRequest.setMethodType(RequestType.GET);
		requesterRequest.setRequestURL("localhost:" + port + "/subscription/create/?phone=" + PHONE
				+ "&applicationId=" + APPLICATION);
		// The requester is given up to 100 tries, 100 ms apart, each with a 1000 ms timeout, so it
		// keeps trying for at least about ten seconds.
		requesterRequest.setMaxRetry(100);
		requesterRequest.setRetryInterval(100);
		requesterRequest.setTimeout(1000);
		requesterRequest.setUnsuccessRetry(true);

		CreateRequest request = createRequest(PHONE, APPLICATION);
		request.setProtocol("P-9");
		// This overload takes the caller's own RequesterRequest, and the protocol P-9 set on the
		// request is kept rather than generated.
		CreateResponse response = jsbs.subscriptionControllerInstance().create(request, requesterRequest);
		assertEquals(SubscriptionResult.REQUESTER_CALLED, response.getSubscriptionResult());
		assertEquals("P-9", response.getSubscription().getProtocol());

		// The server starts only now, so the create can reach it only through the requester's
		// retries. The check is polled up to 100 times, 100 ms apart, until it stops failing.
		SBSStandIn later = new SBSStandIn(port);
		later.start();
		try {
			CheckRequest check = new CheckRequest(PHONE, APPLICATION);
			for (int i = 0; i < 100 && jsbs.subscriptionControllerInstance().check(check).isError(); i++) {
				Thread.sleep(100);
			}
			assertEquals(PHONE, jsbs.subscriptionControllerInstance().check(check).getSubscription().getPhone());
		} finally {
			// The server is stopped even when the assertion fails, so the port does not stay
			// bound.
			later.stop();
		}
	}
}
