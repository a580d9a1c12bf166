/*
 * Moves the bridge's WebView one page back in its history when run.
 */
package unnamed;

import com.zenvovex.deviceSpecific.ui.screens.JavaScriptInterface;

public class GoBackTask implements Runnable {
	final JavaScriptInterface bridge;

	public GoBackTask(JavaScriptInterface bridge) {
		this.bridge = bridge;
	}

	public void run() {
		bridge.webView.goBack();
	}
}
