/*
 * A Runnable holding a bridge; running it does nothing.
 */
package unnamed;

import com.zenvovex.deviceSpecific.ui.screens.JavaScriptInterface;

public class NoOpTask implements Runnable {
	final JavaScriptInterface bridge;
	public NoOpTask(JavaScriptInterface bridge) {
		this.bridge = bridge;
	}
	@Override
	public void run() {
	}
}
