/*
 * Turns the result code of an SMS send broadcast into a notice for the user. Success shows the
 * stored success message only when it is non-empty. Each of the four SmsManager error codes shows
 * a short notice naming the cause and clears the bridge's sent flag. Other codes are ignored, and
 * nothing is reported through RequestSender.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.Toast;

import com.zenvovex.deviceSpecific.ui.screens.JavaScriptInterface;

public class SmsSentStatusReceiver extends BroadcastReceiver {
    final JavaScriptInterface bridge;
final String successMessage;
	public SmsSentStatusReceiver(JavaScriptInterface bridge, String successMessage) {
		super();
		this.bridge = bridge;
		this.successMessage = successMessage;
	}

	public void onReceive(Context context, Intent intent) {
		switch (getResultCode()) {
		case Activity.RESULT_OK:			
			if (successMessage != null
					&& !successMessage.equals("")) {
				Toast.makeText(bridge.context, successMessage,
						Toast.LENGTH_LONG).show();
			}
			break;
		// The four error branches differ only in their notice text.
		case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
			Toast.makeText(bridge.context, "Generic failure - Unable to send SMS.",
					Toast.LENGTH_SHORT).show();
			bridge.setSMSsent(false);
			break;
		case SmsManager.RESULT_ERROR_RADIO_OFF:
			Toast.makeText(bridge.context, "Radio off - Unable to send SMS.",
					Toast.LENGTH_SHORT).show();
			bridge.setSMSsent(false);
			break;
		case SmsManager.RESULT_ERROR_NULL_PDU:
			Toast.makeText(bridge.context, "Null PDU - Unable to send SMS.",
					Toast.LENGTH_SHORT).show();
			bridge.setSMSsent(false);
			break;
		case SmsManager.RESULT_ERROR_NO_SERVICE:
			Toast.makeText(bridge.context, "No service - Unable to send SMS.",
					Toast.LENGTH_SHORT).show();
			bridge.setSMSsent(false);
			break;
		}
	}
    }
