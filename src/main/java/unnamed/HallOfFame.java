/*
 * Carries one page of a hall of fame: the total count, the index of the page's first entry, the
 * entries themselves and a separate myEntry.
 */
package unnamed;

import com.zenvovex.api.responses.SKBaseResponse;

/**
 * Reply read by ResponseParser.
 */
public class HallOfFame extends SKBaseResponse {
	private int total;
	private int indexOfFirst;
	private HallOfFameEntry[] entries;
	private HallOfFameEntry myEntry;

	public HallOfFame(int total, int indexOfFirst, HallOfFameEntry[] entries, HallOfFameEntry myEntry) {
		super(0, "");
		this.total = total;
		this.indexOfFirst = indexOfFirst;
		this.entries = entries;
		this.myEntry = myEntry;
	}
}
