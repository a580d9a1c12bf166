/*
 * Points the API at a new base URL and stores the bridge's cookie for that URL in the WebView
 * cookie store. createInstance must come before getInstance, which otherwise throws.
 */
package unnamed;

import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.zenvovex.deviceSpecific.ui.screens.JavaScriptInterface;

public class CookieSetTask implements Runnable {
	final JavaScriptInterface bridge;
	final String url; 
	public CookieSetTask(JavaScriptInterface bridge, String url) {
		this.bridge = bridge;
		this.url= url;
	}
public void run () { 
		ZenvovexApi.setBaseUrl(this.url);
		CookieSyncManager.createInstance(bridge.context); 
		CookieManager.getInstance().setCookie(url, bridge.cookie);
		CookieSyncManager.getInstance().sync(); 
}
}
