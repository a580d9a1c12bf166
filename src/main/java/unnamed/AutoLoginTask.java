package unnamed;

import com.zenvovex.api.responses.SKBaseResponse;
import com.zenvovex.deviceSpecific.ui.screens.JavaScriptInterface;

/**
 * DoLogin: signs in with the saved credentials as an automatic login (transaction 25) with no
 * client, then calls the page's success or fail function.
 */
public class AutoLoginTask implements Runnable, ResponseListener {
	final JavaScriptInterface bridge;
	final String success;
	final String fail;

	public AutoLoginTask(JavaScriptInterface bridge, String success, String fail) {
		this.bridge = bridge;
		this.success = success;
		this.fail = fail;
	}

	public void run() {
		CredentialStore store = CredentialStore.getInstance();
		if (store.hasSavedCredentials(bridge.context)) {
			login(store.getUsername(), store.getPassword());
		} else {
			bridge.webView.loadUrl("javascript:" + fail + "()");
		}
	}

	void login(String username, String password) {
		ApiRequest request = new ApiRequestFactory().login(null, bridge.sdkVersion, bridge.key,
				bridge.secret, bridge.appVersion, toInt(bridge.appDist), username, password,
				toInt(bridge.screenWidth), toInt(bridge.screenHeight), bridge.userAgent, bridge.imei);
		request.setTransactionType(25);
		request.setContext(bridge.context);
		request.setListener(this);
		ZenvovexApi.getInstance().sendRequest(request);
	}

	// a popup's bridge holds no screen size
	private static int toInt(String value) {
		return value == null || value.equals("") ? -1 : Integer.parseInt(value);
	}

	public void notifyListener(SKBaseResponse response) {
		bridge.webView.loadUrl("javascript:" + (response.getStatusCode() == 0 ? success : fail) + "()");
	}
}
