/*
 * Can show a progress indicator with the given text before the WebView reloads its current page.
 */
package unnamed;

import com.zenvovex.deviceSpecific.ui.screens.JavaScriptInterface;

/**
 * ClosePopupAndRefreshWindow: the popup closes and the window reloads.
 */
public class ReloadTask implements Runnable {
	final JavaScriptInterface bridge;
	final boolean showProgress;
	final String text;

	public ReloadTask(JavaScriptInterface bridge, boolean showProgress, String text) {
		this.bridge = bridge;
		this.showProgress = showProgress;
		this.text = text;
	}

	public void run() {
		// Called directly rather than posted, so the popup closes on this thread before the reload
		// starts.
		new ClosePopupTask(bridge).run();
		if (showProgress) {
			ProgressManager.getInstance().show(bridge.context, "", text);
		}
		bridge.webView.reload();
	}
}
