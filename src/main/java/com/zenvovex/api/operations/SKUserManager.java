package com.zenvovex.api.operations;

import com.zenvovex.api.listeners.SKBaseListener;
import com.zenvovex.api.listeners.SKOnGetUserProfileListener;
import com.zenvovex.api.responses.SKBaseResponse;

import unnamed.ApiRequest;
import unnamed.ApiRequestFactory;
import unnamed.CredentialStore;
import unnamed.SKClient;
import unnamed.ZenvovexApi;

/**
 * Represents the user level functionality of the SDK library.
 */
public final class SKUserManager {
	/**
	 * Used for the login check; getCurrentUsername does not use it.
	 */
	private SKClient skApplication;

	public SKUserManager(SKClient skApplication) {
		this.skApplication = skApplication;
	}

	/**
	 * Gets the current user's username.
	 * @return The current user's username.
	 */
	public String getCurrentUsername() {
		// Read from CredentialStore without checking login, so the result does not depend on
		// isLoggedIn.
		return CredentialStore.getInstance().getUsername();
	}

	/**
	 * Gets the current user's profile information.
	 * @param listener A listener to be notified about the status of the operation.
	 */
	public void getProfile(SKOnGetUserProfileListener listener) {
		if (!skApplication.isLoggedIn()) {
			if (listener != null) {
				listener.notifyListener(new SKBaseResponse(5014, "user not logged in"));
			}
		} else {
			ApiRequest request = new ApiRequestFactory().getProfile(skApplication);
			ZenvovexApi.getInstance().sendWithCallback(request, listener);
		}
	}

	/**
	 * Add a specific user (identified by username) to the current user buddy list.
	 * @param username Username to add to buddy list.
	 * @param listener A listener to be notified about the status of the operation.
	 */
	public void requestBuddy(String username, SKBaseListener listener) {
		// A null listener makes a logged-out call silent.
		if (!skApplication.isLoggedIn()) {
			if (listener != null) {
				listener.notifyListener(new SKBaseResponse(5014, "user not logged in"));
			}
		} else {
			// A null or empty username is sent unchecked.
			ApiRequest request = new ApiRequestFactory().addBuddy(skApplication, username);
			ZenvovexApi.getInstance().sendWithCallback(request, listener);
		}
	}
}
