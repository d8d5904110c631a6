/*
 * Stand-in for the SBS subscription-and-billing HTTP service, which can't be had here. It is no
 * rebuild of the service: it answers each path that the library's controllers request, from what
 * it holds in memory, so that every call runs for real on this machine. Its billing answers unpaid.
 */
package sbs;

import com.drabeza.jsbs.enums.Origin;
import com.drabeza.jsbs.enums.SubscriptionStatus;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Random;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Listens on localhost and answers with the XML root element that each controller unmarshals.
 */
public class SBSStandIn {

	private static final Logger log = Logger.getLogger("standin");

	private static final int DEFAULT_PORT = 2509;

	/**
	 * The root element that each path answers with.
	 */
	private static final Map<String, String> ROOTS = Map.ofEntries(
			Map.entry("/subscription/create/", "createResponse"),
			Map.entry("/subscription/check/", "checkResponse"),
			Map.entry("/subscription/profile/", "profileResponse"),
			Map.entry("/subscription/cancel/", "cancelResponse"),
			Map.entry("/subscription/modifySubscription/", "modifySubscriptionResponse"),
			Map.entry("/subscription/migrate/", "migrateSubscriptionResponse"),
			Map.entry("/subscription/modifyCredit/", "modifyCreditResponse"),
			Map.entry("/subscription/addSequentialIndex/", "addSequentialIndexResponse"),
			Map.entry("/billing/bill/", "billingResponse"),
			Map.entry("/billing/creditCheck/", "creditCheckResponse"),
			Map.entry("/billing/auth/", "authResponse"),
			Map.entry("/billing/checkAuth/", "authResponse"),
			Map.entry("/information/listApplications/", "listResponse"));

	/**
	 * The date parameters that modifySubscription applies.
	 */
	private static final String[] DATES = { "creationDate", "activedDate", "lastCreditDate", "lastValidationDate",
			"lastSuccessfullyTransaction", "timeoutDate", "cancelledDate", "lastRenewAttempt" };

	private final SimpleDateFormat requestDate = new SimpleDateFormat("yyyyMMdd-HHmmss");
	private final SimpleDateFormat replyDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
	private final Random random = new Random();

	private final HttpServer server;
	/**
	 * Each subscription is kept as its XML elements, by name.
	 */
	private final List<Map<String, String>> subscriptions = new ArrayList<>();
	/**
	 * The authCode handed out for each transactionIdAuth.
	 */
	private final Map<String, String> authCodes = new HashMap<>();
	private long lastId;

	/**
	 * @param port	- The port on localhost; 0 takes a free one
	 * 
	 * @throws IOException when the port can't be bound
	 */
	public SBSStandIn(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
	}

	/**
	 * Starts the stand-in on the port given as the argument, 2509 by default.
	 */
	public static void main(String[] args) throws IOException {
		SBSStandIn standIn = new SBSStandIn(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
		standIn.start();
		System.out.println("SBS stand-in listening on localhost:" + standIn.getPort());
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/**
	 * Whether the phone can pay. The billing stand-in answers unpaid.
	 */
	protected boolean isPaid(String phone) {
		return false;
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String root = ROOTS.get(path);
		log.info("Request: " + exchange.getRequestURI());
		if (root == null) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		StringBuilder xml = new StringBuilder();
		boolean error;
		try {
			error = !answer(path, parse(exchange.getRequestURI().getRawQuery()), xml);
		} catch (NoSuchElementException e) {
			xml.setLength(0);
			element(xml, "errorType", "INSUFFICIENT_PARAMETERS");
			error = true;
		}
		byte[] body = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><").append(root).append("><error>")
				.append(error).append("</error>").append(xml).append("</").append(root).append(">").toString()
				.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/xml; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/**
	 * Writes the elements of the reply to the path.
	 * 
	 * @return false when the reply is an error
	 * 
	 * @throws NoSuchElementException when a parameter it needs is missing
	 */
	private boolean answer(String path, Map<String, String> query, StringBuilder xml) {
		String now = replyDate.format(new Date());
		Map<String, String> subscription;
		String phone;
		switch (path) {
		case "/subscription/create/":
			if (find(need(query, "phone"), need(query, "applicationId")) != null) {
				element(xml, "subscriptionResult", "SUBSCRIPTION_ALREADY_EXISTS");
				return false;
			}
			subscription = new LinkedHashMap<>();
			subscription.put("id", String.valueOf(++lastId));
			for (String name : new String[] { "phone", "applicationId", "carrierId", "referenceId", "protocol" }) {
				subscription.put(name, query.get(name));
			}
			if (query.containsKey("originId")) {
				subscription.put("origin", Origin.getOriginById(Long.valueOf(query.get("originId"))).name());
			}
			subscription.put("status", SubscriptionStatus.ACTIVE.name());
			subscription.put("sequentialIndex", query.getOrDefault("sequentialIndex", "0"));
			subscription.put("creationDate", now);
			subscriptions.add(subscription);
			element(xml, "subscriptionResult", "SUBSCRIPTION_CREATED");
			return subscription(xml, subscription);
		case "/subscription/check/":
			subscription = find(need(query, "phone"), need(query, "applicationId"));
			return subscription != null ? subscription(xml, subscription) : notFound(xml);
		case "/subscription/profile/":
			phone = need(query, "phone");
			xml.append("<subscriptions>");
			for (Map<String, String> each : subscriptions) {
				if (each.get("phone").equals(phone)
						&& ("1".equals(query.get("showInactives")) || !each.get("status").contains("CANCELLED"))) {
					subscription(xml, each);
				}
			}
			xml.append("</subscriptions>");
			return true;
		case "/subscription/cancel/":
			phone = need(query, "phone");
			String status = statusName(need(query, "statusId"));
			boolean cancelled = false;
			for (Map<String, String> each : subscriptions) {
				if (each.get("phone").equals(phone)
						&& query.getOrDefault("applicationId", each.get("applicationId")).equals(each.get("applicationId"))) {
					each.put("status", status);
					each.put("cancelledDate", now);
					cancelled = true;
				}
			}
			return cancelled || notFound(xml);
		case "/subscription/modifySubscription/":
			subscription = find(need(query, "phone"), need(query, "applicationId"));
			if (subscription == null) {
				return notFound(xml);
			}
			if (query.containsKey("statusId")) {
				subscription.put("status", statusName(query.get("statusId")));
			}
			for (String name : new String[] { "totalCredit", "billingCount", "renewCount", "sequentialIndex" }) {
				if (query.containsKey(name)) {
					subscription.put(name, query.get(name));
				}
			}
			for (String name : DATES) {
				if (query.containsKey(name)) {
					subscription.put(name, replyDate.format(parseDate(query.get(name))));
				}
			}
			return true;
		case "/subscription/migrate/":
			phone = need(query, "phone");
			String oldReferenceId = need(query, "oldReferenceId");
			String newReferenceId = need(query, "newReferenceId");
			for (Map<String, String> each : subscriptions) {
				if (each.get("phone").equals(phone) && oldReferenceId.equals(each.get("referenceId"))) {
					each.put("referenceId", newReferenceId);
					return true;
				}
			}
			return notFound(xml);
		case "/subscription/modifyCredit/":
			subscription = find(need(query, "phone"), need(query, "applicationId"));
			if (subscription == null) {
				return notFound(xml);
			}
			long total = Long.parseLong(subscription.getOrDefault("totalCredit", "0"))
					+ Long.parseLong(need(query, "credits"));
			subscription.put("totalCredit", String.valueOf(total));
			element(xml, "totalCredits", subscription.get("totalCredit"));
			return true;
		case "/subscription/addSequentialIndex/":
			String[] key = need(query, "subscriptionKey").split("\\|");
			int value = Integer.parseInt(need(query, "value"));
			for (Map<String, String> each : subscriptions) {
				if (key.length == 2 && each.get("phone").equals(key[0]) && each.get("id").equals(key[1])) {
					int previous = Integer.parseInt(each.get("sequentialIndex"));
					each.put("sequentialIndex", String.valueOf(previous + value));
					element(xml, "valueAdded", String.valueOf(value));
					element(xml, "previousIndex", String.valueOf(previous));
					element(xml, "currentIndex", each.get("sequentialIndex"));
					return true;
				}
			}
			return notFound(xml);
		case "/billing/bill/":
			if (!isPaid(need(query, "phone"))) {
				return unpaid(xml);
			}
			element(xml, "id", String.valueOf(++lastId));
			element(xml, "price", query.get("charge"));
			element(xml, "billingDate", now);
			element(xml, "sufficientCredit", "true");
			return true;
		case "/billing/creditCheck/":
			if (!isPaid(need(query, "phone"))) {
				return unpaid(xml);
			}
			element(xml, "sufficientCredit", "true");
			return true;
		case "/billing/auth/":
			need(query, "phone");
			String transactionIdAuth = String.valueOf(++lastId);
			authCodes.put(transactionIdAuth, String.format("%06d", random.nextInt(1000000)));
			element(xml, "authCode", authCodes.get(transactionIdAuth));
			element(xml, "transactionIdAuth", transactionIdAuth);
			return true;
		case "/billing/checkAuth/":
			boolean valid = need(query, "authCode").equals(authCodes.get(need(query, "transactionIdAuth")));
			element(xml, "authCodeStatus", valid ? "VALID" : "INVALID");
			if (!valid) {
				element(xml, "errorType", "AUTHENTICATION_ERROR");
			}
			return valid;
		default:
			Set<String> applications = new LinkedHashSet<>();
			for (Map<String, String> each : subscriptions) {
				applications.add(each.get("applicationId"));
			}
			xml.append("<applications>");
			for (String application : applications) {
				xml.append("<application>");
				element(xml, "id", application);
				xml.append("</application>");
			}
			xml.append("</applications>");
			return true;
		}
	}

	private Map<String, String> find(String phone, String applicationId) {
		for (Map<String, String> each : subscriptions) {
			if (each.get("phone").equals(phone) && each.get("applicationId").equals(applicationId)) {
				return each;
			}
		}
		return null;
	}

	private static String need(Map<String, String> query, String name) {
		String value = query.get(name);
		if (value == null) {
			throw new NoSuchElementException(name);
		}
		return value;
	}

	private static String statusName(String statusId) {
		for (SubscriptionStatus status : SubscriptionStatus.values()) {
			if (status.getId().equals(Long.valueOf(statusId))) {
				return status.name();
			}
		}
		throw new NoSuchElementException("statusId");
	}

	private Date parseDate(String value) {
		try {
			return requestDate.parse(value);
		} catch (ParseException e) {
			throw new IllegalArgumentException(value, e);
		}
	}

	private static boolean subscription(StringBuilder xml, Map<String, String> subscription) {
		xml.append("<subscription>");
		subscription.forEach((name, value) -> element(xml, name, value));
		xml.append("</subscription>");
		return true;
	}

	private static boolean notFound(StringBuilder xml) {
		element(xml, "errorType", "INVALID_REQUEST");
		return false;
	}

	private static boolean unpaid(StringBuilder xml) {
		element(xml, "errorType", "NO_CREDIT");
		element(xml, "sufficientCredit", "false");
		return false;
	}

	/**
	 * Writes one element; a null value writes nothing.
	 */
	private static void element(StringBuilder xml, String name, String value) {
		if (value != null) {
			xml.append('<').append(name).append('>').append(value.replace("&", "&amp;").replace("<", "&lt;")
					.replace(">", "&gt;")).append("</").append(name).append('>');
		}
	}

	private static Map<String, String> parse(String rawQuery) {
		Map<String, String> query = new HashMap<>();
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				int equals = pair.indexOf('=');
				if (equals > 0) {
					query.put(pair.substring(0, equals),
							URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return query;
	}
}
