/*
 * One store category from a reply: its id, title, description and the id of its thumbnail image.
 */
package unnamed;

/**
 * Reply read by ResponseParser.
 */
public class Category {
	private int categoryId;
	private String title;
	private String description;
	private String thumbImageId;

	public Category(int categoryId, String title, String description, String thumbImageId) {
		this.categoryId = categoryId;
		this.title = title;
		this.description = description;
		this.thumbImageId = thumbImageId;
	}
}
