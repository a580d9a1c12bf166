/*
 * Delivers responses to onResponse as turn-based leaderboard responses, wrapping other response
 * types.
 */
package com.zenvovex.api.listeners;

import com.zenvovex.api.responses.SKBaseResponse;
import com.zenvovex.api.responses.SKGetTBLeaderboardResponse;

import unnamed.ResponseListener;

public abstract class SKOnGetTBLeaderboardListener implements ResponseListener {

	@Override
	public void notifyListener(SKBaseResponse response) {
		if(response instanceof SKGetTBLeaderboardResponse){
			this.onResponse((SKGetTBLeaderboardResponse)response);
		}
		else if(response instanceof SKBaseResponse){
			// Keeps status code and message, filling the rest with -1, -1, null and null; null
			// input matches neither check and gets no callback.
			this.onResponse(new SKGetTBLeaderboardResponse(response.getStatusCode(), response.getStatusMessage(), -1,-1,null,null));
		}
	}

	public abstract void onResponse(SKGetTBLeaderboardResponse response);

}
