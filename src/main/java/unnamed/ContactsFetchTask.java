/*
 * Reads the name of every phone entry from the device's contacts provider, sorted by name. It then
 * hands them as one string to the page in the bridge's WebView by calling its recievecontacts
 * JavaScript function.
 */
package unnamed;

import android.database.Cursor;
import android.provider.Contacts;

import com.zenvovex.deviceSpecific.ui.screens.JavaScriptInterface;

public class ContactsFetchTask implements Runnable {
	final JavaScriptInterface bridge;

	public ContactsFetchTask(JavaScriptInterface bridge) {
		this.bridge = bridge;
	}

	public void run() {
		String names = "";
		final String[] projection = new String[] { Contacts.People.NAME,
				Contacts.People.NUMBER, Contacts.People.TYPE,
				Contacts.People.LABEL, Contacts.People._ID };

		final Cursor cursor = bridge.context.getContentResolver()
				.query(Contacts.Phones.CONTENT_URI, projection, null, null,
						"name ASC ");
		// Each name is followed by '|', so contacts Ann and Bob give "Ann|Bob|"; with no rows the
		// page receives an empty string.
		while (cursor.moveToNext()) {
			names += cursor.getString(cursor
					.getColumnIndex(Contacts.People.NAME))
					+ "|";
		}
		cursor.close();
		// escape the names so they stay inside the JavaScript string literal
		final String escapedNames = names.replace("\\", "\\\\").replace("'", "\\'");
		bridge.webView.loadUrl("javascript:recievecontacts('" + escapedNames + "')");
	}
}
