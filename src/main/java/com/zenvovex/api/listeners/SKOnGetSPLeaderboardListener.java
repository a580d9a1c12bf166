/*
 * Delivers responses to onResponse as single-player leaderboard responses, wrapping other response
 * types.
 */
package com.zenvovex.api.listeners;

import com.zenvovex.api.responses.SKBaseResponse;
import com.zenvovex.api.responses.SKGetSPGameLeaderboardResponse;

import unnamed.ResponseListener;

public abstract class SKOnGetSPLeaderboardListener implements ResponseListener {

	@Override
	public void notifyListener(SKBaseResponse response) {
		if(response instanceof SKGetSPGameLeaderboardResponse){
			this.onResponse((SKGetSPGameLeaderboardResponse)response);
		}
		else if(response instanceof SKBaseResponse){
			// Keeps status code and message, filling the rest with -1, -1, null and null; null
			// input matches neither check and gets no callback.
			this.onResponse(new SKGetSPGameLeaderboardResponse(response.getStatusCode(), response.getStatusMessage(),-1,-1,null,null));
		}
	}

	public abstract void onResponse(SKGetSPGameLeaderboardResponse response);

}
