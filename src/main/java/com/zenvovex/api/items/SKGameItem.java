package com.zenvovex.api.items;

public final class SKGameItem {
	private String description;
	private int amount;
	private String id;
	private String title;
	/**
	 * Arguments run id, title, description, amount. There are no setters, so these values stay
	 * fixed for the object's life.
	 */
	public SKGameItem(String id, String title, String description, int amount) {
		this.id = id;
		this.title = title;
		this.description = description;
		this.amount = amount;
	}
	/**
	 * 
	 * @return Returns the amount of this item
	 */
	public int getAmount() {
		return amount;
	}
	/**
	 * 
	 * @return Returns the description of this item
	 */
	public String getDescription() {
		return description;
	}
	/**
	 * 
	 * @return Returns the id of this item
	 */
	public String getId() {
		return id;
	}
	/**
	 * 
	 * @return Returns the title of this item
	 */
	public String getTitle() {
		return title;
	}
}
