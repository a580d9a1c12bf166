/*
 * Passes each page-loading progress value to Logger and closes the shared progress dialog when a
 * page reports 100 percent.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zenvovex.deviceSpecific.ui.screens.SKUIView;

public class UiWebChromeClient extends WebChromeClient {
final SKUIView uiView;
	public UiWebChromeClient(SKUIView uiView) {
		super();
this.uiView = uiView;
	}
	
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		Logger.log("Progress is: " + newProgress, 2, false);
		if (newProgress == 100) {
			ProgressManager.getInstance().dismiss();
		}
	}
}
