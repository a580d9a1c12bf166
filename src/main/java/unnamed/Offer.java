/*
 * One store offer from a reply: its id, title, description, thumbnail image id, a MIME type and a
 * product id, all set only through the constructor.
 */
package unnamed;

/**
 * Reply read by ResponseParser.
 */
public class Offer {
	private int offerId;
	private String title;
	private String description;
	private String thumbImageId;
	private String mimeType;
	private String productId;

	public Offer(int offerId, String title, String description, String thumbImageId, String mimeType, String productId) {
		this.offerId = offerId;
		this.title = title;
		this.description = description;
		this.thumbImageId = thumbImageId;
		this.mimeType = mimeType;
		this.productId = productId;
	}
}
