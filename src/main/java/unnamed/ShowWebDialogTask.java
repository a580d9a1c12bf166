package unnamed;

import com.zenvovex.deviceSpecific.ui.screens.JavaScriptInterface;

/**
 * OpenNewPopup: a popup on the URL with the bridge's values; the bridge keeps it as its popup.
 */
public class ShowWebDialogTask implements Runnable {
	final JavaScriptInterface bridge;
	final String url;

	public ShowWebDialogTask(JavaScriptInterface bridge, String url) {
		this.bridge = bridge;
		this.url = url;
	}

	public void run() {
		bridge.dialog = new WebDialog(bridge.context, url, null, null, bridge.webView, bridge.cookie,
				bridge.key, bridge.secret, bridge.appVersion, bridge.appDist, bridge.userAgent,
				bridge.imei, bridge.sdkVersion);
		bridge.dialog.load();
	}
}
