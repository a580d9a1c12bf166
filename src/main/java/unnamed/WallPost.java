/*
 * One wall post from a reply: its text, its id and the user who posted it.
 */
package unnamed;

import com.zenvovex.api.items.SKUser;

/**
 * Reply read by ResponseParser.
 */
public class WallPost {
	private String text;
	private int postId;
	private SKUser user;

	public WallPost(String text, int postId, SKUser user) {
		this.text = text;
		this.postId = postId;
		this.user = user;
	}
}
