/*
 * Delivers responses to onResponse as ad responses, wrapping other response types.
 */
package com.zenvovex.api.listeners;

import com.zenvovex.api.responses.SKBaseResponse;
import com.zenvovex.api.responses.SKGetAdResponse;

import unnamed.ResponseListener;

public abstract class SKOnGetAdListener implements ResponseListener {

	@Override
	public void notifyListener(SKBaseResponse response) {
		if(response instanceof SKGetAdResponse){
			this.onResponse((SKGetAdResponse)response);
		}
		else if(response instanceof SKBaseResponse){
			// Keeps status code and message with the four remaining fields null; null input
			// matches neither check and gets no callback.
			this.onResponse(new SKGetAdResponse(response.getStatusCode(), response.getStatusMessage(), null, null, null,null));
		}
	}
	
	public abstract void onResponse(SKGetAdResponse response);

}
