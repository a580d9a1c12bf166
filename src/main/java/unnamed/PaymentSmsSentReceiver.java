/*
 * Reports the outcome of sending a payment SMS from the broadcast's result code. Success shows the
 * success message if one was given. Each of the four SmsManager send errors shows its own notice,
 * clears the bridge's sent flag and sends code 2 for the stored callback id through RequestSender.
 * Any other code is ignored.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.Toast;

import com.zenvovex.deviceSpecific.ui.screens.JavaScriptInterface;

public class PaymentSmsSentReceiver extends BroadcastReceiver {
    final JavaScriptInterface bridge;
final String successMessage;
final String callbackId;
	public PaymentSmsSentReceiver(JavaScriptInterface bridge, String successMessage, String callbackId) {
		super();
		this.bridge = bridge;
		this.successMessage = successMessage;
		this.callbackId = callbackId;
	}

	public void onReceive(Context arg0, Intent arg1) {
	switch (getResultCode()) {
case Activity.RESULT_OK:
	// A null or empty message means success shows nothing.
	if (successMessage != null
			&& !successMessage.equals("")) {
		Toast.makeText(bridge.context, successMessage,
				Toast.LENGTH_LONG).show();
	}
	break;
// All four error branches take the same three steps and differ only in their notice text.
case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
	Toast.makeText(bridge.context, "Generic failure - Unable to send SMS.",
			Toast.LENGTH_SHORT).show();
	bridge.setSMSsent(false);
	RequestSender.send(this.callbackId, 2, null);
	break;
case SmsManager.RESULT_ERROR_RADIO_OFF:
	Toast.makeText(bridge.context, "Radio off - Unable to send SMS.",
			Toast.LENGTH_SHORT).show();
	bridge.setSMSsent(false);
	RequestSender.send(this.callbackId, 2, null);
	break;
case SmsManager.RESULT_ERROR_NULL_PDU:
	Toast.makeText(bridge.context, "Null PDU - Unable to send SMS.",
			Toast.LENGTH_SHORT).show();
	bridge.setSMSsent(false);
	RequestSender.send(this.callbackId, 2, null);
	break;
case SmsManager.RESULT_ERROR_NO_SERVICE:
	Toast.makeText(bridge.context, "No service - Unable to send SMS.",
			Toast.LENGTH_SHORT).show();
	bridge.setSMSsent(false);
	RequestSender.send(this.callbackId, 2, null);
	break;
}
	}
    }
