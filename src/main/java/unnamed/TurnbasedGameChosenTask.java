/*
 * Handles a turn-based game picked in the web page. It dismisses any open bridge dialog and
 * finishes the bridge's context, which has to be an Activity or the cast throws. It then gives the
 * chosen value to the registered turn-based game listener and clears it, so the listener fires
 * once.
 */
package unnamed;

import android.app.Activity;

import com.zenvovex.api.responses.SKTurnbasedGameChosenResponse;
import com.zenvovex.deviceSpecific.ui.screens.JavaScriptInterface;

public class TurnbasedGameChosenTask implements Runnable {

	final JavaScriptInterface bridge; 
	final String value; 
	
	public TurnbasedGameChosenTask(JavaScriptInterface bridge, String value) {
		this.bridge = bridge;
		this.value = value;
	}
	

public void run () { 

		if (bridge.dialog != null) {
			bridge.dialog.dismiss();
		}

		// close the activity
		((Activity) bridge.context).finish();
		if (ListenerRegistry.getInstance().getTurnbasedGameListener() != null) {
			ListenerRegistry.getInstance().getTurnbasedGameListener()
					.onResponse(new SKTurnbasedGameChosenResponse(
							0, "", value));
			// make sure one call only
			ListenerRegistry.getInstance().setTurnbasedGameListener(null);
		}		
	
}

}
