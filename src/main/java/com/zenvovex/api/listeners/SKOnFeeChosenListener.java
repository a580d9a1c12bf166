/*
 * Delivers responses to onResponse as fee-chosen responses, wrapping other response types.
 */
package com.zenvovex.api.listeners;

import com.zenvovex.api.responses.SKBaseResponse;
import com.zenvovex.api.responses.SKFeeChosenResponse;

import unnamed.ResponseListener;

public abstract class SKOnFeeChosenListener implements ResponseListener {

	@Override
	public void notifyListener(SKBaseResponse response) {
		if(response instanceof SKFeeChosenResponse){
			this.onResponse((SKFeeChosenResponse)response);
		}
		else if(response instanceof SKBaseResponse){
			// Keeps status code and message and sets the extra field to 0 rather than -1; null
			// input gets no callback.
			this.onResponse(new SKFeeChosenResponse(response.getStatusCode(), response.getStatusMessage(), 0));
		}
	}
	
	
	
	public abstract void onResponse(SKFeeChosenResponse response);

}
