/*
 * Delivers responses to onResponse as tournament-chosen responses, wrapping other response types.
 */
package com.zenvovex.api.listeners;

import com.zenvovex.api.responses.SKBaseResponse;
import com.zenvovex.api.responses.SKTournamentChosenResponse;

import unnamed.ResponseListener;

public abstract class SKOnTournamentChosenListener implements ResponseListener {

	@Override
	public void notifyListener(SKBaseResponse response) {
		if(response instanceof SKTournamentChosenResponse){
			this.onResponse((SKTournamentChosenResponse)response);
		}
		else if(response instanceof SKBaseResponse){
			// Keeps status code and message with null as the third argument; null input matches
			// neither check and gets no callback.
			this.onResponse(new SKTournamentChosenResponse(response.getStatusCode(), response.getStatusMessage(),null));
		}
	}
	public abstract void onResponse(SKTournamentChosenResponse response);

}
