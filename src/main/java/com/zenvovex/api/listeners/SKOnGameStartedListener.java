/*
 * Delivers responses to onResponse as game-started responses, wrapping other response types.
 */
package com.zenvovex.api.listeners;

import com.zenvovex.api.responses.SKBaseResponse;
import com.zenvovex.api.responses.SKGameStartedResponse;

import unnamed.ResponseListener;

public abstract class SKOnGameStartedListener implements ResponseListener {

	@Override
	public void notifyListener(SKBaseResponse response) {
		if(response instanceof SKGameStartedResponse){
			this.onResponse((SKGameStartedResponse)response);
		}
		else if(response instanceof SKBaseResponse){
			// Keeps status code and message and fills the nine other arguments with -1 and null;
			// null input matches neither check and gets no callback.
			this.onResponse(new SKGameStartedResponse(response.getStatusCode(), response.getStatusMessage(),-1,null,null,null, -1,-1,null,null,null));
		}
	}
	
	public abstract void onResponse(SKGameStartedResponse response);

}
