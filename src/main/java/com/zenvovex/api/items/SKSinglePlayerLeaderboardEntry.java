package com.zenvovex.api.items;

public final class SKSinglePlayerLeaderboardEntry {
	private int numOfGamesPlayed;
	/**
	 * These -1 and null starting values never reach a getter: the only constructor assigns every
	 * field.
	 */
	private int position = -1;
	private SKUser user = null;
	private int highScore = -1;
	/**
	 * Arguments run games played, position, user, high score.
	 */
	public SKSinglePlayerLeaderboardEntry(int numOfPlayed, int leaderboardPosition, SKUser userObject, int highScore){
		this.numOfGamesPlayed = numOfPlayed;
		this.position = leaderboardPosition;
		this.user = userObject;
		this.highScore = highScore;
	}
	/**
	 * 
	 * @return Returns the highest score of the user
	 */
	public int getHighScore() {
		return highScore;
	}
	/**
	 * 
	 * @return Returns the number of games the user has played
	 */
	public int getNumOfGamesPlayed() {
		return numOfGamesPlayed;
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
	 * @return Returns the user
	 */
	public SKUser getUser() {
		return user;
	}
}
