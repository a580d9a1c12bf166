/*
 * Keeps one process-wide set of callbacks: a context, listeners for fee, tournament and turn-based
 * game choices, and a base listener. The choice tasks read a listener from here, call it once and
 * set it back to null. A caller must therefore register again before each choice it wants to hear
 * about.
 */
package unnamed;

import android.content.Context;

import com.zenvovex.api.listeners.SKBaseListener;
import com.zenvovex.api.listeners.SKOnFeeChosenListener;
import com.zenvovex.api.listeners.SKOnTournamentChosenListener;
import com.zenvovex.api.listeners.SKOnTurnbasedGameChosenListener;

public class ListenerRegistry {
	private static ListenerRegistry instance = null;

	private ListenerRegistry() {
	}

	/**
	 * Creates the single instance on first use and returns that same object on every later call.
	 */
	public static ListenerRegistry getInstance() {
		if (instance == null) {
			instance = new ListenerRegistry();
		}
		return instance;
	}

	private Context context = null;

	private SKOnTurnbasedGameChosenListener turnbasedGameListener = null;

	private SKOnFeeChosenListener feeListener = null;

	private SKOnTournamentChosenListener tournamentListener = null;
	
	private SKBaseListener baseListener = null;
	
	public void setContext(Context context) {
		this.context = context;
	}

	public void setBaseListener(SKBaseListener baseListener) {
		this.baseListener = baseListener;
	}
	
	/**
	 * Passing null clears the listener; FeeChosenTask does this after its one call.
	 */
	public void setFeeListener(SKOnFeeChosenListener feeListener) {
		this.feeListener = feeListener;
	}
	
	public void setTournamentListener(
			SKOnTournamentChosenListener tournamentListener) {
		this.tournamentListener = tournamentListener;
	}
	
	public void setTurnbasedGameListener(
			SKOnTurnbasedGameChosenListener turnbasedGameListener) {
		this.turnbasedGameListener = turnbasedGameListener;
	}

	public SKOnTurnbasedGameChosenListener getTurnbasedGameListener() {
		return turnbasedGameListener;
	}

	public SKOnFeeChosenListener getFeeListener() {
		return feeListener;
	}

	public SKOnTournamentChosenListener getTournamentListener() {
		return tournamentListener;
	}

	public SKBaseListener getBaseListener() {
		return baseListener;
	}

	public Context getContext() {
		return context;
	}
	
}
