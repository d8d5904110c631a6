/*
 * Runs the library against a service at localhost:2509. One JSBS object hands out the subscription
 * and information controllers. Two phones are subscribed to application 10 on carrier 1, then the
 * first phone's subscription is checked and cancelled, and the id of every listed application is
 * printed. Each call prints one line built from its response.
 */
import com.compera.commons.bean.Carrier;
import com.drabeza.jsbs.JSBS;
import com.drabeza.jsbs.api.SubscriptionController;
import com.drabeza.jsbs.bean.CancelRequest;
import com.drabeza.jsbs.bean.CheckRequest;
import com.drabeza.jsbs.bean.CreateRequest;
import com.drabeza.jsbs.bean.CreateResponse;
import com.drabeza.jsbs.bean.SBSApplication;
import com.drabeza.jsbs.enums.Author;
import com.drabeza.jsbs.enums.Origin;
import com.drabeza.jsbs.enums.SubscriptionStatus;

/**
 * The library's one short example: subscribes two phones to an application, checks and cancels
 * one subscription and lists the applications, against the SBS stand-in on localhost:2509.
 */
public class Example {

	public static void main(String[] args) {
		JSBS jsbs = new JSBS("localhost:2509");
		SubscriptionController subscriptions = jsbs.subscriptionControllerInstance();
		Carrier carrier = new Carrier(1L);
		Long applicationId = 10L;

		for (String phone : new String[] { "5511990000001", "5511990000002" }) {
			// With false, a failed create is not handed to the requester, so it comes back as an
			// error rather than as REQUESTER_CALLED.
			CreateResponse created = subscriptions.create(
					new CreateRequest(phone, carrier, applicationId, Origin.WEB, Author.USER), false);
			// The subscription may be absent from a response, so its id is printed only when one
			// came back.
			System.out.println("create " + phone + ": " + created.getSubscriptionResult()
					+ (created.getSubscription() == null ? "" : ", subscription id " + created.getSubscription().getId()));
		}

		System.out.println("check: status " + subscriptions.check(new CheckRequest("5511990000001", applicationId))
				.getSubscription().getStatus());

		CancelRequest cancel = new CancelRequest("5511990000001", Author.USER, Origin.WEB, SubscriptionStatus.CANCELLED_BY_USER);
		System.out.println("cancel: error " + subscriptions.cancel(cancel).isError());

		for (SBSApplication application : jsbs.informationControllerInstance().listApplications().getApplications()) {
			System.out.println("application " + application.getId());
		}
	}
}
