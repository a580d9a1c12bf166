package com.zenvovex.api.items;

public final class SKTurnbasedLeaderboardEntry {
	/**
	 * The rating is held as a String here, unlike the int rating in SKTurnbasedGameEntry.
	 */
	private String elo =null;
	private int gamesWon =-1;
	private int gamesLost=-1;
	private int gamesTied=-1;
	private int position = -1;
	private SKUser user = null;
	/**
	 * Counts arrive as won, lost, then tied. The -1 and null starting values above are always
	 * overwritten here.
	 */
	public SKTurnbasedLeaderboardEntry(int leaderboardPosition, SKUser userObject, String gameRating, int numberGamesWon, int numberGamesLost, int numberGamesTied){
		this.position = leaderboardPosition;
		this.user = userObject;
		this.elo = gameRating;
		this.gamesWon = numberGamesWon;
		this.gamesLost = numberGamesLost;
		this.gamesTied = numberGamesTied;
	}

	/**
	 * 
	 * @return Returns  ELO rating of the user
	 */
	public String getELO() {
		return elo;
	}

	/**
	 * 
	 * @return Returns the number of games the user lost
	 */
	public int getNumberOfGamesLost() {
		return gamesLost;
	}

	/**
	 * 
	 * @return Returns the number of games the user tied
	 */
	public int getNumberOfGamesTied() {
		return gamesTied;
	}

	/**
	 * Returns the number of games the user won
	 */
	public int getNumberOfGamesWon() {
		return gamesWon;
	}
	
	/**
	 * 
	 * @return Returns the position of the user on the leaderboard
	 */
	public int getPosition() {
		return position;
	}

	/**
	 * 
	 * @return Returns the user of the entry
	 */
	public SKUser getUser() {
		return user;
	}
}
