/*
 * Handles a fee picked in the web page. It closes the bridge's dialog if one is open, parses the
 * value as an integer and passes it in a fee response to the registered fee listener. It then
 * clears that listener so the listener fires once.
 */
package unnamed;

import com.zenvovex.api.responses.SKFeeChosenResponse;
import com.zenvovex.deviceSpecific.ui.screens.JavaScriptInterface;

public class FeeChosenTask implements Runnable {
final JavaScriptInterface bridge; 
final String value; 
 
	public FeeChosenTask(JavaScriptInterface bridge, String value) {
	this.bridge = bridge;
	this.value = value;
	}
public void run () { 

			if (bridge.dialog != null) {
				bridge.dialog.dismiss();
			}
		// call the listener
			final int fee = Integer.parseInt(value);
			if (ListenerRegistry.getInstance().getFeeListener() != null) {
				ListenerRegistry.getInstance().getFeeListener()
						.onResponse(new SKFeeChosenResponse (0, "", fee));
				// make sure one call only
				ListenerRegistry.getInstance().setFeeListener(null);
			}	
	
}
}
