/*
 * Looks up a contact by exact name among the device's phone entries and sends the message as a
 * text to that entry's number, with no sent or delivery notification. Nothing is sent when no
 * entry matches.
 */
package unnamed;

import android.database.Cursor;
import android.provider.Contacts;
import android.telephony.SmsManager;

import com.zenvovex.deviceSpecific.ui.screens.JavaScriptInterface;

public class SendSmsToContactTask implements Runnable {
	final JavaScriptInterface bridge;
	final String contactName;
	final String message;

	public SendSmsToContactTask(JavaScriptInterface bridge, String contactName,
			String message) {
		this.bridge = bridge;
		this.contactName = contactName;
		this.message = message;
	}

	public void run() {
		String number = null;
		final String[] projection = new String[] { Contacts.People.NAME,
				Contacts.People.NUMBER, Contacts.People.TYPE,
				Contacts.People.LABEL, Contacts.People._ID };
		final Cursor cursor = bridge.context.getContentResolver()
				.query(Contacts.Phones.CONTENT_URI, projection, null, null,
						"name ASC ");
		while (cursor.moveToNext()) {
			// The scan runs over every row and keeps the last match, so with two entries of the
			// same name the later one in name order wins. A row with a null name does not match.
			if (contactName.equals(cursor.getString(cursor
					.getColumnIndex(Contacts.People.NAME)))) {
				number = cursor.getString(cursor
						.getColumnIndex(Contacts.People.NUMBER));
			}
		}
		cursor.close();
		if (number != null) {		
			final SmsManager sm = SmsManager.getDefault();
			sm.sendTextMessage(number, null, message, null, null);
		}
	}
}
