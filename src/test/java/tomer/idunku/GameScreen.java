package tomer.idunku;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zenvovex.deviceSpecific.ui.screens.SKUIView;

import java.io.IOException;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import unnamed.ServerTest;
import unnamed.ZenvovexApi;

/**
 * Plays the game from the launcher on an 800 x 480 landscape screen, frames drawn as the loop does.
 */
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameScreen extends ServerTest {
	GameActivity game;
	GameView view;
	Bitmap frame = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
	String name = newName();

	/** Play from the main menu. */
	void play(Activity menu) {
		// the host's decoder for the splash sound, as a device has it
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://tomer.idunku/" + R.raw.splash),
				new ShadowMediaPlayer.MediaInfo(500, 0));
		menu.findViewById(R.id.playButton).performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
		view = game.gameView;
	}

	Activity menu() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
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

	/** The game starts the platform screen; SKUIView opens it: the page it shows. */
	String assertScreen(String page) throws IOException {
		Intent intent = shadowOf(game).getNextStartedActivity();
		SKUIView screen = Robolectric.buildActivity(SKUIView.class, intent).setup().get();
		WebView web = (WebView) ((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		assertEquals(ZenvovexApi.getBaseUrl() + page, shadowOf(web).getLastLoadedUrl());
		return page(shadowOf(web).getLastLoadedUrl());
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

}
