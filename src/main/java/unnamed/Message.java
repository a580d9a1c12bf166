/*
 * One message from a reply: its id, subject and text, its date kept as a string, and the sending
 * user.
 */
package unnamed;

import com.zenvovex.api.items.SKUser;

/**
 * Reply read by ResponseParser.
 */
public class Message {
	private String messageId;
	private String text;
	private String subject;
	private String date;
	private SKUser sender;

	public Message(String messageId, String text, String subject, String date, SKUser sender) {
		this.messageId = messageId;
		this.text = text;
		this.subject = subject;
		this.date = date;
		this.sender = sender;
	}
}
