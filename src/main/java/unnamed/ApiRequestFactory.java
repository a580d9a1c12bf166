package unnamed;

import java.util.Vector;

/**
 * Builds one ApiRequest per server call. Parameters are a flat String array of alternating name
 * and value entries, for example {"ad_id", "42"}. Each request also gets a numeric id, a second
 * int (0 unless noted) and a path.
 */
public class ApiRequestFactory
{

	// Builds the login/register token: secretKey:token1:hash(password,token1):hash(token2,password):code:callingUrl, digested
	private String buildSignature(String secretKey, String password, String callingUrl, int code, String token1, String token2) {

		Signer signer = new Signer();
		String firstHash = signer.sign(password, token1);
		String secondHash = signer.sign(token2, password);

		// The field order and the ":" separators fix the exact string that is digested. Reordering
		// fields or changing the separator changes every token. The code is written in decimal, so
		// 7 becomes "7".
		String secret = secretKey + ":" + token1 + ":" + firstHash + ":" + secondHash + ":" + Integer.toString(code) + ":" + callingUrl;
		// String.getBytes() uses the platform default charset, so the digest of non-ASCII input
		// depends on that charset.
		return Digester.digest(secret.getBytes());

	}

	public ApiRequestFactory() {
	}

	public ApiRequest register(SKClient sKClient, String sdkVersion, String cid, String pid, String app_id, int code, String password, String callingUrl) {

		Vector callParams = new Vector();

		String msgFull = buildSignature(cid, pid, app_id, code, password, callingUrl);
		callParams.addElement("token");
		callParams.addElement(msgFull);
		callParams.addElement("sdk_ver");
		callParams.addElement(sdkVersion);

		// The array is sized to the exact element count, so copyInto fills every slot and leaves
		// no trailing nulls in the pair list.
		String[] rq = new String[callParams.size()];
		callParams.copyInto(rq);

		ApiRequest request = new ApiRequest(sKClient, 22, 0);
		request.setParams(rq);
		request.setPath("api/auth/register");
		return request;

	}

	public ApiRequest login(SKClient sKClient, String sdkVersion, String cid, String pid, String app_id, int code, String password, String callingUrl, int screenWidth, int screenHeight, String userAgent, String imei) {

		Vector callParams = new Vector();

		String msgFull = buildSignature(cid, pid, app_id, code, password, callingUrl);
		callParams.addElement("token");
		callParams.addElement(msgFull);
		callParams.addElement("sdk_ver");
		callParams.addElement(sdkVersion);
		callParams.addElement("screen_width");
		callParams.addElement(Integer.toString(screenWidth));
		callParams.addElement("screen_height");
		callParams.addElement(Integer.toString(screenHeight));
		// Optional values are left out as whole pairs when null, so the name and value entries
		// stay aligned.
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

	public ApiRequest logout(SKClient sKClient) {

		ApiRequest request = new ApiRequest(sKClient, 24, 0);
		request.setPath("api/auth/logout");
		return request;


	}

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

	public ApiRequest getGameDataFresh(SKClient sKClient) {

		// This uses the same path as getGameData but a different request id (1503) and a second
		// argument of 3, so the two requests can be told apart.
		ApiRequest request = new ApiRequest(sKClient, 1503, 3);
		request.setPath("api/game/data");
		return request;

	}

	public ApiRequest getGameDataByKey(SKClient sKClient, String key) {

		// The key is stored as the request tag and is not sent as a parameter.
		ApiRequest request = new ApiRequest(sKClient, 1501, 2);
		request.setPath("api/game/data");
		request.setTag(key);
		return request;

	}

	public ApiRequest getAds(SKClient sKClient) {

		Vector callParams = new Vector();

		callParams.addElement("app_id");
		callParams.addElement(sKClient.getAppId());

		// A value of -1 means the pair is left out. Any other value, including other negatives, is
		// sent as its decimal text.
		if (sKClient.getPage() != -1) {
			callParams.addElement("screen_width");
			callParams.addElement(Integer.toString(sKClient.getPage()));
		}

		if (sKClient.getPageSize() != -1) {
			callParams.addElement("screen_height");
			callParams.addElement(Integer.toString(sKClient.getPageSize()));
		}

		if (sKClient.getFilter() != null) {
			callParams.addElement("user_agent");
			callParams.addElement(sKClient.getFilter());
		}

		String[] rq = new String[callParams.size()];
		callParams.copyInto(rq);

		ApiRequest request = new ApiRequest(sKClient, 1306, 0);
		request.setPath("api/ads/get");
		request.setParams(rq);
		return request;

	}

	public ApiRequest clickAd(SKClient sKClient, String adId) {
		String[] rq = new String[2];
		// adId is placed as given. Unlike the optional values elsewhere, null is not filtered
		// here.
		rq[0] = "ad_id";
		rq[1] = adId;
		ApiRequest request = new ApiRequest(sKClient, 1304, 0);
		request.setPath("api/ads/click");
		request.setParams(rq);
		return request;
	}

	public ApiRequest cancelAd(SKClient sKClient, String adId) {
		String[] rq = new String[2];
		rq[0] = "ad_id";
		rq[1] = adId;
		ApiRequest request = new ApiRequest(sKClient, 1305, 0);
		request.setPath("api/ads/cancel");
		request.setParams(rq);
		return request;
	}

	public ApiRequest getTbLobby(SKClient sKClient, int page, int pageSize) {

		Vector callParams = new Vector();

		// A value of -1 leaves the pair out. For example, -2 is still sent as "offset=-2".
		if (page != -1) {
			callParams.addElement("offset");
			callParams.addElement(Integer.toString(page));
		}

		if (pageSize != -1) {
			callParams.addElement("limit");
			callParams.addElement(Integer.toString(pageSize));
		}

		ApiRequest request = new ApiRequest(sKClient, 43, 0);
		request.setPath("api/tbgame/lobby");

		// If both arguments are -1, setParams is never called here.
		if (callParams.size() != 0) {

			String[] params = new String[callParams.size()];
			callParams.copyInto(params);
			request.setParams(params);

		}

		return request;

	}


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

	public ApiRequest practiceEnd(SKClient sKClient, int board) {

		Vector callParams = new Vector();

		callParams.addElement("outcome");
		// The board argument is sent under the name "outcome".
		callParams.addElement(Integer.toString(board));

		String[] rq = new String[callParams.size()];
		callParams.copyInto(rq);

		ApiRequest request = new ApiRequest(sKClient, 1103, 0);
		request.setPath("api/tbgame/practiceend");
		request.setParams(rq);

		return request;

	}

	public ApiRequest createGame(SKClient sKClient, int fee, String chatEn, String settingsString) {

		Vector callParams = new Vector();

		callParams.addElement("fee");
		callParams.addElement(Integer.toString(fee));

		if (chatEn != null) {
			callParams.addElement("teaser_text");
			callParams.addElement(chatEn);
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

		// gameId is placed as given and is not checked for null.
		rq[0] = "game_id";
		rq[1] = gameId;

		ApiRequest request = new ApiRequest(sKClient, 1107, 0);
		request.setPath("api/tbgame/join");
		request.setParams(rq);

		return request;

	}

	public ApiRequest getGameDataMove(SKClient sKClient, String gameId, String payload, int gameEvent, String msg) {

		// Every request to this path carries game_id and game_event. Payload and chat are added
		// only when they are non-null.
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

	public ApiRequest cancelPayment(String orderId, int reason) {

		String[] rq = new String[4];

		rq[0] = "order_id";
		rq[1] = orderId;
		rq[2] = "reason";
		rq[3] = Integer.toString(reason);

		// This is the only request in this factory built with a null client instead of an
		// SKClient.
		ApiRequest request = new ApiRequest(null, 1002, 0);

		request.setPath("api/payment/cancel");

		request.setParams(rq);

		return request;

	}

	public ApiRequest getConfig(SKClient sKClient) {
		Vector callParams = new Vector();
		// The name "qp" repeats once per requested config value. The pairs must stay a list,
		// because turning them into a map would keep only one value.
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

		// app_id is always appended after the optional pagination pairs, so it is sent even when
		// offset and limit are both -1.
		callParams.addElement("app_id");
		callParams.addElement(sKClient.getAppId());

		ApiRequest request = new ApiRequest(sKClient, 1206, 0);
		request.setPath("api/achievement/get");


		if (callParams.size() != 0) {

			String[] sl = new String[callParams.size()];
			callParams.copyInto(sl);
			request.setParams(sl);

		}

		return request;

	}

	public ApiRequest reconnectGame(SKClient sKClient, String gameId) {

		String[] params = new String[2];

		params[0] = "game_id";
		params[1] = gameId;

		ApiRequest request = new ApiRequest(sKClient, 1106, 0);
		request.setPath("api/tbgame/reconnect");
		request.setParams(params);

		return request;


	}

	public ApiRequest rematchGame(SKClient sKClient, String gameId) {

		ApiRequest request = new ApiRequest(sKClient, 1105, 0);

		String[] params = new String[2];

		params[0] = "game_id";
		params[1] = gameId;


		request.setPath("api/tbgame/rematch");
		request.setParams(params);

		return request;


	}

	public ApiRequest addBuddy(SKClient sKClient, String name) {

		String[] params = new String[2];

		params[0] = "username";
		params[1] = name;

		ApiRequest request = new ApiRequest(sKClient, 53, 0);
		request.setPath("api/buddies/add");
		request.setParams(params);

		return request;


	}


	public ApiRequest endSinglePlayerGame(SKClient sKClient, String fir, String sec, int score, int level) {

		Vector callParams = new Vector();

		// The fir argument is sent as tour_id and sec as game_id.
		callParams.addElement("tour_id");
		callParams.addElement(fir);
		callParams.addElement("game_id");
		callParams.addElement(sec);
		callParams.addElement("score");
		callParams.addElement(Integer.toString(score));

		// The level pair is omitted when level is -1. The score pair is always sent.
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

	public ApiRequest terminateGame(SKClient sKClient, String gameId) {
		ApiRequest request = new ApiRequest(sKClient, 1111, 0);
		String[] params = new String[2];
		params[0] = "game_id";
		params[1] = gameId;
		request.setPath("api/tbgame/terminate");
		request.setParams(params);
		return request;
	}

	public ApiRequest startSpPractice(SKClient sKClient) {
		ApiRequest request = new ApiRequest(sKClient, 1202, 0);
		request.setPath("api/spgame/practicestart");
		return request;
	}

	/**
	 * The outcome argument is sent under the name "score". The level pair is omitted when level is
	 * -1.
	 */
	public ApiRequest endSpPractice(SKClient sKClient, int outcome, int level) {

		Vector callParams = new Vector();

		callParams.addElement("score");
		callParams.addElement(Integer.toString(outcome));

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
	 * The single tour_id pair is always sent.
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

	public ApiRequest getImages(SKClient sKClient, String[] imageIds, boolean flip) {
		Vector callParams = new Vector();
		// When flip is true, its pair comes first, ahead of the image pairs.
		if (flip) {
			callParams.addElement("flip");
			callParams.addElement("true");
		}
		// One "image_id" pair is added per id, in array order, so duplicates are sent twice. An
		// empty array with flip false gives an empty parameter array. A null array throws
		// NullPointerException here.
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

	public ApiRequest unlockAchievement(SKClient sKClient, long achievementId) {
		String[] rq = new String[2];

		rq[0] = "achievement_id";
		// The id is a long, so values past the int range, such as 5000000000, are sent in full as
		// "5000000000".
		rq[1] = Long.toString(achievementId);

		ApiRequest request = new ApiRequest(sKClient, 82, 0);

		request.setPath("api/achievement/accomplished");

		request.setParams(rq);

		return request;
	}

}
