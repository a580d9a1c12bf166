/*
 * Dismisses the popup dialog the bridge holds, if any; with none held, run does nothing.
 */
package unnamed;

import com.zenvovex.deviceSpecific.ui.screens.JavaScriptInterface;

public class ClosePopupTask implements Runnable {
	final JavaScriptInterface bridge;

	public ClosePopupTask(JavaScriptInterface bridge) {
		this.bridge = bridge;
	}

	public void run() {
		if (bridge.dialog != null) {
			bridge.dialog.dismiss();
		}
	}
}
