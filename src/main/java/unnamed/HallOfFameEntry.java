/*
 * One ranking row: a position, the user at it and that user's score.
 */
package unnamed;

import com.zenvovex.api.items.SKUser;

/**
 * Reply read by ResponseParser.
 */
public class HallOfFameEntry {
	private int position;
	private SKUser user;
	private int score;

	public HallOfFameEntry(int position, SKUser user, int score) {
		this.position = position;
		this.user = user;
		this.score = score;
	}
}
