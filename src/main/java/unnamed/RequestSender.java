package unnamed;

/**
 * Reports a failed payment to the server.
 */
public class RequestSender {

	public static void send(String orderId, int reason, ResponseListener listener) {
		ApiRequest request = new ApiRequestFactory().cancelPayment(orderId, reason);
		ZenvovexApi.getInstance().sendWithCallback(request, listener);
	}
}
