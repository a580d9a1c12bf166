/*
 * Delivers responses to onResponse as turn-based-game-chosen responses, wrapping other response
 * types.
 */
package com.zenvovex.api.listeners;

import com.zenvovex.api.responses.SKBaseResponse;
import com.zenvovex.api.responses.SKTurnbasedGameChosenResponse;

import unnamed.ResponseListener;

public abstract class SKOnTurnbasedGameChosenListener implements ResponseListener {

	@Override
	public void notifyListener(SKBaseResponse response) {
		if(response instanceof SKTurnbasedGameChosenResponse){
			this.onResponse((SKTurnbasedGameChosenResponse)response);
		}
		else if(response instanceof SKBaseResponse){
			// Keeps status code and message with null as the third argument; null input matches
			// neither instanceof check and gets no callback.
			this.onResponse(new SKTurnbasedGameChosenResponse(response.getStatusCode(), response.getStatusMessage(),null));
		}
	}
	public abstract void onResponse(SKTurnbasedGameChosenResponse response);

}
