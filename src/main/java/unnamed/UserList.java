/*
 * Carries one page of users: the total count, the index of the first user on the page, and the
 * users themselves.
 */
package unnamed;

import com.zenvovex.api.items.SKUser;
import com.zenvovex.api.responses.SKBaseResponse;

/**
 * Reply read by ResponseParser.
 */
public class UserList extends SKBaseResponse {
	private int total;
	private int indexOfFirst;
	private SKUser[] users;

	public UserList(int total, int indexOfFirst, SKUser[] users) {
		super(0, "");
		this.total = total;
		this.indexOfFirst = indexOfFirst;
		this.users = users;
	}
}
