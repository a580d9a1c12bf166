/*
 * Starts a new SKUIView activity from the bridge's context and copies the bridge's session values
 * into the intent as extras.
 */
package unnamed;

import android.content.Intent;

import com.zenvovex.deviceSpecific.ui.screens.JavaScriptInterface;
import com.zenvovex.deviceSpecific.ui.screens.SKUIView;

/**
 * OpenNewWindow: a new SKUIView on the URL, with the bridge's values.
 */
public class OpenWebViewTask implements Runnable {
	final JavaScriptInterface bridge;
	final boolean isCache;
	final String url;

	public OpenWebViewTask(JavaScriptInterface bridge, boolean isCache, String url) {
		this.bridge = bridge;
		this.isCache = isCache;
		this.url = url;
	}

	public void run() {
		// The URL travels through a static field on SKUIView rather than as an extra, so it is set
		// before the activity is started.
		SKUIView.url = url;
		Intent intent = new Intent(bridge.context, SKUIView.class);
		intent.putExtra("sdkversion", bridge.sdkVersion);
		intent.putExtra("cookie", bridge.cookie);
		intent.putExtra("appkey", bridge.key);
		intent.putExtra("appsecret", bridge.secret);
		intent.putExtra("appversion", bridge.appVersion);
		intent.putExtra("appdist", bridge.appDist);
		// The screen size is passed as the bridge's strings, not as ints.
		intent.putExtra("screenwidth", bridge.screenWidth);
		intent.putExtra("screenheight", bridge.screenHeight);
		intent.putExtra("useragent", bridge.userAgent);
		intent.putExtra("imei", bridge.imei);
		bridge.context.startActivity(intent);
	}
}
