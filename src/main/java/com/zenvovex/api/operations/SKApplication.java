package com.zenvovex.api.operations;

import android.content.Context;

import com.zenvovex.api.listeners.SKBaseListener;
import com.zenvovex.api.listeners.SKOnGetPersistentDataListener;

import unnamed.SKClient;

/**
 * Represents the application level functionality of the SDK library.<br>
 * Allows logging in and obtaining references to other sub systems
 * of the SDK library.
 */
public final class SKApplication {
	/**
	 * Single client shared by every manager this class hands out, so they all see the same login
	 * state and credentials.
	 */
	private SKClient applicationData;

	/**
	 * The arguments go straight to SKClient; nothing is validated here.
	 */
	public SKApplication(String id, String key, String secret, String version, int distributorId) {
		applicationData = new SKClient(id, key, secret, version, distributorId);
	}

	/**
	 * Deletes the current user's persistent data.
	 * @param listener A listener to be notified about the status of the operation.
	 */
	public void deletePersistentData(SKBaseListener listener) {
		applicationData.deletePersistentData(listener);

	}

	/**
	 * The managers come from the shared client, so their login checks all follow the same
	 * isLoggedIn state.
	 */
	public SKGameManager getGameManager() {
		return applicationData.getGameManager();
	}

	public SKMonetizationManager getMonetizationManager() {
		return applicationData.getMonetizationManager();
	}

	/**
	 * Gets the current user's persistent data.
	 * @param listener A listener to be notified about the status of the operation.
	 */
	public void getPersistentData(SKOnGetPersistentDataListener listener) {
		applicationData.getPersistentData(listener);
	}

	public SKUIManager getUIManager() {
		return applicationData.getUiManager();
	}

	public SKUserManager getUserManager() {
		return applicationData.getUserManager();
	}

	/**
	 * Returns a Boolean value indicating whether the current user is logged in.
	 * @return true if the current user is logged in.
	 */
	public boolean isLoggedIn() {
		// Every manager operation that checks login uses this same client state and answers 5014
		// while it is false.
		return applicationData.isLoggedIn();

	}

	/**
	 * Logs in the user.
	 * @param context Should be a valid android Context.
	 * @param screenWidth The screen width of the device the app is currently running on.
	 * @param screenHeight The screen height of the device the app is currently running on.
	 * @param deviceId The id of the device the app is currently running on.
	 * @param userAgent The user agent of the device.
	 * @param listener A listener to be notified about the status of the operation.
	 */
	public void login(Context context, int screenWidth, int screenHeight, String deviceId, String userAgent,
			SKBaseListener listener) {
		// Login is done by initializing the shared client with device details; the result goes to
		// the listener, not a return value.
		applicationData.initialize(context, screenWidth, screenHeight, deviceId, userAgent, listener);
	}

	/**
	 * Logs out the current user.
	 * @param listener A listener to be notified about the status of the operation.
	 */
	public void logout(SKBaseListener listener) {
		applicationData.logout(listener);

	}

	/**
	 * Stores the current user's persistent data.
	 * @param data Any string value to save for the current user.
	 * @param listener A listener to be notified about the status of the operation.
	 */
	public void storePersistentData(String data, SKBaseListener listener) {
		applicationData.storePersistentData(data, listener);
	}
}
