package com.zenvovex.api.operations;

import com.zenvovex.api.listeners.SKBaseListener;
import com.zenvovex.api.listeners.SKOnGameMoveListener;
import com.zenvovex.api.listeners.SKOnGameStartedListener;
import com.zenvovex.api.listeners.SKOnGetFeeOptionsListener;
import com.zenvovex.api.listeners.SKOnGetTBGamesLobbyListener;
import com.zenvovex.api.listeners.SKOnGetTBLeaderboardListener;
import com.zenvovex.api.responses.SKBaseResponse;

import unnamed.ApiRequest;
import unnamed.ApiRequestFactory;
import unnamed.ListenerRegistry;
import unnamed.ParamBundle;
import unnamed.SKClient;
import unnamed.ZenvovexApi;

/**
 * Represents the Turn Based level functionality of the SDK library.<br>
 * Instances of this class should be obtained by using the getTurnBasedTools method of
 * SKGameManager.
 * @see SKGameManager
 */
public final class SKTurnBasedTools {

	/**
	 * Event codes are sent with makeGameMove. They share numbers with the state codes below (5 is
	 * both CLAIM_LOSE and IN_PROGRESS), so never compare an event with a state.
	 */
	public static final int GAME_EVENT_CLAIM_LOSE = 5;
	public static final int GAME_EVENT_CLAIM_TIE = 7;
	public static final int GAME_EVENT_CLAIM_WIN = 4;
	public static final int GAME_EVENT_MAKING_MOVE = 3;
	public static final int GAME_EVENT_QUIT_GAME = 6;
	public static final int GAME_EVENT_READY_TO_PLAY = 1;
	public static final int GAME_EVENT_STILL_HERE = 9;
	/**
	 * State codes; the in-progress state is 5, while the finished and presence states sit at 50 to
	 * 53.
	 */
	public static final int GAME_STATE_ARE_YOU_HERE = 50;
	public static final int GAME_STATE_IN_PROGRESS = 5;
	public static final int GAME_STATE_LOST = 52;
	public static final int GAME_STATE_TIED = 53;
	public static final int GAME_STATE_WON = 51;

	SKClient skApplicationData = null;

	SKTurnBasedTools(SKClient skApplicationData) {
		this.skApplicationData = skApplicationData;
	}

	/**
	 * Creates a new turn based game.
	 * @param fee The fee to pay for the new game.
	 * @param gameDescription The description of the game.
	 * @param gameSettings The settings of the game.
	 * @param listener A listener to be notified about the status of the operation.
	 */
	public void createNewGame(int fee, String gameDescription, String gameSettings, SKOnGameStartedListener listener) {
		// A null listener makes a logged-out call silent.
		if (!skApplicationData.isLoggedIn()) {
			if (listener != null) {
				listener.notifyListener(new SKBaseResponse(5014, "user not logged in"));
			}
		} else {
			// Fee, description and settings are stored under keys 0, 1 and 2 and attached to the
			// request with setCallback.
			ParamBundle params = new ParamBundle();
			params.putInt(0, fee);
			params.putString(1, gameDescription);
			params.putString(2, gameSettings);
			// Sets the flag that terminatePendingGame needs. It is set before sending, so a
			// pending game can be terminated while the create request is still running.
			ZenvovexApi.getInstance().setGamePending(true);
			ApiRequest request = new ApiRequestFactory().createGame(skApplicationData, fee,
					gameDescription, gameSettings);
			request.setCallback(params);
			// Create, join and move use the long timeout; the other requests keep the default.
			request.setLongTimeout(true);
			ZenvovexApi.getInstance().sendWithCallback(request, listener);
		}
	}

	/**
	 * Ends a practice game.
	 * @param outcome The outcome of the practice game.
	 * @param listener A listener to be notified about the status of the operation.
	 */
	public void endPractice(int outcome, SKBaseListener listener) {
		if (!skApplicationData.isLoggedIn()) {
			if (listener != null) {
				listener.notifyListener(new SKBaseResponse(5014, "user not logged in"));
			}
		} else {
			ApiRequest request = new ApiRequestFactory().practiceEnd(skApplicationData, outcome);
			ZenvovexApi.getInstance().sendWithCallback(request, listener);
		}
	}

	/**
	 * Returns a list of game fees that can be used in turn based games.
	 * @param listener A listener to be notified about the status of the operation.
	 */
	public void getFeeOptions(SKOnGetFeeOptionsListener listener) {
		if (!skApplicationData.isLoggedIn()) {
			if (listener != null) {
				listener.notifyListener(new SKBaseResponse(5014, "user not logged in"));
			}
		} else {
			// Fee options come from the config request.
			ApiRequest request = new ApiRequestFactory().getConfig(skApplicationData);
			ZenvovexApi.getInstance().sendWithCallback(request, listener);
		}
	}

	/**
	 * Returns lobby of turn based games where the user can chose an available game to join.
	 * @param offset The offset within the list of available games (used for paging).
	 * @param limit The maximum number of available games to retrieve.
	 * @param listener A listener to be notified about the status of the operation.
	 */
	public void getGamesLobby(int offset, int limit, SKOnGetTBGamesLobbyListener listener) {
		if (!skApplicationData.isLoggedIn()) {
			if (listener != null) {
				listener.notifyListener(new SKBaseResponse(5014, "user not logged in"));
			}
		} else {
			ApiRequest request = new ApiRequestFactory().getTbLobby(skApplicationData, offset, limit);
			ZenvovexApi.getInstance().sendWithCallback(request, listener);
		}
	}

	/**
	 * Returns the turn based games leaderboard (ranking).
	 * @param offset The offset within the leaderboard (used for paging).
	 * @param limit The maximum number of entries to retrieve.
	 * @param listener A listener to be notified about the status of the operation.
	 */
	public void getLeaderBoard(int offset, int limit, SKOnGetTBLeaderboardListener listener) {
		if (!skApplicationData.isLoggedIn()) {
			if (listener != null) {
				listener.notifyListener(new SKBaseResponse(5014, "user not logged in"));
			}
		} else {
			ApiRequest request = new ApiRequestFactory().getTbLeaderboard(skApplicationData, offset, limit);
			ZenvovexApi.getInstance().sendWithCallback(request, listener);
		}
	}

	/**
	 * Method for the competitor or the opponent to join the game after choosing a specific turn based game.
	 * @param gameId The ID of the game to join.
	 * @param listener A listener to be notified about the status of the operation.
	 */
	public void joinGame(String gameId, SKOnGameStartedListener listener) {
		if (!skApplicationData.isLoggedIn()) {
			if (listener != null) {
				listener.notifyListener(new SKBaseResponse(5014, "user not logged in"));
			}
		} else {
			// Login is checked before gameId here, the reverse of the item methods in
			// SKGameManager.
			if (gameId == null) {
				if (listener != null) {
					listener.notifyListener(new SKBaseResponse(5006, "Invalid parameters values"));
				}
			} else {
				ApiRequest request = new ApiRequestFactory().joinGame(skApplicationData, gameId);
				request.setLongTimeout(true);
				ZenvovexApi.getInstance().sendWithCallback(request, listener);
			}
		}
	}

	/**
	 * Method for making moves in the game.
	 * @param gameId The ID of the game to play.
	 * @param event The game event of the move.
	 * @param payload The move data.
	 * @param chatline A chat line sent with the move.
	 * @param listener A listener to be notified about the status of the operation.
	 */
	public void makeGameMove(String gameId, int event, String payload, String chatline, SKOnGameMoveListener listener) {
		// Login is checked first; a null gameId is caught only after the request is built.
		if (!skApplicationData.isLoggedIn()) {
			if (listener != null) {
				listener.notifyListener(new SKBaseResponse(5014, "user not logged in"));
			}
		} else {
			// Note the argument order: payload comes before event in the factory call.
			ApiRequest request = new ApiRequestFactory().makeGameMove(skApplicationData, gameId, payload, event,
					chatline);
			request.setLongTimeout(true);
			// A request built for a null gameId is dropped without being sent.
			if (gameId == null) {
				if (listener != null) {
					listener.notifyListener(new SKBaseResponse(5006, "Invalid parameters values"));
				}
			} else {
				ZenvovexApi.getInstance().sendWithCallback(request, listener);
			}
		}
	}

	/**
	 * Creates a rematch for a completed game.
	 * @param gameId The ID of the completed game.
	 * @param listener A listener to be notified about the status of the operation.
	 */
	public void requestRematch(String gameId, SKOnGameStartedListener listener) {
		if (!skApplicationData.isLoggedIn()) {
			if (listener != null) {
				listener.notifyListener(new SKBaseResponse(5014, "user not logged in"));
			}
		} else {
			if (gameId == null) {
				if (listener != null) {
					listener.notifyListener(new SKBaseResponse(5006, "Invalid parameters values"));
				}
			} else {
				ApiRequest request = new ApiRequestFactory().rematchGame(skApplicationData, gameId);
				ZenvovexApi.getInstance().sendWithCallback(request, listener);
			}
		}
	}

	/**
	 * Starts a practice game.
	 * @param listener A listener to be notified about the status of the operation.
	 */
	public void startPractice(SKBaseListener listener) {
		if (!skApplicationData.isLoggedIn()) {
			if (listener != null) {
				listener.notifyListener(new SKBaseResponse(5014, "user not logged in"));
			}
		} else {
			ApiRequest request = new ApiRequestFactory().startPracticeGame(skApplicationData);
			ZenvovexApi.getInstance().sendWithCallback(request, listener);
		}
	}

	/**
	 * Terminates a pending game.
	 * @param listener A listener to be notified about the status of the operation.
	 */
	public void terminatePendingGame(SKBaseListener listener) {
		if (!skApplicationData.isLoggedIn()) {
			if (listener != null) {
				listener.notifyListener(new SKBaseResponse(5014, "user not logged in"));
			}
		} else {
			// The check and the clear run under ZenvovexApi.lock, so of two calls running at once
			// only one can find the flag set.
			synchronized (ZenvovexApi.lock) {
				// The flag is set by createNewGame; without it the call answers 5013.
				if (!ZenvovexApi.getInstance().isGamePending()) {
					if (listener != null) {
						listener.onResponse(new SKBaseResponse(5013, "terminate game failed."));
					}
				} else {
					ListenerRegistry.getInstance().setBaseListener(listener);
					if (ZenvovexApi.getInstance().isGamePending()) {
						ZenvovexApi.getInstance().setGamePending(false);
					}
				}
			}
		}
	}
}
