package com.zenvovex.api.items;

public final class SKTournamentEntry {
	/**
	 * These -1 starting values never survive, because the sole constructor assigns every field.
	 */
	private int id = -1;
	private int fee = -1;
	private int pot = -1;
	private int participatedBefore;
	private int gamesLeft;
	/**
	 * The end time is kept as the string given, with no parsing or format check.
	 */
	private String endTime;

	public SKTournamentEntry(int gameId, int gameFee, int gamePot, int participated, int gamesLeft, String endTime){
		this.id = gameId;
		this.fee = gameFee;
		this.pot = gamePot;
		this.participatedBefore = participated;
		this.gamesLeft = gamesLeft;
		this.endTime = endTime;
	}
	/**
	 * 
	 * @return Returns the time the tournament ends
	 */
	public String getEndTime() {
		return endTime;
	}
	/**
	 * 
	 * @return Returns the fee of the tournament
	 */
	public int getFee() {
		return fee;
	}
	/**
	 * 
	 * @return Returns the number of games left in this tournament
	 */
	public int getGamesLeft() {
		return gamesLeft;
	}
	/**
	 * 
	 * @return Returns the id of the tournament
	 */
	public int getId() {
		return id;
	}
	/**
	 * 
	 * @return Returns the user's earlier participation in the tournament
	 */
	public int getParticipatedBefore() {
		return participatedBefore;
	}
	/**
	 * 
	 * @return Returns the pot
	 */
	public int getPot() {
		return pot;
	}
}
