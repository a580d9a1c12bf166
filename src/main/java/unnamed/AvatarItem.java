/*
 * One avatar item from a reply: its id and name, its price and currency, whether it is owned and
 * active, an image id, and its x, y and z positions.
 */
package unnamed;

/**
 * Reply read by ResponseParser.
 */
public class AvatarItem {
	private int itemId;
	private String itemName;
	/**
	 * A boxed Float, so the price may be null.
	 */
	private Float price;
	private String priceCurrency;
	private boolean owned;
	private String imageId;
	private int xPos;
	private int yPos;
	private int zPos;
	private boolean active;

	public AvatarItem(int itemId, String itemName, Float price, String priceCurrency, boolean owned, String imageId, int xPos, int yPos, int zPos, boolean active) {
		this.itemId = itemId;
		this.itemName = itemName;
		this.price = price;
		this.priceCurrency = priceCurrency;
		this.owned = owned;
		this.imageId = imageId;
		this.xPos = xPos;
		this.yPos = yPos;
		this.zPos = zPos;
		this.active = active;
	}
}
