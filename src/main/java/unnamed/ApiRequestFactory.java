/*
 * Turns each server call of a game client into a ready ApiRequest. Most public methods collect
 * name/value pairs, copy them into a String array, and construct an ApiRequest from the client, a
 * request id and a method code. They then set a path and, where needed, parameters or a body.
 * Optional inputs are left out when null or, for ints, when -1, so the array holds only the pairs
 * that apply. The factory keeps no state, so its methods can be called in any order and each call
 * returns a new request.
 */
package unnamed;

import android.util.Base64;

import java.util.Vector;

/**
 * Builds one ApiRequest per server call. Parameters are a flat String array of alternating name
 * and value entries, for example {"ad_id", "42"}. Each request also gets a numeric id, an HTTP
 * method code (0 GET unless noted, 2 PUT, 3 DELETE) and a path.
 */
public class ApiRequestFactory
{

	// Builds the login/register token: apiKey:username:hash(apiSecret,username):hash(password,apiSecret):platform:appVersion, in Base64
	private String buildSignature(String apiKey, String apiSecret, String appVersion, int platform, String username, String password) {

		// The two sign calls take their arguments in different orders (secret then username,
		// password then secret); swapping either pair changes every token.
		Signer signer = new Signer();
		String firstHash = signer.sign(apiSecret, username);
		String secondHash = signer.sign(password, apiSecret);

		// The field order and the ":" separators fix the exact string that is encoded. Reordering
		// fields or changing the separator changes every token. The platform is written in decimal,
		// so 7 becomes "7".
		String secret = apiKey + ":" + username + ":" + firstHash + ":" + secondHash + ":" + Integer.toString(platform) + ":" + appVersion;
		// String.getBytes() uses the platform default charset, so the token of non-ASCII input
		// depends on that charset.
		return Base64.encodeToString(secret.getBytes(), Base64.NO_WRAP);

	}

	/**
	 * There is nothing to set up; the factory holds no fields.
	 */
	public ApiRequestFactory() {
	}

	/**
	 * register and login build their token from the same six inputs, so equal credentials give
	 * equal tokens. The requests differ in id (22 vs 23) and path, and login adds device pairs.
	 */
	public ApiRequest register(SKClient sKClient, String sdkVersion, String apiKey, String apiSecret, String appVersion, int platform, String username, String password) {

		Vector callParams = new Vector();

		// The token pair comes first and sdk_ver second, so the array is {"token", t, "sdk_ver",
		// v}.
		String token = buildSignature(apiKey, apiSecret, appVersion, platform, username, password);
		callParams.addElement("token");
		callParams.addElement(token);
		callParams.addElement("sdk_ver");
		callParams.addElement(sdkVersion);

		// copyInto keeps insertion order, so each name stays directly before its value. The array
		// is sized to the vector, so it has no trailing null slots.
		String[] rq = new String[callParams.size()];
		callParams.copyInto(rq);

		ApiRequest request = new ApiRequest(sKClient, 22, 0);
		request.setParams(rq);
		request.setPath("api/auth/register");
		return request;

	}

	/**
	 * login sends the register pairs plus screen size and two optional device values. Screen width
	 * and height are always sent, even when they are -1.
	 */
	public ApiRequest login(SKClient sKClient, String sdkVersion, String apiKey, String apiSecret, String appVersion, int platform, String username, String password, int screenWidth, int screenHeight, String userAgent, String imei) {

		Vector callParams = new Vector();

		String token = buildSignature(apiKey, apiSecret, appVersion, platform, username, password);
		callParams.addElement("token");
		callParams.addElement(token);
		callParams.addElement("sdk_ver");
		callParams.addElement(sdkVersion);
		// Integer.toString writes the size in decimal, so 480 becomes "480". Unlike getAds, -1 is
		// not filtered here and goes out as "-1".
		callParams.addElement("screen_width");
		callParams.addElement(Integer.toString(screenWidth));
		callParams.addElement("screen_height");
		callParams.addElement(Integer.toString(screenHeight));
		// A null userAgent or imei drops both its name and its value, so the array stays even in
		// length. With both null it has 8 entries; with both set it has 12.
		if (userAgent != null) {
			callParams.addElement("user_agent");
			callParams.addElement(userAgent);
		}
		if (imei != null) {
			callParams.addElement("imei");
			callParams.addElement(imei);
		}

		String[] rq = new String[callParams.size()];
		callParams.copyInto(rq);

		ApiRequest request = new ApiRequest(sKClient, 23, 0);
		request.setParams(rq);
		request.setPath("api/auth/login");
		return request;

	}

	/**
	 * logout takes no parameters, and setParams is never called on its request.
	 */
	public ApiRequest logout(SKClient sKClient) {

		ApiRequest request = new ApiRequest(sKClient, 24, 0);
		request.setPath("api/auth/logout");
		return request;


	}

	/**
	 * Like logout, this request carries only client, id, method code and path.
	 */
	public ApiRequest getProfile(SKClient sKClient) {

		ApiRequest request = new ApiRequest(sKClient, 61, 0);
		request.setPath("api/profile/get");
		return request;


	}

	public ApiRequest getGameData(SKClient sKClient) {

		ApiRequest request = new ApiRequest(sKClient, 1104, 0);
		request.setPath("api/game/data");
		return request;

	}

	public ApiRequest deleteGameData(SKClient sKClient) {

		// The same path as getGameData, with its own request id (1503) and the method DELETE (3).
		ApiRequest request = new ApiRequest(sKClient, 1503, 3);
		request.setPath("api/game/data");
		return request;

	}

	public ApiRequest storeGameData(SKClient sKClient, String data) {

		// The data is the body of the PUT (2) and is not sent as a parameter.
		ApiRequest request = new ApiRequest(sKClient, 1501, 2);
		request.setPath("api/game/data");
		request.setBody(data);
		return request;

	}

	/**
	 * app_id is always first. Screen size and user agent are read from the client at call time,
	 * and each is skipped when the client reports -1 or null. For example, width 320, height -1
	 * and a null agent give {"app_id", id, "screen_width", "320"}.
	 */
	public ApiRequest getAds(SKClient sKClient) {

		Vector callParams = new Vector();

		callParams.addElement("app_id");
		callParams.addElement(sKClient.getAppId());

		if (sKClient.getScreenWidth() != -1) {
			callParams.addElement("screen_width");
			callParams.addElement(Integer.toString(sKClient.getScreenWidth()));
		}

		if (sKClient.getScreenHeight() != -1) {
			callParams.addElement("screen_height");
			callParams.addElement(Integer.toString(sKClient.getScreenHeight()));
		}

		if (sKClient.getUserAgent() != null) {
			callParams.addElement("user_agent");
			callParams.addElement(sKClient.getUserAgent());
		}

		String[] rq = new String[callParams.size()];
		callParams.copyInto(rq);

		ApiRequest request = new ApiRequest(sKClient, 1306, 0);
		request.setPath("api/ads/get");
		request.setParams(rq);
		return request;

	}

	/**
	 * The single pair is unconditional, so a fixed two-slot array is built directly instead of
	 * using a Vector.
	 */
	public ApiRequest clickAd(SKClient sKClient, String adId) {
		String[] rq = new String[2];
		rq[0] = "ad_id";
		rq[1] = adId;
		ApiRequest request = new ApiRequest(sKClient, 1304, 0);
		request.setPath("api/ads/click");
		request.setParams(rq);
		return request;
	}

	/**
	 * Same shape as clickAd; only the id and path differ.
	 */
	public ApiRequest cancelAd(SKClient sKClient, String adId) {
		String[] rq = new String[2];
		rq[0] = "ad_id";
		rq[1] = adId;
		ApiRequest request = new ApiRequest(sKClient, 1305, 0);
		request.setPath("api/ads/cancel");
		request.setParams(rq);
		return request;
	}

	/**
	 * An offset or limit of -1 leaves that pair out. Offset 0 with limit 20 gives {"offset", "0",
	 * "limit", "20"}; offset -1 with limit 20 gives {"limit", "20"}.
	 */
	public ApiRequest getTbLobby(SKClient sKClient, int offset, int limit) {

		Vector callParams = new Vector();

		if (offset != -1) {
			callParams.addElement("offset");
			callParams.addElement(Integer.toString(offset));
		}

		if (limit != -1) {
			callParams.addElement("limit");
			callParams.addElement(Integer.toString(limit));
		}

		ApiRequest request = new ApiRequest(sKClient, 43, 0);
		request.setPath("api/tbgame/lobby");

		// When both values are -1, setParams is skipped entirely rather than given an empty array.
		if (callParams.size() != 0) {

			String[] params = new String[callParams.size()];
			callParams.copyInto(params);
			request.setParams(params);

		}

		return request;

	}


	/**
	 * This follows the getTbLobby scheme, with its own id and path.
	 */
	public ApiRequest getTbLeaderboard(SKClient sKClient, int offset, int limit) {

		Vector callParams = new Vector();

		if (offset != -1) {
			callParams.addElement("offset");
			callParams.addElement(Integer.toString(offset));
		}

		if (limit != -1) {
			callParams.addElement("limit");
			callParams.addElement(Integer.toString(limit));
		}

		ApiRequest request = new ApiRequest(sKClient, 31, 0);
		request.setPath("api/tbgame/leaderboard");

		if (callParams.size() != 0) {

			String[] params = new String[callParams.size()];
			callParams.copyInto(params);
			request.setParams(params);

		}
		
		return request;

	}

	public ApiRequest startPracticeGame(SKClient sKClient) {
		ApiRequest request = new ApiRequest(sKClient, 1102, 0);
		request.setPath("api/tbgame/practicestart");
		return request;
	}

	/**
	 * The outcome is always sent as a decimal string, so 1 becomes "1".
	 */
	public ApiRequest practiceEnd(SKClient sKClient, int outcome) {

		Vector callParams = new Vector();

		callParams.addElement("outcome");
		callParams.addElement(Integer.toString(outcome));

		String[] rq = new String[callParams.size()];
		callParams.copyInto(rq);

		ApiRequest request = new ApiRequest(sKClient, 1103, 0);
		request.setPath("api/tbgame/practiceend");
		request.setParams(rq);

		return request;

	}

	/**
	 * fee is always sent. The description goes out under the name "teaser_text", and a null
	 * description or settingsString drops that pair.
	 */
	public ApiRequest createGame(SKClient sKClient, int fee, String description, String settingsString) {

		Vector callParams = new Vector();

		callParams.addElement("fee");
		callParams.addElement(Integer.toString(fee));

		if (description != null) {
			callParams.addElement("teaser_text");
			callParams.addElement(description);
		}

		if (settingsString != null) {
			callParams.addElement("settings_string");
			callParams.addElement(settingsString);
		}

		ApiRequest request = new ApiRequest(sKClient, 1105, 0);
		request.setPath("api/tbgame/new");

		if (callParams.size() != 0) {

			String[] params = new String[callParams.size()];
			callParams.copyInto(params);
			request.setParams(params);

		}

		return request;

	}

	public ApiRequest joinGame(SKClient sKClient, String gameId) {

		String[] rq = new String[2];

		rq[0] = "game_id";
		rq[1] = gameId;

		ApiRequest request = new ApiRequest(sKClient, 1107, 0);
		request.setPath("api/tbgame/join");
		request.setParams(rq);

		return request;

	}

	/**
	 * The pairs go out in a fixed order: game_id, game_event, then payload and chat when present.
	 * For example, gameEvent 2, a null payload and msg "hi" give {"game_id", id, "game_event",
	 * "2", "chat", "hi"}.
	 */
	public ApiRequest makeGameMove(SKClient sKClient, String gameId, String payload, int gameEvent, String msg) {

		String[] rq = null;

		Vector callParams = new Vector();

		callParams.addElement("game_id");
		callParams.addElement(gameId);
		callParams.addElement("game_event");
		callParams.addElement(Integer.toString(gameEvent));

		if (payload != null) {
			callParams.addElement("payload");
			callParams.addElement(payload);
		}

		if (msg != null) {
			callParams.addElement("chat");
			callParams.addElement(msg);
		}

		rq = new String[callParams.size()];
		callParams.copyInto(rq);

		ApiRequest request = new ApiRequest(sKClient, 1108, 0);

		request.setPath("api/tbgame/move");

		request.setParams(rq);

		return request;

	}


	/**
	 * Both pairs are always sent; amount is written in decimal.
	 */
	public ApiRequest useItem(SKClient sKClient, String itemId, int amount) {

		Vector callParams = new Vector();

		callParams.addElement("item_id");
		callParams.addElement(itemId);
		callParams.addElement("amount");
		callParams.addElement(Integer.toString(amount));

		String[] rq = new String[callParams.size()];

		callParams.copyInto(rq);

		ApiRequest request = new ApiRequest(sKClient, 1110, 0);

		request.setPath("api/game/useitem");

		request.setParams(rq);

		return request;

	}

	public ApiRequest getItems(SKClient sKClient) {

		ApiRequest request = new ApiRequest(sKClient, 1109, 0);

		request.setPath("api/game/getitems");

		return request;


	}

	/**
	 * This mirrors useItem, but the item is named by "product_id" instead of "item_id".
	 */
	public ApiRequest giveItem(SKClient sKClient, String productId, int amount) {

		Vector callParams = new Vector();

		callParams.addElement("product_id");
		callParams.addElement(productId);
		callParams.addElement("amount");
		callParams.addElement(Integer.toString(amount));

		String[] rq = new String[callParams.size()];

		callParams.copyInto(rq);

		ApiRequest request = new ApiRequest(sKClient, 1504, 0);

		request.setPath("api/game/giveitem");

		request.setParams(rq);

		return request;

	}

	/**
	 * This is the only builder with no client argument; it passes null as the SKClient.
	 */
	public ApiRequest cancelPayment(String orderId, int reason) {

		// order_id must stay before reason, and each name stays directly before its value.
		String[] rq = new String[4];

		rq[0] = "order_id";
		rq[1] = orderId;
		rq[2] = "reason";
		rq[3] = Integer.toString(reason);

		ApiRequest request = new ApiRequest(null, 1002, 0);

		request.setPath("api/payment/cancel");

		request.setParams(rq);

		return request;

	}

	/**
	 * The name "qp" is repeated with three different values. The array keeps all three pairs
	 * because it is an ordered list; moving to a keyed structure would keep only one of them.
	 */
	public ApiRequest getConfig(SKClient sKClient) {
		Vector callParams = new Vector();
		callParams.addElement("qp");
		callParams.addElement("max_fee");
		callParams.addElement("qp");
		callParams.addElement("min_fee");
		callParams.addElement("qp");
		callParams.addElement("version");
		String[] rq = new String[callParams.size()];
		callParams.copyInto(rq);
		ApiRequest request = new ApiRequest(sKClient, 1101, 0);
		request.setPath("api/config/get");
		request.setParams(rq);
		return request;
	}

	/**
	 * app_id is appended after the optional offset and limit pairs. So the array is never empty,
	 * and the size check below always calls setParams.
	 */
	public ApiRequest getAchievements(SKClient sKClient, int offset, int limit) {

		Vector callParams = new Vector();

		if (offset != -1) {
			callParams.addElement("offset");
			callParams.addElement(Integer.toString(offset));
		}

		if (limit != -1) {
			callParams.addElement("limit");
			callParams.addElement(Integer.toString(limit));
		}

		callParams.addElement("app_id");
		callParams.addElement(sKClient.getAppId());

		ApiRequest request = new ApiRequest(sKClient, 1206, 0);
		request.setPath("api/achievement/get");


		if (callParams.size() != 0) {

			String[] params = new String[callParams.size()];
			callParams.copyInto(params);
			request.setParams(params);

		}

		return request;

	}

	/**
	 * Only the game_id pair is sent, under the reconnect path.
	 */
	public ApiRequest reconnectGame(SKClient sKClient, String gameId) {

		String[] params = new String[2];

		params[0] = "game_id";
		params[1] = gameId;

		ApiRequest request = new ApiRequest(sKClient, 1106, 0);
		request.setPath("api/tbgame/reconnect");
		request.setParams(params);

		return request;


	}

	/**
	 * The request is created before its parameters are filled. This is harmless, because setParams
	 * runs afterwards.
	 */
	public ApiRequest rematchGame(SKClient sKClient, String gameId) {

		ApiRequest request = new ApiRequest(sKClient, 1105, 0);

		String[] params = new String[2];

		params[0] = "game_id";
		params[1] = gameId;


		request.setPath("api/tbgame/rematch");
		request.setParams(params);

		return request;


	}

	/**
	 * The buddy's name goes out under the name "username".
	 */
	public ApiRequest addBuddy(SKClient sKClient, String name) {

		String[] params = new String[2];

		params[0] = "username";
		params[1] = name;

		ApiRequest request = new ApiRequest(sKClient, 53, 0);
		request.setPath("api/buddies/add");
		request.setParams(params);

		return request;


	}


	/**
	 * tour_id, game_id and score are always sent, and level only when it is not -1. For example,
	 * score 1500 with level -1 gives six entries.
	 */
	public ApiRequest endSinglePlayerGame(SKClient sKClient, String tourId, String gameId, int score, int level) {

		Vector callParams = new Vector();

		callParams.addElement("tour_id");
		callParams.addElement(tourId);
		callParams.addElement("game_id");
		callParams.addElement(gameId);
		callParams.addElement("score");
		callParams.addElement(Integer.toString(score));

		if (level != -1) {
			callParams.addElement("level");
			callParams.addElement(Integer.toString(level));
		}

		String[] params = new String[callParams.size()];
		callParams.copyInto(params);

		ApiRequest request = new ApiRequest(sKClient, 1205, 0);
		request.setPath("api/spgame/end");
		request.setParams(params);
		return request;

	}


	/**
	 * An offset or limit of -1 is omitted. When both are omitted, no parameters are set.
	 */
	public ApiRequest getSpLobby(SKClient sKClient, int offset, int limit) {

		Vector callParams = new Vector();

		if (offset != -1) {
			callParams.addElement("offset");
			callParams.addElement(Integer.toString(offset));
		}

		if (limit != -1) {
			callParams.addElement("limit");
			callParams.addElement(Integer.toString(limit));
		}

		ApiRequest request = new ApiRequest(sKClient, 1201, 0);
		request.setPath("api/spgame/lobby");

		if (callParams.size() != 0) {
			String[] params = new String[callParams.size()];
			callParams.copyInto(params);
			request.setParams(params);
		}
		
		return request;

	}


	/**
	 * This uses the same offset/limit scheme as getSpLobby, with the leaderboard id and path.
	 */
	public ApiRequest getSpLeaderboard(SKClient sKClient, int offset, int limit) {

		Vector callParams = new Vector();

		if (offset != -1) {
			callParams.addElement("offset");
			callParams.addElement(Integer.toString(offset));
		}

		if (limit != -1) {
			callParams.addElement("limit");
			callParams.addElement(Integer.toString(limit));
		}

		ApiRequest request = new ApiRequest(sKClient, 41, 0);
		request.setPath("api/spgame/leaderboard");

		if (callParams.size() != 0) {
			String[] params = new String[callParams.size()];
			callParams.copyInto(params);
			request.setParams(params);
		}

		return request;

	}

	/**
	 * The request exists before the array is built. The order is safe because setParams receives
	 * the finished array.
	 */
	public ApiRequest terminateGame(SKClient sKClient, String gameId) {
		ApiRequest request = new ApiRequest(sKClient, 1111, 0);
		String[] params = new String[2];
		params[0] = "game_id";
		params[1] = gameId;
		request.setPath("api/tbgame/terminate");
		request.setParams(params);
		return request;
	}

	/**
	 * No parameters are sent; only id, method code and path are set.
	 */
	public ApiRequest startSpPractice(SKClient sKClient) {
		ApiRequest request = new ApiRequest(sKClient, 1202, 0);
		request.setPath("api/spgame/practicestart");
		return request;
	}

	/**
	 * The level pair is omitted when level is -1.
	 */
	public ApiRequest endSpPractice(SKClient sKClient, int score, int level) {

		Vector callParams = new Vector();

		callParams.addElement("score");
		callParams.addElement(Integer.toString(score));

		if (level != -1) {
			callParams.addElement("level");
			callParams.addElement(Integer.toString(level));
		}

		String[] params = new String[callParams.size()];
		callParams.copyInto(params);

		ApiRequest request = new ApiRequest(sKClient, 1203, 0);
		request.setPath("api/spgame/practiceend");
		request.setParams(params);
		return request;

	}

	/**
	 * A Vector is used here for a single unconditional pair, so the array has exactly two entries.
	 */
	public ApiRequest joinSpGame(SKClient sKClient, String tourId) {
		Vector callParams = new Vector();
		callParams.addElement("tour_id");
		callParams.addElement(tourId);
		String[] params = new String[callParams.size()];
		callParams.copyInto(params);
		ApiRequest request = new ApiRequest(sKClient, 1204, 0);
		request.setPath("api/spgame/join");
		request.setParams(params);
		return request;
	}

	/**
	 * The flip pair comes first, and only when flip is true. It is followed by one "image_id" pair
	 * per id, all sharing that name. For example, {"a", "b"} with flip gives {"flip", "true",
	 * "image_id", "a", "image_id", "b"}.
	 */
	public ApiRequest getImages(SKClient sKClient, String[] imageIds, boolean flip) {
		Vector callParams = new Vector();
		if (flip) {
			callParams.addElement("flip");
			callParams.addElement("true");
		}
		// An empty imageIds without flip yields an empty array that is still passed to setParams,
		// unlike the lobby builders. A null imageIds throws NullPointerException on length.
		for (int i = 0; i < imageIds.length; i++) {
			callParams.addElement("image_id");
			callParams.addElement(imageIds[i]);
		}
		String[] rq = new String[callParams.size()];
		callParams.copyInto(rq);
		ApiRequest request = new ApiRequest(sKClient, 81, 0);
		request.setPath("api/images/get");
		request.setParams(rq);
		return request;
	}

	/**
	 * The long id is written in decimal by Long.toString, so 9000000000 becomes "9000000000".
	 */
	public ApiRequest unlockAchievement(SKClient sKClient, long achievementId) {
		String[] rq = new String[2];

		rq[0] = "achievement_id";
		rq[1] = Long.toString(achievementId);

		ApiRequest request = new ApiRequest(sKClient, 82, 0);

		request.setPath("api/achievement/accomplished");

		request.setParams(rq);

		return request;
	}

}
