/*
 * Carries one page of the store: the total count, the index of the first item on the page, and its
 * categories and offers.
 */
package unnamed;

import com.zenvovex.api.responses.SKBaseResponse;

/**
 * Reply read by ResponseParser.
 */
public class Store extends SKBaseResponse {
	private int total;
	private int indexOfFirst;
	private Category[] categories;
	private Offer[] offers;

	public Store(int total, int indexOfFirst, Category[] categories, Offer[] offers) {
		super(0, "");
		this.total = total;
		this.indexOfFirst = indexOfFirst;
		this.categories = categories;
		this.offers = offers;
	}
}
