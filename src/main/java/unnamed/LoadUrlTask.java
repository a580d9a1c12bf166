/*
 * Loads a URL into the bridge's own WebView. It first chooses whether cached content may be used
 * and can show a progress indicator with the given text.
 */
package unnamed;

import android.webkit.WebSettings;

import com.zenvovex.deviceSpecific.ui.screens.JavaScriptInterface;

/**
 * RefreshWindow: the window loads the URL.
 */
public class LoadUrlTask implements Runnable {
	final JavaScriptInterface bridge;
	final boolean isCache;
	final String url;
	final boolean showProgress;
	final String text;

	public LoadUrlTask(JavaScriptInterface bridge, boolean isCache, String url, boolean showProgress, String text) {
		this.bridge = bridge;
		this.isCache = isCache;
		this.url = url;
		this.showProgress = showProgress;
		this.text = text;
	}

	public void run() {
		// The cache mode stays set on the WebView for its later loads as well.
		bridge.webView.getSettings().setCacheMode(isCache ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_NO_CACHE);
		if (showProgress) {
			ProgressManager.getInstance().show(bridge.context, "", text);
		}
		bridge.webView.loadUrl(url);
	}
}
