/*
 * Delivers responses to onResponse as persistent-data responses, wrapping other response types.
 */
package com.zenvovex.api.listeners;

import com.zenvovex.api.responses.SKBaseResponse;
import com.zenvovex.api.responses.SKGetPersistentDataResponse;

import unnamed.ResponseListener;

public abstract class SKOnGetPersistentDataListener implements ResponseListener {

	@Override
	public void notifyListener(SKBaseResponse response) {
		if(response instanceof SKGetPersistentDataResponse){
			this.onResponse((SKGetPersistentDataResponse)response);
		}
		else if(response instanceof SKBaseResponse){
			// Keeps status code and message with null as the third argument; null input matches
			// neither check and gets no callback.
			this.onResponse(new SKGetPersistentDataResponse(response.getStatusCode(), response.getStatusMessage(), null));
		}
	}
	public abstract void onResponse(SKGetPersistentDataResponse response);

}
