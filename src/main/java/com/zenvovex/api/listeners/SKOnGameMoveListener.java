/*
 * Delivers responses to onResponse as game-move responses, wrapping other response types.
 */
package com.zenvovex.api.listeners;

import com.zenvovex.api.responses.SKBaseResponse;
import com.zenvovex.api.responses.SKGameMoveResponse;

import unnamed.ResponseListener;

public abstract class SKOnGameMoveListener implements ResponseListener {

	@Override
	public void notifyListener(SKBaseResponse response) {
		if(response instanceof SKGameMoveResponse){
			this.onResponse((SKGameMoveResponse)response);
		}
		else if(response instanceof SKBaseResponse){
			// Keeps status code and message; the four other arguments become null, 0, null and
			// null. Null input gets no callback.
			this.onResponse(new SKGameMoveResponse(response.getStatusCode(), response.getStatusMessage(),null,0,null,null));
		}
	}
	
	public abstract void onResponse(SKGameMoveResponse response);

}
