/*
 * Reacts to the delivery report of a payment SMS. On success it shows a short notice. On
 * cancellation it shows a failure notice, clears the bridge's sent flag and sends code 2 for the
 * stored callback id through RequestSender. Other result codes are ignored.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zenvovex.deviceSpecific.ui.screens.JavaScriptInterface;

public class PaymentSmsDeliveryReceiver extends BroadcastReceiver {
    final JavaScriptInterface bridge;
    final String callbackId;

	public PaymentSmsDeliveryReceiver(JavaScriptInterface bridge, String callbackId) {
		super();
		this.bridge = bridge;
		this.callbackId = callbackId;
	}

	public void onReceive(Context arg0, Intent arg1) {
	switch (getResultCode()) {
	case Activity.RESULT_OK:
	    Toast.makeText(bridge.context, "SMS delivered",
				Toast.LENGTH_SHORT).show();
	    break;
	case Activity.RESULT_CANCELED:
	    Toast.makeText(bridge.context, "SMS not delivered",
				Toast.LENGTH_SHORT).show();
	    bridge.setSMSsent(false);
	    RequestSender.send(this.callbackId, 2, null);
	    break;		
	}
	}
    }
