/*
 * Carries one message string as a response whose base is built from 0 and an empty string.
 */
package unnamed;

import com.zenvovex.api.responses.SKBaseResponse;

/**
 * Reply read by ResponseParser.
 */
public class ViralMessage extends SKBaseResponse {
	private String message;

	public ViralMessage(String message) {
		super(0, "");
		this.message = message;
	}
}
