/*
 * Starts whatever app handles ACTION_VIEW for the URL, from the bridge's context. If no app
 * handles it, startActivity throws ActivityNotFoundException.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.zenvovex.deviceSpecific.ui.screens.JavaScriptInterface;

/**
 * OpenMarketApp: views the URL.
 */
public class OpenExternalUrlTask implements Runnable {
	final JavaScriptInterface bridge;
	final String url;

	public OpenExternalUrlTask(JavaScriptInterface bridge, String url) {
		this.bridge = bridge;
		this.url = url;
	}

	public void run() {
		bridge.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
