/*
 * Checks the SDK's building blocks with no server. ResponseParser reads replies wrapped in a
 * message object, and ApiRequestFactory turns arguments into name and value pairs. Signer builds
 * the sign-in token, and listeners turn a bare status reply into their own response type. Each
 * test builds its objects itself and shares no state.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.util.Base64;

import com.zenvovex.api.listeners.SKOnGameStartedListener;
import com.zenvovex.api.listeners.SKOnGetAdListener;
import com.zenvovex.api.responses.SKBaseResponse;
import com.zenvovex.api.responses.SKGameStartedResponse;
import com.zenvovex.api.responses.SKGetAdResponse;
import com.zenvovex.api.responses.SKGetGameItemResponse;
import com.zenvovex.api.responses.SKGetSPGameLeaderboardResponse;

import java.net.URLDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the SDK's jobs rest on: reading replies, building requests, and the listeners.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	static ResponseParser parser(String message) throws ApiParseException {
		// Wraps the given fields in the {"message":{...}} envelope the parser reads.
		return new ResponseParser("{\"message\":{" + message + "}}", true);
	}

	@Test
	public void parserRequiresFieldsAndReadsOptionalAndNullOnes() throws Exception {
		try {
			parser("\"tour_id\":\"1\"").parseJoinTournament();
			fail("game_id is required");
		} catch (ApiParseException expected) {
		}
		try {
			// Malformed JSON fails in the constructor, before any parse method runs.
			new ResponseParser("not json", true);
			fail("bad JSON");
		} catch (ApiParseException expected) {
		}
		try {
			// is_leader holds a string that is not a boolean.
			parser("\"is_leader\":\"maybe\"").parseEndTournamentGame();
			fail("a mistyped field");
		} catch (ApiParseException expected) {
		}
		// owner, guest and the numbers are optional; a JSON null reads as null
		SKGameStartedResponse game = parser("\"game_id\":\"g1\",\"settings\":null").parseGameStarted();
		assertEquals("g1", game.getGameId());
		assertNull(game.getOwner());
		assertNull(game.getSettings());
		// A missing number reads as 0.
		assertEquals(0, game.getPot());
		assertNull(parser("\"user_data\":null").parsePersistentData().getUserData());
		// a missing array of items is none, of achievements null; my_entry is optional
		SKGetGameItemResponse items = parser("\"type\":\"x\"").parseGameItems();
		assertEquals(0, items.getGameItemArray().length);
		assertNull(parser("\"total_num\":0,\"index_of_first\":0").parseAchievements().getAchievements());
		SKGetSPGameLeaderboardResponse board = parser("\"total_num\":0,\"index_of_first\":0,\"leaderboard\":[]").parseSinglePlayerLeaderboard();
		assertNull(board.getMyLeaderBoardItem());
		// The inner "message" field here is the status text, not the envelope.
		ResponseParser status = parser("\"type\":\"StatusResponse\",\"code\":3,\"message\":\"no\"");
		assertTrue(status.hasMessage());
		assertEquals("StatusResponse", status.parseType());
		assertEquals(3, status.parseBaseResponse().getStatusCode());
	}

	@Test
	public void factoryLeavesOutOptionalPairsWhole() {
		ApiRequestFactory factory = new ApiRequestFactory();
		// -1 and null leave a pair out together with its name; with every pair gone, the params
		// are null, not an empty array.
		assertNull(factory.getTbLobby(null, -1, -1).getParams());
		// Only -1 is dropped: the offset -2 is kept.
		assertArrayEquals(new String[] {"offset", "-2"}, factory.getSpLobby(null, -2, -1).getParams());
		// endSinglePlayerGame's trailing -1 drops its pair.
		assertArrayEquals(new String[] {"tour_id", "t", "game_id", "g", "score", "9"},
				factory.endSinglePlayerGame(null, "t", "g", 9, -1).getParams());
		// The null third argument drops its pair; the remaining pairs keep their order.
		assertArrayEquals(new String[] {"game_id", "g", "game_event", "3", "chat", "hi"},
				factory.makeGameMove(null, "g", null, 3, "hi").getParams());
		String[] login = factory.login(null, "2.0.AND", "k", "s", "1.2", 0, "u", "p", 800, 480, null, "imei1").getParams();
		// Ten entries are five pairs; the null before the device id is left out, which puts the
		// imei name at index 8 and its value after it.
		assertEquals(10, login.length);
		assertEquals("imei", login[8]);
	}

	@Test
	public void signInTokenCarriesKeyNameHashesPlatformAndVersion() throws Exception {
		String[] params = new ApiRequestFactory().login(null, "2.0.AND", "key", "secret", "1.2", 0, "ann", "pw", 800, 480, null, null).getParams();
		// params[0] is the token's name and params[1] its Base64 value, decoded here.
		String token = new String(Base64.decode(params[1], Base64.DEFAULT), "UTF-8");
		Signer signer = new Signer();
		// The token joins, with colons, the key, the user, the secret signed with the user name,
		// the password signed with the secret, the int argument 0 and the version.
		assertEquals("key:ann:" + signer.sign("secret", "ann") + ":" + signer.sign("pw", "secret") + ":0:1.2", token);
		assertEquals(40, signer.sign("secret", "ann").length());
		// the token travels URL-encoded
		ApiRequest request = new ApiRequestFactory().register(null, "2.0.AND", "key", "secret", "1.2", 0, "ann", "pw");
		// register builds the same token from the same inputs; decoding the URL lets it be
		// compared with the raw Base64.
		String url = URLDecoder.decode(request.buildUrl(), "UTF-8");
		assertTrue(url.contains("api/auth/register?token=" + params[1] + "&sdk_ver=2.0.AND&gen="));
	}

	@Test
	public void listenersRewrapOtherReplies() {
		// Array slots let the anonymous listeners hand their responses out.
		final Object[] got = new Object[2];
		new SKOnGetAdListener() {
			public void onResponse(SKGetAdResponse response) {
				got[0] = response;
			}
		}.notifyListener(new SKBaseResponse(5014, "user not logged in"));
		// Given a plain SKBaseResponse, notifyListener still calls onResponse with the listener's
		// own type, copying code and message and leaving the rest null.
		SKGetAdResponse ad = (SKGetAdResponse) got[0];
		assertEquals(5014, ad.getStatusCode());
		assertEquals("user not logged in", ad.getStatusMessage());
		assertNull(ad.getAdImage());
		new SKOnGameStartedListener() {
			public void onResponse(SKGameStartedResponse response) {
				got[1] = response;
			}
		}.notifyListener(new SKBaseResponse(5012, "Game terminated"));
		assertEquals(5012, ((SKGameStartedResponse) got[1]).getStatusCode());
		assertNull(((SKGameStartedResponse) got[1]).getGameId());
	}
}
