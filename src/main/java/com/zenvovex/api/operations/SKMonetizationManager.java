package com.zenvovex.api.operations;

import com.zenvovex.api.listeners.SKBaseListener;
import com.zenvovex.api.listeners.SKOnGetAdListener;
import com.zenvovex.api.responses.SKBaseResponse;

import unnamed.ApiRequest;
import unnamed.ApiRequestFactory;
import unnamed.SKClient;
import unnamed.ZenvovexApi;

/**
 * This class exposes the advertisement related APIs.
 */
public final class SKMonetizationManager {
	/**
	 * Unlike the other managers, this class never checks login before sending.
	 */
	private SKClient skApplicationData;

	public SKMonetizationManager(SKClient applicationData) {
		skApplicationData = applicationData;
	}

	/**
	 * Tells the system that an ad was cancelled by the user.
	 * @param adId A string that identifies the ad to cancel (obtained from getAd method).
	 * @param listener A listener to be notified about the status of the operation.
	 */
	public void adCancelled(String adId, SKBaseListener listener) {
		// Only a null adId is rejected; an empty string is sent as is.
		if (adId == null) {
			if (listener != null) {
				listener.notifyListener(new SKBaseResponse(5006, "Invalid parameters values"));
			}
		} else {
			ApiRequest request = new ApiRequestFactory().cancelAd(skApplicationData, adId);
			ZenvovexApi.getInstance().sendWithCallback(request, listener);
		}
	}

	/**
	 * Tells the system that an ad was clicked by the user.
	 * @param adId A string that identifies the ad to click (obtained from getAd method).
	 * @param listener A listener to be notified about the status of the operation.
	 */
	public void adClicked(String adId, SKBaseListener listener) {
		if (adId == null) {
			if (listener != null) {
				listener.notifyListener(new SKBaseResponse(5006, "Invalid parameters values"));
			}
		} else {
			ApiRequest request = new ApiRequestFactory().clickAd(skApplicationData, adId);
			ZenvovexApi.getInstance().sendWithCallback(request, listener);
		}
	}

	/**
	 * Returns an advertisement that will be presented to the user.
	 * @param listener A listener to be notified about the status of the operation.
	 */
	public void getAd(SKOnGetAdListener listener) {
		ApiRequest request = new ApiRequestFactory().getAds(skApplicationData);
		ZenvovexApi.getInstance().sendWithCallback(request, listener);
	}
}
