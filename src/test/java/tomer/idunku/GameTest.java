package tomer.idunku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zenvovex.deviceSpecific.ui.screens.SKUIView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import unnamed.ServerTest;
import unnamed.ZenvovexApi;

/**
 * The game from the launcher on an 800 x 480 landscape screen, frames drawn as the loop does.
 */
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest extends ServerTest {
	GameActivity game;
	GameView view;
	Bitmap frame = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
	String name = newName();

	@Before
	public void play() {
		// the host's decoder for the splash sound, as a device has it
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://tomer.idunku/" + R.raw.splash),
				new ShadowMediaPlayer.MediaInfo(500, 0));
		Activity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		registered(menu, name, "pw");
		menu.findViewById(R.id.playButton).performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
		view = game.gameView;
		await(() -> view.myGame.isLoggedIn() && view.adImage != null);
	}

	void frame() {
		view.onDraw(new Canvas(frame));
	}

	void touch(int action, float x, float y) {
		view.onTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
	}

	/** A drag from (300, 300) by dx to the right and dy up, then frames until the ball lands. */
	void throwBall(float dx, float dy) {
		touch(MotionEvent.ACTION_DOWN, 300, 300);
		frame();
		touch(MotionEvent.ACTION_UP, 300 + dx, 300 - dy);
		int strikes = view.strikes, score = view.score;
		for (int i = 0; i < 200 && view.score == score && view.strikes == strikes && !view.isGameOver; i++) {
			frame();
		}
	}

	/** A drag that lands the ball on the target after 10 flight steps, whatever the wind. */
	void hit() {
		throwBall((407 - 24.75f * view.wind) / 1.5f, 0.5f);
	}

	void miss() {
		throwBall(0, 0);
	}

	/** Frames until the fallen victim ends the round. */
	void won() {
		frame();
		hit();
		for (int i = 0; i < 20 && !view.isGameOver; i++) {
			frame();
		}
	}

	void lost() {
		frame();
		miss();
		miss();
		miss();
		frame();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The game starts the platform screen; SKUIView opens it. */
	void assertScreen(String page) {
		Intent intent = shadowOf(game).getNextStartedActivity();
		SKUIView screen = Robolectric.buildActivity(SKUIView.class, intent).setup().get();
		WebView web = (WebView) ((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		assertEquals(ZenvovexApi.getBaseUrl() + page, shadowOf(web).getLastLoadedUrl());
	}

	/** The frame shows the drawable with its top left corner at (left, top). */
	void assertShows(int drawable, float left, float top) {
		Bitmap art = BitmapFactory.decodeResource(game.getResources(), drawable);
		int x = 0, y = art.getHeight() / 2;
		while (art.getPixel(x, y) >>> 24 != 0xff) {
			x++; // the first opaque point of its middle row
		}
		assertEquals(Integer.toHexString(art.getPixel(x, y)), Integer.toHexString(frame.getPixel((int) left + x, (int) top + y)));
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
		tap(470, 183);
		assertEquals(MainActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void keepGoingKeepsTheScoreAndPlayAgainClearsIt() {
		won();
		tap(470, 78); // Keep Going
		assertFalse(view.isGameOver);
		won();
		assertEquals(2, view.score);
		assertTrue(view.isGameOver);
		tap(470, 78);
		lost();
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
		assertEquals(0, view.splashes);
		assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(view.mpSplash).getState());
	}

	@Test
	public void shareWritesThePngAndOpensTheChooser() {
		won();
		tap(470, 138);
		await(() -> shadowOf(game).peekNextStartedActivity() != null);
		Intent chooser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Uri png = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals(800, BitmapFactory.decodeFile(png.getPath()).getWidth());
	}

	@Test
	public void submitSendsTheScore() {
		won();
		tap(470, 78);
		lost();
		tap(330, 100);
		await(() -> "score recorded".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, server.scores.get(server.scores.size() - 1).score);
	}

	@Test
	public void leaderboardAndGetMoreOpenThePlatformScreens() {
		lost();
		tap(330, 160);
		assertScreen("WEBVIEW/spgame/leaderboard");
		tap(330, 220);
		assertScreen("WEBVIEW/catalog/show?category_id=32");
	}

	@Test
	public void adTapReportsTheClickAndOpensItsUrl() {
		lost();
		tap(400, 430);
		Intent browse = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browse.getAction());
		assertEquals(view.adUrl, browse.getDataString());
		await(() -> server.adClicks.containsKey(view.adid));
	}

	@Test
	public void heldStrikesItemIsUsedAtSignIn() {
		server.users.get(name).items.put("100132", 1);
		GameView next = Robolectric.buildActivity(GameActivity.class).setup().get().gameView;
		await(() -> next.strikes == 5);
		assertTrue(server.users.get(name).items.isEmpty());
		assertEquals("Cool, Got more strikes", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void leavingRecyclesTheBitmapsAndStopsTheLoop() throws InterruptedException {
		SurfaceHolder holder = view.getHolder();
		for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		assertTrue(view.gameLoopThread.isAlive());
		game.onPause();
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
		assertTrue(view.ball.isThrwon);
		assertEquals(100, view.ball.xSpeed, 0);
		assertEquals(150, view.ball.ySpeed, 0);
	}

	@Test
	public void hitDropsTheVictim() {
		frame();
		hit();
		assertEquals(1, view.score);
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
	}
}
