/*
 * Carries one page of messages: the total count, the index of the page's first message and the
 * messages themselves.
 */
package unnamed;

import com.zenvovex.api.responses.SKBaseResponse;

/**
 * Reply read by ResponseParser.
 */
public class MessageList extends SKBaseResponse {
	private int total;
	private int indexOfFirst;
	private Message[] messages;

	public MessageList(int total, int indexOfFirst, Message[] messages) {
		super(0, "");
		this.total = total;
		this.indexOfFirst = indexOfFirst;
		this.messages = messages;
	}
}
