/*
 * Forwards each response passed to notifyListener unchanged to the subclass's onResponse, with no
 * type check or conversion.
 */
package com.zenvovex.api.listeners;

import com.zenvovex.api.responses.SKBaseResponse;

import unnamed.ResponseListener;

public abstract class SKBaseListener implements ResponseListener {

	@Override
	public void notifyListener(SKBaseResponse response) {
		onResponse(response);
	}
	
	public abstract void onResponse(SKBaseResponse response);
}
