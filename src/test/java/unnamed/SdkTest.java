package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.webkit.CookieManager;

import com.zenvovex.api.items.SKTurnbasedGameEntry;
import com.zenvovex.api.listeners.SKBaseListener;
import com.zenvovex.api.listeners.SKOnAchievementListener;
import com.zenvovex.api.listeners.SKOnEndTournamentGameListener;
import com.zenvovex.api.listeners.SKOnGameMoveListener;
import com.zenvovex.api.listeners.SKOnGameStartedListener;
import com.zenvovex.api.listeners.SKOnGetAdListener;
import com.zenvovex.api.listeners.SKOnGetFeeOptionsListener;
import com.zenvovex.api.listeners.SKOnGetGameItemListener;
import com.zenvovex.api.listeners.SKOnGetImageListener;
import com.zenvovex.api.listeners.SKOnGetPersistentDataListener;
import com.zenvovex.api.listeners.SKOnGetSPLeaderboardListener;
import com.zenvovex.api.listeners.SKOnGetSPLobbyListener;
import com.zenvovex.api.listeners.SKOnGetTBGamesLobbyListener;
import com.zenvovex.api.listeners.SKOnGetTBLeaderboardListener;
import com.zenvovex.api.listeners.SKOnGetUserProfileListener;
import com.zenvovex.api.listeners.SKOnJoinTournamentListener;
import com.zenvovex.api.operations.SKApplication;
import com.zenvovex.api.operations.SKGameManager;
import com.zenvovex.api.operations.SKSinglePlayerTools;
import com.zenvovex.api.operations.SKTurnBasedTools;
import com.zenvovex.api.responses.SKBaseResponse;
import com.zenvovex.api.responses.SKEndTournamentGameResponse;
import com.zenvovex.api.responses.SKGameMoveResponse;
import com.zenvovex.api.responses.SKGameStartedResponse;
import com.zenvovex.api.responses.SKGetAchievementsResponse;
import com.zenvovex.api.responses.SKGetAdResponse;
import com.zenvovex.api.responses.SKGetFeeOptionsResponse;
import com.zenvovex.api.responses.SKGetGameItemResponse;
import com.zenvovex.api.responses.SKGetImageResponse;
import com.zenvovex.api.responses.SKGetPersistentDataResponse;
import com.zenvovex.api.responses.SKGetSPGameLeaderboardResponse;
import com.zenvovex.api.responses.SKGetSPGamesLobbyResponse;
import com.zenvovex.api.responses.SKGetTBGamesLobbyResponse;
import com.zenvovex.api.responses.SKGetTBLeaderboardResponse;
import com.zenvovex.api.responses.SKGetUserProfileResponse;
import com.zenvovex.api.responses.SKJoinTournamentResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.apache.http.HttpVersion;
import org.apache.http.message.BasicHttpResponse;
import org.junit.Before;
import org.junit.Test;

/**
 * Each job of the SDK from its public call, against the stand-in server.
 */
public class SdkTest extends ServerTest {
	Activity activity;
	SKApplication app;

	@Before
	public void signIn() {
		activity = activity();
		app = signedIn(activity);
	}

	/** Sends with a plain listener and waits for its reply. */
	static SKBaseResponse base(Consumer<SKBaseListener> call) {
		final SKBaseResponse[] reply = new SKBaseResponse[1];
		call.accept(new SKBaseListener() {
			public void onResponse(SKBaseResponse response) {
				reply[0] = response;
			}
		});
		await(() -> reply[0] != null);
		return reply[0];
	}

	static SKGameStartedResponse started(Consumer<SKOnGameStartedListener> call) {
		final SKGameStartedResponse[] reply = new SKGameStartedResponse[1];
		call.accept(new SKOnGameStartedListener() {
			public void onResponse(SKGameStartedResponse response) {
				reply[0] = response;
			}
		});
		await(() -> reply[0] != null);
		return reply[0];
	}

	SKGetPersistentDataResponse data() {
		final SKGetPersistentDataResponse[] reply = new SKGetPersistentDataResponse[1];
		app.getPersistentData(new SKOnGetPersistentDataListener() {
			public void onResponse(SKGetPersistentDataResponse response) {
				reply[0] = response;
			}
		});
		await(() -> reply[0] != null);
		return reply[0];
	}

	SKGetGameItemResponse items() {
		final SKGetGameItemResponse[] reply = new SKGetGameItemResponse[1];
		app.getGameManager().getUserGameItems(new SKOnGetGameItemListener() {
			public void onResponse(SKGetGameItemResponse response) {
				reply[0] = response;
			}
		});
		await(() -> reply[0] != null);
		return reply[0];
	}

	SKGetAchievementsResponse achievements() {
		final SKGetAchievementsResponse[] reply = new SKGetAchievementsResponse[1];
		app.getGameManager().getAchievements(-1, -1, new SKOnAchievementListener() {
			public void onResponse(SKGetAchievementsResponse response) {
				reply[0] = response;
			}
		});
		await(() -> reply[0] != null);
		return reply[0];
	}

	@Test
	public void savedCredentialsSignIn() {
		assertEquals("user logged in", signInReply.getStatusMessage());
		assertTrue(app.isLoggedIn());
	}

	@Test
	public void logout() {
		assertEquals(0, base(l -> app.logout(l)).getStatusCode());
		assertFalse(app.isLoggedIn());
	}

	@Test
	public void persistentDataIsStoredReadAndDeleted() {
		assertEquals(0, base(l -> app.storePersistentData("level=3", l)).getStatusCode());
		assertEquals("level=3", data().getUserData());
		assertEquals(0, base(l -> app.deletePersistentData(l)).getStatusCode());
		SKGetPersistentDataResponse deleted = data();
		assertEquals(0, deleted.getStatusCode());
		assertNull(deleted.getUserData());
	}

	@Test
	public void gameItemsAreAwardedUsedAndListed() {
		SKGameManager game = app.getGameManager();
		assertEquals(0, base(l -> game.awardGameItem("sword", 2, l)).getStatusCode());
		assertEquals(0, base(l -> game.useGameItem("sword", 1, l)).getStatusCode());
		assertEquals(4, base(l -> game.useGameItem("sword", 5, l)).getStatusCode());
		SKGetGameItemResponse items = items();
		assertEquals("sword", items.getGameItemArray()[0].getId());
		assertEquals(1, items.getGameItemArray()[0].getAmount());
	}

	@Test
	public void achievementsAreListedAndUnlocked() {
		assertFalse(achievements().getAchievements()[1].isUnlocked());
		assertEquals(0, base(l -> app.getGameManager().unlockAchievement(2, l)).getStatusCode());
		SKGetAchievementsResponse after = achievements();
		assertEquals(2, after.getTotalNum());
		assertTrue(after.getAchievements()[1].isUnlocked());
		assertFalse(after.getAchievements()[0].isUnlocked());
	}

	@Test
	public void singlePlayerPracticeAndTournament() {
		SKSinglePlayerTools sp = app.getGameManager().getSinglePlayerTools();
		assertEquals(0, base(l -> sp.startPractice(l)).getStatusCode());
		assertEquals(0, base(l -> sp.endPractice(7, 1, l)).getStatusCode());
		final Object[] reply = new Object[4];
		sp.getTournamentLobby(0, 10, new SKOnGetSPLobbyListener() {
			public void onResponse(SKGetSPGamesLobbyResponse response) {
				reply[0] = response;
			}
		});
		await(() -> reply[0] != null);
		assertEquals(2, ((SKGetSPGamesLobbyResponse) reply[0]).getLobbyItems().length);
		sp.joinTournament("2", new SKOnJoinTournamentListener() {
			public void onResponse(SKJoinTournamentResponse response) {
				reply[1] = response;
			}
		});
		await(() -> reply[1] != null);
		SKJoinTournamentResponse joined = (SKJoinTournamentResponse) reply[1];
		assertEquals("2", joined.getTourId());
		sp.endTournamentGame("2", joined.getGameId(), 1000000, 1, new SKOnEndTournamentGameListener() {
			public void onResponse(SKEndTournamentGameResponse response) {
				reply[2] = response;
			}
		});
		await(() -> reply[2] != null);
		assertTrue(((SKEndTournamentGameResponse) reply[2]).isLeader());
		sp.getLeaderBoard(0, 100, new SKOnGetSPLeaderboardListener() {
			public void onResponse(SKGetSPGameLeaderboardResponse response) {
				reply[3] = response;
			}
		});
		await(() -> reply[3] != null);
		SKGetSPGameLeaderboardResponse board = (SKGetSPGameLeaderboardResponse) reply[3];
		assertEquals(1000000, board.getMyLeaderBoardItem().getHighScore());
		assertEquals(2, board.getMyLeaderBoardItem().getNumOfGamesPlayed());
	}

	@Test
	public void turnBasedPracticeAndFeeOptions() {
		SKTurnBasedTools tb = app.getGameManager().getTurnBasedTools();
		assertEquals(0, base(l -> tb.startPractice(l)).getStatusCode());
		assertEquals(0, base(l -> tb.endPractice(1, l)).getStatusCode());
		final SKGetFeeOptionsResponse[] fees = new SKGetFeeOptionsResponse[1];
		tb.getFeeOptions(new SKOnGetFeeOptionsListener() {
			public void onResponse(SKGetFeeOptionsResponse response) {
				fees[0] = response;
			}
		});
		await(() -> fees[0] != null);
		assertEquals(100, fees[0].getMaxFee());
		assertEquals(10, fees[0].getDefaultFee());
	}

	/** Creates a game without waiting: its reply is held until a guest joins. */
	static SKGameStartedResponse[] creating(SKTurnBasedTools tb) {
		final SKGameStartedResponse[] reply = new SKGameStartedResponse[1];
		tb.createNewGame(10, "come play", "3x3", new SKOnGameStartedListener() {
			public void onResponse(SKGameStartedResponse response) {
				reply[0] = response;
			}
		});
		return reply;
	}

	/** The id of the game of that owner that waits in the lobby, or null. */
	static String gameOf(SKTurnBasedTools tb, String owner) {
		final SKGetTBGamesLobbyResponse[] reply = new SKGetTBGamesLobbyResponse[1];
		tb.getGamesLobby(-1, -1, new SKOnGetTBGamesLobbyListener() {
			public void onResponse(SKGetTBGamesLobbyResponse response) {
				reply[0] = response;
			}
		});
		await(() -> reply[0] != null);
		for (SKTurnbasedGameEntry game : reply[0].getLobbyItems()) {
			if (game.getGameOwner().getUserName().equals(owner)) {
				return game.getGameId();
			}
		}
		return null;
	}

	@Test
	public void turnBasedGameIsTerminatedOrJoinedPlayedAndRematched() {
		SKTurnBasedTools owner = app.getGameManager().getTurnBasedTools();
		String name = app.getUserManager().getCurrentUsername();
		SKApplication other = signedIn(activity);
		SKTurnBasedTools guest = other.getGameManager().getTurnBasedTools();
		// terminated before anybody joins
		SKGameStartedResponse[] pending = creating(owner);
		final List<SKBaseResponse> terminated = new ArrayList<>();
		owner.terminatePendingGame(new SKBaseListener() {
			public void onResponse(SKBaseResponse response) {
				terminated.add(response);
			}
		});
		await(() -> pending[0] != null);
		assertEquals(5012, pending[0].getStatusCode());
		assertEquals(0, terminated.get(0).getStatusCode());
		await(() -> gameOf(guest, name) == null);
		// the creator hears the game once a guest joins
		SKGameStartedResponse[] created = creating(owner);
		await(() -> gameOf(guest, name) != null);
		String id = gameOf(guest, name);
		assertEquals(SKTurnBasedTools.GAME_STATE_IN_PROGRESS, started(l -> guest.joinGame(id, l)).getGameState());
		await(() -> created[0] != null);
		assertEquals(id, created[0].getGameId());
		assertEquals(other.getUserManager().getCurrentUsername(), created[0].getGuest().getUserName());
		// a new game while one is unfinished reconnects to it
		assertEquals(id, started(l -> owner.createNewGame(5, null, null, l)).getGameId());
		final Object[] reply = new Object[2];
		owner.makeGameMove(id, SKTurnBasedTools.GAME_EVENT_CLAIM_WIN, "b2", "gg", new SKOnGameMoveListener() {
			public void onResponse(SKGameMoveResponse response) {
				reply[0] = response;
			}
		});
		await(() -> reply[0] != null);
		assertEquals(SKTurnBasedTools.GAME_STATE_WON, ((SKGameMoveResponse) reply[0]).getGameState());
		assertEquals("b2", ((SKGameMoveResponse) reply[0]).getPayload());
		guest.getLeaderBoard(-1, -1, new SKOnGetTBLeaderboardListener() {
			public void onResponse(SKGetTBLeaderboardResponse response) {
				reply[1] = response;
			}
		});
		await(() -> reply[1] != null);
		assertEquals(1, ((SKGetTBLeaderboardResponse) reply[1]).getMyLeaderBoardItem().getNumberOfGamesLost());
		SKGameStartedResponse rematch = started(l -> guest.requestRematch(id, l));
		assertNotEquals(id, rematch.getGameId());
		assertEquals(SKTurnBasedTools.GAME_STATE_IN_PROGRESS, rematch.getGameState());
		// the terminate listener was told once, not again by the rematch
		assertEquals(1, terminated.size());
	}

	@Test
	public void profileUserNameAndBuddyRequest() {
		final SKGetUserProfileResponse[] profile = new SKGetUserProfileResponse[1];
		app.getUserManager().getProfile(new SKOnGetUserProfileListener() {
			public void onResponse(SKGetUserProfileResponse response) {
				profile[0] = response;
			}
		});
		await(() -> profile[0] != null);
		String name = app.getUserManager().getCurrentUsername();
		assertEquals(name, profile[0].getUserProfile().getUserName());
		assertEquals(0, base(l -> app.getUserManager().requestBuddy(name, l)).getStatusCode());
		assertEquals(11, base(l -> app.getUserManager().requestBuddy("nobody-here", l)).getStatusCode());
	}

	@Test
	public void adIsGotClickedAndCancelled() {
		final SKGetAdResponse[] ad = new SKGetAdResponse[1];
		app.getMonetizationManager().getAd(new SKOnGetAdListener() {
			public void onResponse(SKGetAdResponse response) {
				ad[0] = response;
			}
		});
		await(() -> ad[0] != null);
		assertEquals(40, BitmapFactory.decodeByteArray(ad[0].getAdImage(), 0, ad[0].getAdImage().length).getWidth());
		assertEquals(0, base(l -> app.getMonetizationManager().adClicked(ad[0].getAdId(), l)).getStatusCode());
		assertEquals(0, base(l -> app.getMonetizationManager().adCancelled(ad[0].getAdId(), l)).getStatusCode());
		assertEquals(1, (int) server.adClicks.get(ad[0].getAdId()));
		assertTrue(server.cancelledAds.contains(ad[0].getAdId()));
	}

	@Test
	public void imagesAreGotById() {
		final SKGetImageResponse[] images = new SKGetImageResponse[1];
		app.getUIManager().getImage(new String[] {"2", "9"}, new SKOnGetImageListener() {
			public void onResponse(SKGetImageResponse response) {
				images[0] = response;
			}
		});
		await(() -> images[0] != null);
		assertEquals(1, images[0].getImageItemArray().length);
		assertEquals("2", images[0].getImageItemArray()[0].getId());
		assertEquals(12, BitmapFactory.decodeByteArray(images[0].getImageItemArray()[0].getByteArray(), 0,
				images[0].getImageItemArray()[0].getByteArray().length).getHeight());
	}

	@Test
	public void inputSignInAndNetworkAreChecked() {
		assertEquals(5006, base(l -> app.getGameManager().awardGameItem(null, 1, l)).getStatusCode());
		app.getGameManager().awardGameItem(null, 1, null); // no listener: nothing to tell
		app.getGameManager().useGameItem("sword", 0, null);
		SKApplication signedOut = new SKApplication("YOUR_APP_ID", KEY, SECRET, VERSION, 0);
		assertEquals(5014, base(l -> signedOut.getGameManager().getSinglePlayerTools().startPractice(l)).getStatusCode());
		ConnectivityManager network = (ConnectivityManager) ListenerRegistry.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(network).setDefaultNetworkActive(false);
		assertEquals(5011, base(l -> app.getGameManager().unlockAchievement(1, l)).getStatusCode());
	}

	@Test
	public void failedConnectionIsRetriedTwice() {
		ZenvovexApi.setBaseUrl("http://127.0.0.1:9/");
		ApiRequest request = new ApiRequestFactory().startSpPractice(null);
		SKBaseResponse reply = base(l -> ZenvovexApi.getInstance().sendWithCallback(request, l));
		assertEquals(5001, reply.getStatusCode());
		assertEquals(2, request.getRetries());
	}

	@Test
	public void cookieTheServerSetsIsKept() {
		BasicHttpResponse reply = new BasicHttpResponse(HttpVersion.HTTP_1_1, 200, "OK");
		reply.addHeader("Set-Cookie", "renewed=1");
		new HttpRequestTask().handleHeaders(reply);
		assertTrue(CookieManager.getInstance().getCookie(ZenvovexApi.getBaseUrl()).contains("renewed=1"));
	}

	@Test
	public void expiredSessionSignsInAgainAndResends() {
		assertEquals(0, base(l -> app.storePersistentData("kept", l)).getStatusCode());
		server.sessions.clear();
		assertEquals("kept", data().getUserData());
		assertEquals(1, server.sessions.size());
	}
}
