/*
 * One transaction row from a reply: its date as a string, the amount, a reason and a comment.
 */
package unnamed;

/**
 * Reply read by ResponseParser.
 */
public class Transaction {
	private String date;
	private int amount;
	private String reason;
	private String comment;

	public Transaction(String date, int amount, String reason, String comment) {
		this.date = date;
		this.amount = amount;
		this.reason = reason;
		this.comment = comment;
	}
}
