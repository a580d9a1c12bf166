/*
 * Delivers responses to onResponse as fee-options responses, wrapping other response types.
 */
package com.zenvovex.api.listeners;

import com.zenvovex.api.responses.SKBaseResponse;
import com.zenvovex.api.responses.SKGetFeeOptionsResponse;

import unnamed.ResponseListener;

public abstract class SKOnGetFeeOptionsListener implements ResponseListener {

	@Override
	public void notifyListener(SKBaseResponse response) {
		if(response instanceof SKGetFeeOptionsResponse){
			this.onResponse((SKGetFeeOptionsResponse)response);
		}
		else if(response instanceof SKBaseResponse){
			// Keeps status code and message and sets all three remaining fields to -1; null input
			// matches neither check and gets no callback.
			this.onResponse(new SKGetFeeOptionsResponse(response.getStatusCode(), response.getStatusMessage(), -1,-1,-1));
		}
	}
	
	public abstract void onResponse(SKGetFeeOptionsResponse response);

}
