/*
 * Runs the main menu under Robolectric on an 800 by 480 landscape mdpi screen with native
 * graphics, so drawing yields real pixels. Tests render the menu and check the play button, then
 * open and close the instructions dialog. They walk the face picker: a gallery pick through a
 * chooser, then a crop app whose bitmap shows in the menu and is drawn on the victim in the next
 * game. The crop step starts a single crop app directly, toasts when none is installed and lists
 * them when several are.
 */
package tomer.idunku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ServerTest;

/**
 * The launcher's main menu. launcherShowsTheMainMenu is also the app's start: it leaves what the
 * screen shows in target/main-menu.png.
 */
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest extends ServerTest {

	@Test
	public void launcherShowsTheMainMenu() throws Exception {
		MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		View screen = menu.getWindow().getDecorView();
		// The bitmap matches the decor view's size, so window coordinates from getLocationInWindow
		// index it directly.
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		try (FileOutputStream out = new FileOutputStream("target/main-menu.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		View play = menu.findViewById(R.id.playButton);
		assertTrue(play.isShown());
		int[] at = new int[2];
		play.getLocationInWindow(at);
		// Samples 10 pixels in from the button's left edge at half its height, where its fill
		// colour should show.
		assertEquals(Color.rgb(0x1E, 0x7B, 0x1E), shot.getPixel(at[0] + 10, at[1] + play.getHeight() / 2));
		play.performClick();
		assertEquals(GameActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void instructionsOpenAndClose() {
		MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		menu.findViewById(R.id.instructions).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.acceptbutton).performClick();
		assertFalse(dialog.isShowing());
	}

	/** Picks a picture as the gallery would and answers the crop as the crop app would. */
	private Intent pick(MainActivity menu) {
		menu.findViewById(R.id.chooseButton).performClick();
		Intent chooser = shadowOf(menu).getNextStartedActivity();
		Intent get = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
		// Answers the chooser with RESULT_OK and a file Uri, as the gallery app would; the menu
		// then either starts a crop activity, popped next, or starts nothing.
		shadowOf(menu).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/face.jpg")));
		// Null when no crop app or several are found, as
		// severalCropAppsAreOfferedAndNoneIsToldApart shows.
		return shadowOf(menu).getNextStartedActivity();
	}

	/** A crop app installed on the device. */
	private void cropApp(Activity menu, String name) throws Exception {
		// The filter matches the crop action for any image type, so the package manager resolves
		// the menu's crop intent to name + ".Crop".
		IntentFilter filter = new IntentFilter("com.android.camera.action.CROP");
		filter.addDataType("image/*");
		ComponentName crop = new ComponentName(name, name + ".Crop");
		shadowOf(menu.getPackageManager()).addActivityIfNotPresent(crop);
		shadowOf(menu.getPackageManager()).addIntentFilterForActivity(crop, filter);
	}

	@Test
	public void chosenFaceIsTheVictimsHead() throws Exception {
		MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		cropApp(menu, "com.crop");
		Intent crop = pick(menu);
		assertEquals("com.crop.Crop", crop.getComponent().getClassName());
		assertEquals(Uri.parse("file:///sdcard/face.jpg"), crop.getData());
		Bitmap face = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		face.eraseColor(Color.RED);
		// A crop app returns its bitmap in the "data" extra, here a 100 by 100 red square.
		shadowOf(menu).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", face));
		// The ImageView holds the very same Bitmap object the crop returned.
		assertEquals(face, ((android.graphics.drawable.BitmapDrawable) ((ImageView) menu.findViewById(R.id.iv_photo)).getDrawable()).getBitmap());
		// the next game draws it on the victim's head
		GameView game = Robolectric.buildActivity(GameActivity.class).setup().get().gameView;
		Bitmap frame = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		game.onDraw(new Canvas(frame));
		// Red at 644,30 shows the face drawn on the victim's head in the new game's frame.
		assertEquals(Color.RED, frame.getPixel(644, 30));
		// headbmp is static, so clearing it keeps the face out of later tests run in the same
		// process.
		MainActivity.headbmp = null;
	}

	@Test
	public void severalCropAppsAreOfferedAndNoneIsToldApart() throws Exception {
		MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		// With no crop app installed, nothing is started and a toast says so.
		assertEquals(null, pick(menu));
		assertEquals("Can not find image crop app", ShadowToast.getTextOfLatestToast());
		cropApp(menu, "com.crop");
		cropApp(menu, "com.other");
		// With two apps nothing starts at once; the menu shows a list dialog instead.
		assertEquals(null, pick(menu));
		AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(2, list.getListView().getAdapter().getCount());
		// Each row is built from a layout holding iv_icon.
		View row = list.getListView().getAdapter().getView(1, null, list.getListView());
		assertNotNull(row.findViewById(R.id.iv_icon));
		// Row 1 is the second app added, so clicking it starts com.other.Crop.
		shadowOf(list).clickOnItem(1);
		assertEquals("com.other.Crop", shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}
}
