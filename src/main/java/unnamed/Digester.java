package unnamed;

import android.util.Base64;

/**
 * Base64 coding of the sign-in token and of the image data that the server sends.
 */
public class Digester {

	public static String digest(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	public static byte[] decode(String data) {
		return Base64.decode(data, Base64.DEFAULT);
	}
}
