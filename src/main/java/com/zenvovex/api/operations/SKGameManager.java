package com.zenvovex.api.operations;

import com.zenvovex.api.listeners.SKBaseListener;
import com.zenvovex.api.listeners.SKOnAchievementListener;
import com.zenvovex.api.listeners.SKOnGetGameItemListener;
import com.zenvovex.api.responses.SKBaseResponse;

import unnamed.ApiRequest;
import unnamed.ApiRequestFactory;
import unnamed.SKClient;
import unnamed.ZenvovexApi;

/**
 * Represents the game level functionality of the SDK library.<br>
 * Allows getting references to other sub systems of the SDK library.<br>
 * Instances of this class are returned by the getGameManager method of SKApplication.
 */
public class SKGameManager {
	/**
	 * Package-private and shared with both tool objects built below.
	 */
	SKClient skApplicationData = null;
	private SKTurnBasedTools skTurnBasedTools;
	private SKSinglePlayerTools skSinglePlayerTools;

	/**
	 * Both tool objects are built once, here, on the same client, so the getters always return the
	 * same instances.
	 */
	public SKGameManager(SKClient skApplicationData) {
		this.skApplicationData = skApplicationData;
		skTurnBasedTools = new SKTurnBasedTools(skApplicationData);
		skSinglePlayerTools = new SKSinglePlayerTools(skApplicationData);
	}

	/**
	 * Awards a game item to the current user.
	 * 
	 * @param itemId
	 *            A string that identifies the item to be awarded.
	 * @param amount
	 *            The quantity of items to be awarded.
	 * @param listener
	 *            A listener to be notified about the status of the operation.
	 */
	public void awardGameItem(String itemId, int amount, SKBaseListener listener) {
		// Parameters are checked before login, so bad input reports 5006 even when logged out.
		// Zero and negative amounts are rejected.
		if (itemId == null || amount < 1) {
			if (listener != null) {
				listener.onResponse(new SKBaseResponse(5006, "Invalid parameters values"));
			}
		} else {
			// With a null listener, a logged-out call has no effect and reports nothing.
			if (!skApplicationData.isLoggedIn()) {
				if (listener != null) {
					listener.notifyListener(new SKBaseResponse(5014, "user not logged in"));
				}
			} else {
				ApiRequest request = new ApiRequestFactory().giveItem(skApplicationData, itemId, amount);
				ZenvovexApi.getInstance().sendWithCallback(request, listener);
			}
		}
	}

	/**
	 * Gets a list of Achievements for the current user.
	 * 
	 * @param offset
	 *            The offset within the list of Achievements (used for paging).
	 * @param limit
	 *            The maximum number of Achievements to retrieve.
	 * @param listener
	 *            A listener to be notified about the status of the operation.
	 */
	public void getAchievements(int offset, int limit, SKOnAchievementListener listener) {
		// Offset and limit are passed on unchecked; paging limits are left to the server.
		if (!skApplicationData.isLoggedIn()) {
			if (listener != null) {
				listener.notifyListener(new SKBaseResponse(5014, "user not logged in"));
			}
		} else {
			ApiRequest request = new ApiRequestFactory().getAchievements(skApplicationData, offset, limit);
			ZenvovexApi.getInstance().sendWithCallback(request, listener);
		}
	}

	public SKSinglePlayerTools getSinglePlayerTools() {
		return skSinglePlayerTools;
	}

	public SKTurnBasedTools getTurnBasedTools() {
		return skTurnBasedTools;
	}

	/**
	 * Gets the game items of the current user.
	 * 
	 * @param listener
	 *            A listener to be notified about the status of the operation.
	 */
	public void getUserGameItems(SKOnGetGameItemListener listener) {
		if (!skApplicationData.isLoggedIn()) {
			if (listener != null) {
				listener.notifyListener(new SKBaseResponse(5014, "user not logged in"));
			}
		} else {
			ApiRequest request = new ApiRequestFactory().getItems(skApplicationData);
			ZenvovexApi.getInstance().sendWithCallback(request, listener);
		}
	}

	/**
	 * Unlocks an achievement for the current user.
	 * 
	 * @param achievementId
	 *            The ID of the achievement.
	 * @param listener
	 *            A listener to be notified about the status of the operation.
	 */
	public void unlockAchievement(long achievementId, SKBaseListener listener) {
		if (!skApplicationData.isLoggedIn()) {
			if (listener != null) {
				listener.notifyListener(new SKBaseResponse(5014, "user not logged in"));
			}
		} else {
			ApiRequest request = new ApiRequestFactory().unlockAchievement(skApplicationData, achievementId);
			ZenvovexApi.getInstance().sendWithCallback(request, listener);
		}
	}

	/**
	 * Uses or spends a game item of the current user.
	 * 
	 * @param itemId
	 *            A string that identifies the game item.
	 * @param amount
	 *            The quantity of items to be used.
	 * @param listener
	 *            A listener to be notified about the status of the operation.
	 */
	public void useGameItem(String itemId, int amount, SKBaseListener listener) {
		// Same order as awardGameItem: parameter check (5006) first, then login check (5014).
		if (itemId == null || amount < 1) {
			if (listener != null) {
				listener.onResponse(new SKBaseResponse(5006, "Invalid parameters values"));
			}
		} else {
			if (!skApplicationData.isLoggedIn()) {
				if (listener != null) {
					listener.notifyListener(new SKBaseResponse(5014, "user not logged in"));
				}
			} else {
				ApiRequest request = new ApiRequestFactory().useItem(skApplicationData, itemId, amount);
				ZenvovexApi.getInstance().sendWithCallback(request, listener);
			}
		}
	}
}
