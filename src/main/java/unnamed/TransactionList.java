/*
 * Carries one page of transactions: the total count, the index of the first one on the page, and
 * the transactions themselves.
 */
package unnamed;

import com.zenvovex.api.responses.SKBaseResponse;

/**
 * Reply read by ResponseParser.
 */
public class TransactionList extends SKBaseResponse {
	private int total;
	private int indexOfFirst;
	private Transaction[] transactions;

	public TransactionList(int total, int indexOfFirst, Transaction[] transactions) {
		super(0, "");
		this.total = total;
		this.indexOfFirst = indexOfFirst;
		this.transactions = transactions;
	}
}
