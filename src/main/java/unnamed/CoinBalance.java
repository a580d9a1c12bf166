/*
 * Carries a coin count as a response whose base is built from 0 and an empty string.
 */
package unnamed;

import com.zenvovex.api.responses.SKBaseResponse;

/**
 * Reply read by ResponseParser.
 */
public class CoinBalance extends SKBaseResponse {
	private int coins;

	public CoinBalance(int coins) {
		super(0, "");
		this.coins = coins;
	}
}
