/*
 * Checks that the phone number holds only digits and '+', then marks the bridge's SMS as sent and
 * asks the bridge to send the payment SMS. If the number fails the check, or the bridge call
 * throws, it shows a failure notice and sends code 2 for the callback id through RequestSender.
 * Only the throwing case clears the sent flag.
 */
package unnamed;

import android.telephony.SmsManager;
import android.widget.Toast;

import com.zenvovex.deviceSpecific.ui.screens.JavaScriptInterface;

public class SendPaymentSmsTask implements Runnable {
	final JavaScriptInterface bridge; 
	final String phoneNumber; 
	final String paymentData;
	final String paymentReference;
	final String callbackId;

	public SendPaymentSmsTask(JavaScriptInterface bridge, String phoneNumber, String paymentData, String paymentReference, String callbackId) {
		this.bridge = bridge;
		this.phoneNumber= phoneNumber; 
		this.paymentData= paymentData;
		this.paymentReference = paymentReference;
		this.callbackId = callbackId;
	}
public void run () { 
		boolean isValidPhone = true;

		if (isValidPhone) {
			// An empty number passes because the loop finds no bad character, while "+44 20" fails
			// on its space.
			for (int i = 0; i < this.phoneNumber.length(); i++) {
				if (!(this.phoneNumber.charAt(i) <= '9' && this.phoneNumber
						.charAt(i) >= '0')
						&& !(this.phoneNumber.charAt(i) == '+')) {
					isValidPhone = false;
				}
			}
		}

		if (isValidPhone) {
			final SmsManager sm = SmsManager.getDefault();			
			bridge.setSMSsent(true);
			try{
				
				bridge.sendPaymentSMS(this.phoneNumber, this.paymentData, this.paymentReference, this.callbackId);
				
			} catch (Exception e) {
				Toast.makeText(bridge.context, "Unable to send SMS.", Toast.LENGTH_LONG).show();
				bridge.smsSent = false;
				RequestSender.send(this.callbackId, 2, null);
			}
		} else {
			Toast.makeText(bridge.context, "Unable to send SMS.", Toast.LENGTH_LONG)
					.show();
			RequestSender.send(this.callbackId, 2, null);
		}
	}
}
