package com.zenvovex.api.operations;

import com.zenvovex.api.listeners.SKBaseListener;
import com.zenvovex.api.listeners.SKOnEndTournamentGameListener;
import com.zenvovex.api.listeners.SKOnGetSPLeaderboardListener;
import com.zenvovex.api.listeners.SKOnGetSPLobbyListener;
import com.zenvovex.api.listeners.SKOnJoinTournamentListener;
import com.zenvovex.api.responses.SKBaseResponse;
import com.zenvovex.api.responses.SKEndTournamentGameResponse;

import unnamed.ApiRequest;
import unnamed.ApiRequestFactory;
import unnamed.SKClient;
import unnamed.ZenvovexApi;

/**
 * Represents the tournament level functionality of the SDK library.<br>
 * Instances of this class should be obtained by using the getSinglePlayerTools method of
 * SKGameManager.
 * @see SKGameManager
 */
public final class SKSinglePlayerTools {
	/**
	 * Package-private; instances are created only through the package-private constructor, which
	 * SKGameManager calls.
	 */
	SKClient skApplicationData = null;

	SKSinglePlayerTools(SKClient applicationData) {
		skApplicationData = applicationData;
	}

	/**
	 * Ends a single player practice game.
	 * @param score The score the user gained by playing the single player game.
	 * @param level The level the user is currently on.
	 * @param listener A listener to be notified about the status of the operation.
	 */
	public void endPractice(int score, int level, SKBaseListener listener) {
		// Score and level are sent unchecked; a null listener makes a logged-out call silent.
		if (!skApplicationData.isLoggedIn()) {
			if (listener != null) {
				listener.notifyListener(new SKBaseResponse(5014, "user not logged in"));
			}
		} else {
			ApiRequest request = new ApiRequestFactory().endSpPractice(skApplicationData, score, level);
			ZenvovexApi.getInstance().sendWithCallback(request, listener);
		}
	}

	/**
	 * Ends a single player tournament game.
	 * @param tournamentId The ID of the tournament.
	 * @param tournamentGameId The ID of the tournament game being played.
	 * @param score The score the user gained by playing the single player game.
	 * @param level The level the user is currently on.
	 * @param listener A listener to be notified about the status of the operation.
	 */
	public void endTournamentGame(String tournamentId, String tournamentGameId, int score, int level,
			SKOnEndTournamentGameListener listener) {
		if (tournamentGameId == null || tournamentId == null) {
			if (listener != null) {
				// The false flag goes into the response together with the 5006 code.
				listener.onResponse(new SKEndTournamentGameResponse(5006, "Invalid parameters values", false));
			}
		} else {

			ApiRequest request = new ApiRequestFactory().endSinglePlayerGame(skApplicationData, tournamentId,
					tournamentGameId, score, level);
			ZenvovexApi.getInstance().sendWithCallback(request, listener);
		}
	}

	/**
	 * Returns a Single Player tournaments leaderboard (ranking).
	 * @param offset The offset within the list of entrants (used for paging).
	 * @param limit The maximum number of entrants to retrieve.
	 * @param listener A listener to be notified about the status of the operation.
	 */
	public void getLeaderBoard(int offset, int limit, SKOnGetSPLeaderboardListener listener) {
		// Offset and limit are passed through without range checks.
		if (!skApplicationData.isLoggedIn()) {
			if (listener != null) {
				listener.notifyListener(new SKBaseResponse(5014, "user not logged in"));
			}
		} else {
			ApiRequest request = new ApiRequestFactory().getSpLeaderboard(skApplicationData, offset, limit);
			ZenvovexApi.getInstance().sendWithCallback(request, listener);
		}
	}

	/**
	 * Returns a list of the Single Player Lobby board.
	 * @param offset The offset within the list of Entrants (used for paging).
	 * @param limit The maximum number of Entrants to retrieve.
	 * @param listener A listener to be notified about the status of the operation.
	 */
	public void getTournamentLobby(int offset, int limit, SKOnGetSPLobbyListener listener) {
		if (!skApplicationData.isLoggedIn()) {
			if (listener != null) {
				listener.notifyListener(new SKBaseResponse(5014, "user not logged in"));
			}
		} else {
			ApiRequest request = new ApiRequestFactory().getSpLobby(skApplicationData, offset, limit);
			ZenvovexApi.getInstance().sendWithCallback(request, listener);
		}
	}

	/**
	 * Joins the user into a single player tournament of his choice.
	 * @param tournamentId A string that identifies the tournament.
	 * @param listener A listener to be notified about the status of the operation.
	 */
	public void joinTournament(String tournamentId, SKOnJoinTournamentListener listener) {
		// Only login is checked; a null tournamentId is passed to the request factory.
		if (!skApplicationData.isLoggedIn()) {
			if (listener != null) {
				listener.notifyListener(new SKBaseResponse(5014, "user not logged in"));
			}
		} else {
			ApiRequest request = new ApiRequestFactory().joinSpGame(skApplicationData, tournamentId);
			ZenvovexApi.getInstance().sendWithCallback(request, listener);
		}
	}

	/**
	 * Starts a single player practice game.
	 * @param listener A listener to be notified about the status of the operation.
	 */
	public void startPractice(SKBaseListener listener) {
		if (!skApplicationData.isLoggedIn()) {
			if (listener != null) {
				listener.notifyListener(new SKBaseResponse(5014, "user not logged in"));
			}
		} else {
			ApiRequest request = new ApiRequestFactory().startSpPractice(skApplicationData);
			ZenvovexApi.getInstance().sendWithCallback(request, listener);
		}
	}
}
