package com.zenvovex.api.items;

/**
 * Contains information about a user.
 */
public final class SKUser {
	/**
	 * Protected fields in a final class can be reached directly only from com.zenvovex.api.items.
	 * Code in other packages must use the getters.
	 */
	protected String userName = null;
	protected String avatarHeadImageId = null;
	protected String avatarFullImageId = null;
	protected String countryName = null;
	protected String countryImageId = null;
	protected String countryCode = null;

	/**
	 * All six values are strings stored as given. None is checked, so any of them may be null.
	 */
	public SKUser(String userName, String avatarHeadImageId,
			String avatarFullImageId, String countryName,
			String countryImageId, String countryCode) {
		this.userName = userName;
		this.avatarHeadImageId = avatarHeadImageId;
		this.avatarFullImageId = avatarFullImageId;
		this.countryName = countryName;
		this.countryImageId = countryImageId;
		this.countryCode = countryCode;
	}

	/**
	 * 
	 * @return Returns the image id of the whole avatar
	 */
	public String getAvatarFullImageId() {
		return avatarFullImageId;
	}

	/**
	 * 
	 * @return Returns the image id of the head of the avatar
	 */
	public String getAvatarHeadImageId() {
		return avatarHeadImageId;
	}

	/**
	 * 
	 * @return Returns the country code of the user's country
	 */
	public String getCountryCode() {
		return countryCode;
	}

	/**
	 * 
	 * @return Returns the image id of the country
	 */
	public String getCountryImageId() {
		return countryImageId;
	}

	/**
	 * 
	 * @return Returns the country name of the user
	 */
	public String getCountryName() {
		return countryName;
	}

	/**
	 * 
	 * @return Returns the name of the user
	 */
	public String getUserName() {
		return userName;
	}
}
