package unnamed;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keyed hash (HMAC-SHA1, as hex) used in the sign-in token.
 */
public class Signer {

	public String sign(String value, String key) {
		try {
			Mac mac = Mac.getInstance("HmacSHA1");
			// HMAC pads its key with zero bytes, so one zero byte stands for an empty key
			byte[] keyBytes = key.length() == 0 ? new byte[1] : key.getBytes("UTF-8");
			mac.init(new SecretKeySpec(keyBytes, "HmacSHA1"));
			StringBuilder hex = new StringBuilder();
			for (byte b : mac.doFinal(value.getBytes("UTF-8"))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
