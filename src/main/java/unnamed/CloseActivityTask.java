/*
 * Finishes the bridge's activity when run. The bridge's context must be an Activity, or the cast
 * throws.
 */
package unnamed;

import android.app.Activity;

import com.zenvovex.deviceSpecific.ui.screens.JavaScriptInterface;

public class CloseActivityTask implements Runnable {
	final JavaScriptInterface bridge;

	public CloseActivityTask(JavaScriptInterface bridge) {
		this.bridge = bridge;
	}

	public void run() {
		((Activity) bridge.context).finish();
	}
}
