/*
 * Delivers responses to onResponse as end-tournament-game responses, wrapping other response
 * types.
 */
package com.zenvovex.api.listeners;

import com.zenvovex.api.responses.SKBaseResponse;
import com.zenvovex.api.responses.SKEndTournamentGameResponse;

import unnamed.ResponseListener;

public abstract class SKOnEndTournamentGameListener implements ResponseListener {

	@Override
	public void notifyListener(SKBaseResponse response) {
		if(response instanceof SKEndTournamentGameResponse){
			this.onResponse((SKEndTournamentGameResponse)response);
		}
		else if(response instanceof SKBaseResponse){
			// Keeps status code and message with false for the remaining flag; null input matches
			// neither check and gets no callback.
			this.onResponse(new SKEndTournamentGameResponse(response.getStatusCode(), response.getStatusMessage(),false));
		}
	}
	public abstract void onResponse(SKEndTournamentGameResponse response);

}
