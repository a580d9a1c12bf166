package com.zenvovex.api.operations;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zenvovex.api.listeners.SKOnFeeChosenListener;
import com.zenvovex.api.listeners.SKOnGetImageListener;
import com.zenvovex.api.listeners.SKOnTournamentChosenListener;
import com.zenvovex.api.listeners.SKOnTurnbasedGameChosenListener;
import com.zenvovex.api.responses.SKBaseResponse;
import com.zenvovex.deviceSpecific.ui.screens.SKUIView;

import unnamed.ApiRequest;
import unnamed.ApiRequestFactory;
import unnamed.ListenerRegistry;
import unnamed.Logger;
import unnamed.ProgressManager;
import unnamed.ResponseListener;
import unnamed.SKClient;
import unnamed.ZenvovexApi;
import unnamed.WebDialog;

/**
 * This class exposes to the developer the User Interface of the platform.
 */
public final class SKUIManager {
	private SKClient skApplicationData;

	public SKUIManager(SKClient application) {
		skApplicationData = application;
	}

	/**
	 * Screen IDs for showScreen. Any value not listed makes setURL return null.
	 */
	public static final int ACHIEVEMENTS_GAME = 16;
	public static final int ACHIEVEMENTS_SOCIAL = 15;
	public static final int AVATAR_MAKER = 2;
	public static final int BUDDY_LIST = 3;
	public static final int COINS_HISTORY = 14;
	public static final int COINS_STORE = 13;
	public static final int DASHBOARD = 0;
	public static final int GAME_ITEM_STORE = 12;
	public static final int GLOBAL_STORE = 11;
	public static final int INBOX = 6;
	public static final int LEADERBOARD_SINGLEPLAYER = 10;
	public static final int LEADERBOARD_SOCIAL = 8;
	public static final int LEADERBOARD_TURNBASED = 9;
	public static final int MORE_GAMES = 7;
	public static final int MY_PROFILE = 1;
	public static final int SEARCH_BUDDY = 4;
	public static final int WALL = 5;

	/**
	 * Returns true on error. Checks run in order: context, then network, then login, and only the
	 * first failure is reported. The listener is notified before the Toast is shown.
	 */
	private boolean checkAndShowErrorToast(Context context, ResponseListener listener) {
		boolean error = false;
		// The null context is checked first because every later branch needs the context for a
		// Toast or the network check.
		if (context == null) {
			error = true;
			if (listener != null) {
				listener.notifyListener(new SKBaseResponse(5006, "Invalid Context parameter"));
			}
		} else if (!ZenvovexApi.isNetworkAvailable(context)) {
			error = true;
			if (listener != null) {
				listener.notifyListener(new SKBaseResponse(5011, "Failed to connect to network!"));
			}
			Toast.makeText(context, "Failed to connect to network!", Toast.LENGTH_LONG).show();
		} else if (!skApplicationData.isLoggedIn()) {
			error = true;
			if (listener != null) {
				listener.notifyListener(new SKBaseResponse(5014, "User not logged in!"));
			}
			Toast.makeText(context, "User not logged in!", Toast.LENGTH_LONG).show();
		}
		return error;
	}

	/**
	 * Writes the static SKUIView.url as a side effect and returns it, or null for an unknown ID.
	 * An unknown ID leaves the previous URL in place.
	 */
	private String setURL(int screenId) {
		boolean error = false;
		switch (screenId) {
			case DASHBOARD:
				SKUIView.url = ZenvovexApi.getBaseUrl() + "WEBVIEW/screens/main";
				break;
			case MY_PROFILE:
				SKUIView.url = ZenvovexApi.getBaseUrl() + "WEBVIEW/profile/get";
				break;
			case AVATAR_MAKER:
				SKUIView.url = ZenvovexApi.getBaseUrl() + "WEBVIEW/avatar/get";
				break;
			case BUDDY_LIST:
				SKUIView.url = ZenvovexApi.getBaseUrl() + "WEBVIEW/buddies/get";
				break;
			case SEARCH_BUDDY:
				SKUIView.url = ZenvovexApi.getBaseUrl() + "WEBVIEW/buddies/search";
				break;
			case WALL:
				SKUIView.url = ZenvovexApi.getBaseUrl() + "WEBVIEW/wall/get";
				break;
			case MORE_GAMES:
				SKUIView.url = ZenvovexApi.getBaseUrl() + "WEBVIEW/more/get";
				break;
			case INBOX:
				SKUIView.url = ZenvovexApi.getBaseUrl() + "WEBVIEW/inbox/get";
				break;
			case LEADERBOARD_SINGLEPLAYER:
				SKUIView.url = ZenvovexApi.getBaseUrl() + "WEBVIEW/spgame/leaderboard";
				break;
			case LEADERBOARD_TURNBASED:
				SKUIView.url = ZenvovexApi.getBaseUrl() + "WEBVIEW/tbgame/leaderboard";
				break;
			case LEADERBOARD_SOCIAL:
				SKUIView.url = ZenvovexApi.getBaseUrl() + "WEBVIEW/hof/get";
				break;
			case GLOBAL_STORE:
				SKUIView.url = ZenvovexApi.getBaseUrl() + "WEBVIEW/catalog/show";
				break;
			case GAME_ITEM_STORE:
				SKUIView.url = ZenvovexApi.getBaseUrl() + "WEBVIEW/catalog/show?category_id=32";
				break;
			case ACHIEVEMENTS_SOCIAL:
				SKUIView.url = ZenvovexApi.getBaseUrl() + "WEBVIEW/achievement/get";
				break;
			case ACHIEVEMENTS_GAME:
				// Only this screen adds the app ID, which limits the achievements list to this
				// application.
				SKUIView.url = ZenvovexApi.getBaseUrl() + "WEBVIEW/achievement/get?app_id=" + skApplicationData.getAppId();
				break;
			case COINS_HISTORY:
				SKUIView.url = ZenvovexApi.getBaseUrl() + "WEBVIEW/coins/history";
				break;
			case COINS_STORE:
				SKUIView.url = ZenvovexApi.getBaseUrl() + "WEBVIEW/coins/show";
				break;
			default:
				error = true;
				break;
		}
		return error ? null : SKUIView.url;
	}

	/**
	 * The Intent carries no URL, so callers must set SKUIView.url before calling this. A null
	 * user agent or IMEI is sent as an empty string, never as null.
	 */
	private void show(Context context, ResponseListener listener) {
		try {
			Intent intent = new Intent(context, SKUIView.class);
			intent.putExtra("sdkversion", skApplicationData.getSdkVersion());
			intent.putExtra("cookie", skApplicationData.getSessionId());
			intent.putExtra("appkey", skApplicationData.getApiKey());
			intent.putExtra("appsecret", skApplicationData.getApiSecret());
			intent.putExtra("appversion", skApplicationData.getAppVersion());
			intent.putExtra("appdist", Integer.toString(skApplicationData.getPlatform()));
			intent.putExtra("screenwidth", Integer.toString(skApplicationData.getScreenWidth()));
			intent.putExtra("screenheight", Integer.toString(skApplicationData.getScreenHeight()));
			if (null != skApplicationData.getUserAgent()) {
				intent.putExtra("useragent", skApplicationData.getUserAgent());
			} else {
				intent.putExtra("useragent", "");
			}
			if (null != skApplicationData.getImei()) {
				intent.putExtra("imei", skApplicationData.getImei());
			} else {
				intent.putExtra("imei", "");
			}
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			Logger.logError("showScreen", e, 16);
		}
	}

	/**
	 * Gets images for the given identifiers.
	 * @param imagesIdsArray The image identifiers.
	 * @param listener A listener to be notified about the status of the operation.
	 */
	public void getImage(String[] imagesIdsArray, SKOnGetImageListener listener) {
		if (imagesIdsArray == null) {
			if (listener != null) {
				listener.notifyListener(new SKBaseResponse(5006, "Invalid parameters values"));
			}
		} else {
			if (!skApplicationData.isLoggedIn()) {
				if (listener != null) {
					listener.notifyListener(new SKBaseResponse(5014, "user not logged in"));
				}
			} else {
				ApiRequest request = new ApiRequestFactory().getImages(skApplicationData, imagesIdsArray, false);
				ZenvovexApi.getInstance().sendWithCallback(request, listener);
			}
		}
	}

	/**
	 * Shows a list of fees that are configured for turnbased game.<br>
	 * The user is asked to choose one of the fees.
	 * @param context Should be a valid android Context.
	 * @param listener A listener to be notified about the status of the operation.
	 */
	public void showChooseFeeScreen(Context context, SKOnFeeChosenListener listener) {
		// The listener goes to ListenerRegistry, not to the dialog; the dialog only gets the URL
		// and session values.
		if (!checkAndShowErrorToast(context, listener)) {
			ListenerRegistry.getInstance().setFeeListener(listener);
			new WebDialog(
					context,
					ZenvovexApi.getBaseUrl() + "WEBVIEW/tbgame/choosefee",
					null, null, null,
					skApplicationData.getSessionId(),
					skApplicationData.getApiKey(),
					skApplicationData.getApiSecret(),
					skApplicationData.getAppVersion(),
					Integer.toString(skApplicationData.getPlatform()),
					skApplicationData.getUserAgent(),
					skApplicationData.getImei(),
					skApplicationData.getSdkVersion()).load();
			// The progress dialog is shown after load() is called.
			ProgressManager.getInstance().show(context, "", "please wait...");
		}
	}

	/**
	 * Shows a specific screen of the user interface according to an identifier that should
	 * correspond with the compile time constants of this class.
	 * @param context Should be a valid android Context.
	 * @param screen The screen identifier.
	 */
	public void showScreen(Context context, int screen) {
		// setURL runs first because show() reads the static URL it stores. An invalid ID is
		// reported by Toast only.
		if (setURL(screen) == null) {
			Toast.makeText(context, "Invalid screen identifier!", Toast.LENGTH_LONG).show();
		} else {
			// A null listener is passed, so this overload reports errors by Toast only.
			if (!checkAndShowErrorToast(context, null)) {
				show(context, null);
			}
		}
	}

	/**
	 * Shows a list of Single player tournaments specific for that game.<br>
	 * The user is asked to select a specific tournament.<br>
	 * @param context Should be a valid android Context.
	 * @param listener A listener to be notified about the status of the operation.
	 */
	public void showSinglePlayerTournamentsScreen(Context context, SKOnTournamentChosenListener listener) {
		// The listener is registered before the screen is launched; on an error it is never
		// registered.
		if (!checkAndShowErrorToast(context, listener)) {
			ListenerRegistry.getInstance().setTournamentListener(listener);

			SKUIView.url = ZenvovexApi.getBaseUrl() + "webview/spgame/lobby";
			show(context, listener);
		}
	}

	/**
	 * Shows a list of turn based games that were previously created by other
	 * players and can be joined or played.<br>
	 * The user is asked to select a specific game.
	 * @param context Should be a valid android Context.
	 * @param listener A listener to be notified about the status of the operation.
	 */
	public void showTurnbasedGamesLobbyScreen(Context context, SKOnTurnbasedGameChosenListener listener) {
		if (!checkAndShowErrorToast(context, listener)) {
			ListenerRegistry.getInstance().setTurnbasedGameListener(listener);

			// The URL is set right before show(), which reads it.
			SKUIView.url = ZenvovexApi.getBaseUrl() + "WEBVIEW/tbgame/lobby";
			show(context, listener);
		}
	}
}
