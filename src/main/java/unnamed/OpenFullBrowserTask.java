package unnamed;

import com.zenvovex.deviceSpecific.ui.screens.JavaScriptInterface;

/**
 * OpenFullBrowser: views the URL, as OpenExternalUrlTask does.
 */
public class OpenFullBrowserTask extends OpenExternalUrlTask {

	public OpenFullBrowserTask(JavaScriptInterface bridge, String url) {
		super(bridge, url);
	}
}
