package unnamed;

import com.zenvovex.deviceSpecific.ui.screens.JavaScriptInterface;

/**
 * ChangePopup: the open popup gives way to one on the new URL.
 */
public class ReplaceDialogTask implements Runnable {
	final JavaScriptInterface bridge;
	final String url;

	public ReplaceDialogTask(JavaScriptInterface bridge, String url) {
		this.bridge = bridge;
		this.url = url;
	}

	public void run() {
		new ClosePopupTask(bridge).run();
		new ShowWebDialogTask(bridge, url).run();
	}
}
