/*
 * Keeps default WebView page handling while holding its WebDialog.
 */
package unnamed;

import android.webkit.WebViewClient;

class WebDialogViewClient extends WebViewClient {
final WebDialog dialog;
WebDialogViewClient(WebDialog dialog) {
	this.dialog = dialog;
}

}
