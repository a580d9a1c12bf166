package unnamed;

import com.zenvovex.deviceSpecific.ui.screens.JavaScriptInterface;

/**
 * goBackAndShowPopup: the window goes back, then a popup opens on the URL.
 */
public class ShowDialogTask implements Runnable {
	final JavaScriptInterface bridge;
	final String url;

	public ShowDialogTask(JavaScriptInterface bridge, String url) {
		this.bridge = bridge;
		this.url = url;
	}

	public void run() {
		bridge.webView.goBack();
		new ShowWebDialogTask(bridge, url).run();
	}
}
