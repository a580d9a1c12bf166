/*
 * Handles a tournament picked in the web page. It closes the bridge's dialog and finishes the
 * bridge's context, which must be an Activity or the cast throws. It then passes the chosen value
 * to the registered tournament listener once and clears it.
 */
package unnamed;

import android.app.Activity;

import com.zenvovex.api.responses.SKTournamentChosenResponse;
import com.zenvovex.deviceSpecific.ui.screens.JavaScriptInterface;

public class TournamentChosenTask implements Runnable {
final JavaScriptInterface bridge; 
final String value; 
public TournamentChosenTask(JavaScriptInterface bridge, String value) {
	this.bridge = bridge;
	this.value = value;
}

public void  run() {

			if (bridge.dialog != null) {
				bridge.dialog.dismiss();
			}

			// close the activity
			((Activity) bridge.context).finish();
			if (ListenerRegistry.getInstance().getTournamentListener() != null) {
				ListenerRegistry.getInstance().getTournamentListener()
						.onResponse(new SKTournamentChosenResponse(
								0, "", value));
				// make sure one call only
				ListenerRegistry.getInstance().setTournamentListener(null);
			}	
}	
}
