/*
 * Carries an array of avatar groups as a response whose base is built from 0 and "".
 */
package unnamed;

import com.zenvovex.api.responses.SKBaseResponse;

/**
 * Reply read by ResponseParser.
 */
public class GroupList extends SKBaseResponse {
	private AvatarGroup[] groups;

	public GroupList(AvatarGroup[] groups) {
		super(0, "");
		this.groups = groups;
	}
}
