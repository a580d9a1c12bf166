/*
 * Applies the same number check as the payment variant, then asks the bridge to send a plain SMS
 * with an optional success message. A rejected number or an exception from the bridge only shows a
 * failure notice; nothing is reported through RequestSender.
 */
package unnamed;

import android.widget.Toast;

import com.zenvovex.deviceSpecific.ui.screens.JavaScriptInterface;

public class SendSmsTask implements Runnable {
	final JavaScriptInterface bridge; 
	final String phoneNumber; 
	final String message;
	final String successMessage;
public SendSmsTask(JavaScriptInterface bridge, String phoneNumber, String message, String successMessage) {
	this.bridge = bridge;
	this.phoneNumber= phoneNumber; 
	this.message= message;
	this.successMessage = successMessage;
}
public void run() {
		boolean isValidPhone = true;

		if (isValidPhone) {
			for (int i = 0; i < phoneNumber.length(); i++) {
				if (!(phoneNumber.charAt(i) <= '9' && phoneNumber
						.charAt(i) >= '0')
						&& !(phoneNumber.charAt(i) == '+')) {
					isValidPhone = false;
				}
			}
		}

		if (isValidPhone) {
			// Set before the call; the catch below and the status receivers set it back to false
			// when sending fails.
			bridge.setSMSsent(true);
			try{
				
				bridge.sendSMS(phoneNumber, message, successMessage);
				
			} catch (Exception e) {
				Toast.makeText(bridge.context, "Unable to send SMS.", Toast.LENGTH_LONG).show();
				bridge.smsSent = false;
			}
		} else {
			Toast.makeText(bridge.context, "Unable to send SMS.", Toast.LENGTH_LONG)
					.show();
		}
	}
}
