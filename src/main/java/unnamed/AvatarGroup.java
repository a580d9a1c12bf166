/*
 * Carries one avatar group, with its id, name and item array, as a response object with code 0 and
 * an empty message, logging each value as it is stored.
 */
package unnamed;

import com.zenvovex.api.responses.SKBaseResponse;

public class AvatarGroup extends SKBaseResponse {
	private int groupId = -1;

	private String groupName = null;

	private AvatarItem[] avatarItems = null;

	public AvatarGroup(int groupId, String groupName, AvatarItem[] avatarItems) {

		super(0, "");

		Logger.log("AvatarGroupItem CLASS: ", 2, false);

		this.groupId = groupId;
		Logger.log("groupId: " + groupId, 2, false);

		this.groupName = groupName;
		Logger.log("groupName: " + groupName, 2, false);

		this.avatarItems = avatarItems;
		Logger.log("avaterItems: " + this.avatarItems, 2, false);
	}
}
