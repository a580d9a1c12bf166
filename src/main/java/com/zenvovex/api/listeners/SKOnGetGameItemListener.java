/*
 * Delivers responses to onResponse as game-item responses, wrapping other response types.
 */
package com.zenvovex.api.listeners;

import com.zenvovex.api.responses.SKBaseResponse;
import com.zenvovex.api.responses.SKGetGameItemResponse;

import unnamed.ResponseListener;

public abstract class SKOnGetGameItemListener implements ResponseListener {

	@Override
	public void notifyListener(SKBaseResponse response) {
		if(response instanceof SKGetGameItemResponse){
			this.onResponse((SKGetGameItemResponse)response);
		}
		else if(response instanceof SKBaseResponse){
			// Keeps status code and message with null as the third argument; null input passes
			// neither instanceof check, so onResponse is not called.
			this.onResponse(new SKGetGameItemResponse(response.getStatusCode(), response.getStatusMessage(), null));
		}
	}
	
	public abstract void onResponse(SKGetGameItemResponse response);

}
