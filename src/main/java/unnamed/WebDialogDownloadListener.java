/*
 * When a download starts in a popup's WebView, sends only its URL out in an ACTION_VIEW intent
 * from the popup's context, for another app to handle.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * A download in a popup opens its URL.
 */
class WebDialogDownloadListener implements DownloadListener {
	final WebDialog dialog;

	WebDialogDownloadListener(WebDialog dialog) {
		this.dialog = dialog;
	}

	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		dialog.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
