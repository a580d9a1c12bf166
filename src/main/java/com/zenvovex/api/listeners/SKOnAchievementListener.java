/*
 * Delivers responses to onResponse as achievement responses, wrapping other response types.
 */
package com.zenvovex.api.listeners;

import com.zenvovex.api.responses.SKBaseResponse;
import com.zenvovex.api.responses.SKGetAchievementsResponse;

import unnamed.ResponseListener;

public abstract class SKOnAchievementListener implements ResponseListener{

	@Override
	public void notifyListener(SKBaseResponse response) {
		if(response instanceof SKGetAchievementsResponse){
			this.onResponse((SKGetAchievementsResponse)response);
		}
		else if(response instanceof SKBaseResponse){
			// Keeps status code and message, with -1, -1 and null for the rest; null input passes
			// neither check and gets no callback.
			this.onResponse(new SKGetAchievementsResponse(response.getStatusCode(), response.getStatusMessage(),-1,-1,null));
		}
	}
	public abstract void onResponse(SKGetAchievementsResponse response);

}
