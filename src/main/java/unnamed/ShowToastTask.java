/*
 * Shows the text as a long toast in the bridge's context. Like any toast, it must be shown from a
 * thread that has a Looper.
 */
package unnamed;

import android.widget.Toast;

import com.zenvovex.deviceSpecific.ui.screens.JavaScriptInterface;

public class ShowToastTask implements Runnable {
	final JavaScriptInterface bridge;
	final String text;

	public ShowToastTask(JavaScriptInterface bridge, String text) {
		this.bridge = bridge;
		this.text = text;
	}

	public void run() {
		Toast.makeText(bridge.context, text, Toast.LENGTH_LONG).show();
	}
}
