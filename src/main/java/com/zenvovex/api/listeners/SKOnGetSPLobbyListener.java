/*
 * Delivers responses to onResponse as single-player lobby responses, wrapping other response
 * types.
 */
package com.zenvovex.api.listeners;

import com.zenvovex.api.responses.SKBaseResponse;
import com.zenvovex.api.responses.SKGetSPGamesLobbyResponse;

import unnamed.ResponseListener;

public abstract class SKOnGetSPLobbyListener implements ResponseListener {

	@Override
	public void notifyListener(SKBaseResponse response) {
		if(response instanceof SKGetSPGamesLobbyResponse){
			this.onResponse((SKGetSPGamesLobbyResponse)response);
		}
		else if(response instanceof SKBaseResponse){
			// Keeps status code and message with -1, -1 and null for the rest; null input matches
			// neither check and gets no callback.
			this.onResponse(new SKGetSPGamesLobbyResponse(response.getStatusCode(), response.getStatusMessage(),-1,-1,null));
		}
	}
	
	public abstract void onResponse(SKGetSPGamesLobbyResponse response);

}
