/*
 * Plays the game screen under Robolectric as a signed-in player. Setup signs the player in and
 * waits for an ad. Each test then drives rounds with taps, touches and frames. It checks the
 * view's fields, the drawn frame, toasts, started activities and what the test server recorded.
 */
package tomer.idunku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * A signed-in player's game.
 */
public class GameTest extends GameScreen {

	/**
	 * Before each test, makes name a registered player with password pw and starts the game from
	 * the menu. It then blocks until the SDK session is signed in and the ad image has loaded, so
	 * the lost screen has an ad to draw.
	 */
	@Before
	public void play() {
		Activity menu = menu();
		registered(menu, name, "pw");
		play(menu);
		await(() -> view.myGame.isLoggedIn() && view.adImage != null);
	}

	@Test
	public void threeMissesShowTheLostScreen() {
		lost();
		assertTrue(view.isLost);
		assertEquals("Better luck next time, look at the wind!\n ↓ Please Support Our Supporters ↓", ShadowToast.getTextOfLatestToast());
		assertShows(R.drawable.play_again_button, 400, 48);
		assertShows(R.drawable.sharebutton, 400, 108);
		assertShows(R.drawable.mainmenu, 400, 153);
		assertShows(R.drawable.submit_button, 260, 72);
		assertShows(R.drawable.leaderboard_button, 260, 132);
		assertShows(R.drawable.getmore, 260, 177);
		assertEquals(0xffffb300, frame.getPixel(400, 430)); // the server's ad
		// 470,183 lies 70 right and 30 below the main-menu button's check point 400,153. That is
		// the same offset as Keep Going at 470,78 against 400,48, and the tap leaves for
		// MainActivity.
		tap(470, 183);
		assertEquals(MainActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void keepGoingKeepsTheScoreAndPlayAgainClearsIt() {
		won();
		tap(470, 78); // Keep Going
		assertFalse(view.isGameOver);
		won();
		// A score of 2 shows Keep Going carried the first win's point over rather than starting
		// again from 0.
		assertEquals(2, view.score);
		assertTrue(view.isGameOver);
		tap(470, 78);
		lost();
		// A loss that follows a win gets this toast, not the one threeMissesShowTheLostScreen
		// sees.
		assertEquals("↓ Good Job! Please Support Our Supporters ↓", ShadowToast.getTextOfLatestToast());
		tap(470, 78); // Play Again
		assertEquals(0, view.score);
		assertFalse(view.isGameOver);
	}

	@Test
	public void muteSilencesTheSplash() {
		frame();
		tap(30, 20);
		assertTrue(view.isMute);
		won();
		assertTrue(view.isGameOver);
		// With mute on, no splash is counted and the splash player stays PREPARED, where
		// hitDropsTheVictim sees it STARTED.
		assertEquals(0, view.splashes);
		assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(view.mpSplash).getState());
	}

	@Test
	public void shareWritesThePngAndOpensTheChooser() {
		won();
		// Share, at the same 70 by 30 offset from the sharebutton drawn at 400,108.
		tap(470, 138);
		// The chooser is started some time after the tap, so poll for it before popping it.
		await(() -> shadowOf(game).peekNextStartedActivity() != null);
		Intent chooser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Uri png = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
		// The shared PNG is a full 800-pixel-wide frame of the game.
		assertEquals(800, BitmapFactory.decodeFile(png.getPath()).getWidth());
	}

	@Test
	public void submitSendsTheScore() throws IOException {
		won();
		tap(470, 78);
		lost();
		tap(330, 100);
		await(() -> "score recorded".equals(ShadowToast.getTextOfLatestToast()));
		// The second round's loss adds nothing, so the last score the server recorded is the
		// single win.
		assertEquals(1, server.scores.get(server.scores.size() - 1).score);
		tap(330, 160);
		// assertScreen returns the page text; the leaderboard row counts one game with highscore 1
		// for this player.
		assertTrue(assertScreen("WEBVIEW/spgame/leaderboard").contains(". " + name + ": highscore 1, 1 games"));
	}

	@Test
	public void leaderboardAndGetMoreOpenThePlatformScreens() throws IOException {
		lost();
		tap(330, 160);
		assertScreen("WEBVIEW/spgame/leaderboard");
		tap(330, 220);
		assertScreen("WEBVIEW/catalog/show?category_id=32");
	}

	@Test
	public void adTapReportsTheClickAndOpensItsUrl() {
		lost();
		// The tap point is where the lost screen drew the ad's pixel.
		tap(400, 430);
		Intent browse = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browse.getAction());
		assertEquals(view.adUrl, browse.getDataString());
		// The click report reaches the server after the browser intent, hence the poll on adClicks
		// keyed by view.adid.
		await(() -> server.adClicks.containsKey(view.adid));
	}

	@Test
	public void heldStrikesItemIsUsedAtSignIn() {
		// Gives the player one of item 100132 on the server before a fresh game signs in.
		server.users.get(name).items.put("100132", 1);
		GameView next = Robolectric.buildActivity(GameActivity.class).setup().get().gameView;
		// Signing in spends the item: strikes reach 5 and the server's item map empties.
		await(() -> next.strikes == 5);
		assertTrue(server.users.get(name).items.isEmpty());
		assertEquals("Cool, Got more strikes", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void leavingRecyclesTheBitmapsAndStopsTheLoop() throws InterruptedException {
		SurfaceHolder holder = view.getHolder();
		// Each registered callback sees create, destroy and create again, so the loop thread must
		// come back alive after a surface restart.
		for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(holder);
			callback.surfaceDestroyed(holder); // sent to the background and back
			callback.surfaceCreated(holder);
		}
		assertTrue(view.gameLoopThread.isAlive());
		game.onPause();
		// Waits at most two seconds for the loop to end after onPause, so a loop that never stops
		// fails instead of hanging.
		view.gameLoopThread.join(2000);
		assertFalse(view.gameLoopThread.isAlive());
		assertTrue(view.ball.bmp.isRecycled());
		assertTrue(game.isFinishing());
	}

	@Test
	public void dragThrowsTheBall() {
		frame();
		assertTrue(view.wind >= -9 && view.wind <= 9);
		touch(MotionEvent.ACTION_DOWN, 300, 300);
		touch(MotionEvent.ACTION_UP, 200, 150);
		for (int i = 0; i < 6; i++) {
			frame(); // the throw frames reach the release
		}
		assertTrue(view.ball.isThrown);
		// Speeds are press minus release: xSpeed = 300 - 200 = 100 and ySpeed = 300 - 150 = 150.
		assertEquals(100, view.ball.xSpeed, 0);
		assertEquals(150, view.ball.ySpeed, 0);
	}

	@Test
	public void hitDropsTheVictim() {
		frame();
		hit();
		assertEquals(1, view.score);
		// Runs at most 20 frames while the victim drops, so the test ends even if game over never
		// comes.
		for (int i = 0; i < 20 && !view.isGameOver; i++) {
			frame();
		}
		assertTrue(view.isGameOver);
		assertEquals(1, view.splashes);
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(view.mpSplash).getState());
		assertShows(R.drawable.keepgoingbutton, 400, 48);
		assertShows(R.drawable.sharebutton, 400, 108);
		assertShows(R.drawable.optionsleft, 340, 72);
		assertShows(R.drawable.dog, 360, 240);
		tap(370, 100); // the Options star
		assertEquals(MainActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
	}
}
