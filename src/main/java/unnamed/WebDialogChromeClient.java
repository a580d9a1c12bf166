/*
 * Closes the shared progress dialog when the page in a WebDialog reaches 100 percent, then shows
 * that dialog unless its autoShow flag is false.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebDialogChromeClient extends WebChromeClient {
	final WebDialog dialog;
	
	WebDialogChromeClient(WebDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress == 100) {
			ProgressManager.getInstance().dismiss();
			if (dialog.autoShow) {
				dialog.show();
			}
		}
	}
}
