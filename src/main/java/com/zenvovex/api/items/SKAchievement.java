package com.zenvovex.api.items;

public final class SKAchievement {
	private String description;
	private int achievementId;
	private String imgId;
	private String title;
	private boolean unlocked;
	
	/**
	 * The image id comes last in the arguments, after the unlocked flag, so positional string
	 * arguments must not be swapped with title or description.
	 */
	public SKAchievement(int achievementId, String title, String description, boolean unlocked, String imgAchievementId) {
		this.achievementId = achievementId;
		this.title = title;
		this.description = description;
		this.unlocked = unlocked;
		this.imgId = imgAchievementId;
	}
	/**
	 * 
	 * @return Returns the description of the achievement
	 */
	public String getDescription() {
		return description;
	}
	/**
	 * 
	 * @return Returns the ID of the achievement
	 */
	public int getId() {
		return achievementId;
	}
	/**
	 * 
	 * @return Returns the image ID 
	 */
	public String getImgId() {
		return imgId;
	}
	/**
	 * 
	 * @return Returns the title of the achievement
	 */
	public String getTitle() {
		return title;
	}
	/**
	 * 
	 * @return Returns true if the achievement is unlocked
	 */
	public boolean isUnlocked() {
		return unlocked;
	}
}
