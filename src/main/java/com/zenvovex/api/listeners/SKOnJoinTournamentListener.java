/*
 * Delivers responses to onResponse as join-tournament responses, wrapping other response types.
 */
package com.zenvovex.api.listeners;

import com.zenvovex.api.responses.SKBaseResponse;
import com.zenvovex.api.responses.SKJoinTournamentResponse;

import unnamed.ResponseListener;

public abstract class SKOnJoinTournamentListener implements ResponseListener {

	@Override
	public void notifyListener(SKBaseResponse response) {
		if(response instanceof SKJoinTournamentResponse){
			this.onResponse((SKJoinTournamentResponse)response);
		}
		else if(response instanceof SKBaseResponse){
			// Keeps status code and message with both remaining fields null; null input matches
			// neither check and gets no callback.
			this.onResponse(new SKJoinTournamentResponse(response.getStatusCode(), response.getStatusMessage(),null,null));
		}
	}
	
	public abstract void onResponse(SKJoinTournamentResponse response);

}
