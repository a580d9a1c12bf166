package com.zenvovex.api.items;

public final class SKTurnbasedGameEntry {
	/**
	 * These null and -1 starting values are always replaced, because the only constructor assigns
	 * all eight fields.
	 */
	private String gameId = null;
	private int fee = -1;
	private int pot = -1;
	private String description= null;
	private String settings = null;
	private SKUser owner = null;
	private int elo = -1;
	private String gameAppVersion = null;
	/**
	 * Argument order differs from field order: the rating comes before the owner, and the owner
	 * before version, description and settings.
	 */
	public SKTurnbasedGameEntry(String gameId, int gameFee, int gamePot, int gameElo, SKUser userItem, String gameAppVersion, String description, String settings) {
		this.gameId = gameId;
		this.fee = gameFee;
		this.pot = gamePot;
		this.elo = gameElo;
		this.gameAppVersion = gameAppVersion;
		this.description = description;
		this.settings = settings;
		this.owner = userItem;
	}
	/**
	 * 
	 * @return Returns the description
	 */
	public String getDescription() {
		return description;
	}
	/**
	 * 
	 * @return Returns the version of the game
	 */
	public String getGameAppVersion() {
		return gameAppVersion;
	}
	/**
	 * 
	 * @return Returns the ELO rating of the game
	 */
	public int getGameELO() {
		return elo;
	}
	/**
	 * 
	 * @return Returns the fee of the game
	 */
	public int getGameFee() {
		return fee;
	}
	/**
	 * 
	 * @return Returns the id of the game
	 */
	public String getGameId() {
		return gameId;
	}
	/**
	 * 
	 * @return Returns the user of the game's owner
	 */
	public SKUser getGameOwner() {
		return owner;
	}
	/**
	 * 
	 * @return Returns the pot of the game
	 */
	public int getGamePot() {
		return pot;
	}
	/**
	 * 
	 * @return Returns the settings of the game
	 */
	public String getSettings() {
		return settings;
	}

}
