/*
 * Shows a short notice for an SMS delivery report: "delivered" on RESULT_OK, and "not delivered"
 * on RESULT_CANCELED, where it also clears the bridge's sent flag. Other result codes do nothing,
 * and unlike the payment variant nothing is reported through RequestSender.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zenvovex.deviceSpecific.ui.screens.JavaScriptInterface;

public class SmsDeliveryStatusReceiver extends BroadcastReceiver {
    final JavaScriptInterface bridge;

	public SmsDeliveryStatusReceiver(JavaScriptInterface bridge) {
		super();
		this.bridge = bridge;
	}

	public void onReceive(Context context, Intent intent) {
		switch (getResultCode()) {
		case Activity.RESULT_OK:
			Toast.makeText(bridge.context, "SMS delivered",
					Toast.LENGTH_SHORT).show();
			break;
		case Activity.RESULT_CANCELED:
			Toast.makeText(bridge.context, "SMS not delivered",
					Toast.LENGTH_SHORT).show();
			bridge.setSMSsent(false);
			break;		
		}
	}
    }
