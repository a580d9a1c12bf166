/*
 * Drives the SDK's register and login dialogs as the game raises them. It covers registering at
 * Submit and signing in silently from saved credentials. It also covers recovering from a wrong
 * saved password through an error alert and the login dialog, and a name that is already taken.
 * signIn fills whichever dialog is latest by the position of its fields.
 */
package tomer.idunku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import unnamed.CredentialStore;
import unnamed.LoginDialog;
import unnamed.RegisterDialog;

/**
 * The register and login dialogs that the SDK opens for the game.
 */
public class SignInDialogTest extends GameScreen {

	/** Types the name and password into the latest dialog and taps its button. */
	static void signIn(Class<? extends Dialog> type, String name, String password) {
		// Runs pending main-thread work first, so a dialog posted by the SDK is the latest one.
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(type, dialog.getClass());
		// The form is the content view's first child: the name field at 0, the password at 1, the
		// button at 2. A change to that order breaks every caller.
		ViewGroup form = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		((EditText) form.getChildAt(0)).setText(name);
		((EditText) form.getChildAt(1)).setText(password);
		form.getChildAt(2).performClick();
	}

	@Test
	public void newPlayerRegistersAtSubmitAndTheScoreIsSent() {
		play(menu());
		ShadowDialog.getLatestDialog().dismiss(); // the one opened at the start
		won();
		tap(470, 78);
		lost();
		tap(330, 100); // Submit
		signIn(RegisterDialog.class, name, "pw");
		// Poll until the server's last score belongs to this player, since registering and sending
		// happen after the click.
		await(() -> server.scores.size() > 0 && server.scores.get(server.scores.size() - 1).user.equals(name));
		assertEquals(1, server.scores.get(server.scores.size() - 1).score);
		assertTrue(view.myGame.isLoggedIn());
	}

	@Test
	public void savedCredentialsSignInWithoutADialog() {
		Activity menu = menu();
		registered(menu, name, "pw");
		play(menu);
		await(() -> view.myGame.isLoggedIn());
		assertFalse(ShadowDialog.getLatestDialog() instanceof LoginDialog);
	}

	@Test
	public void wrongPasswordLeadsToTheLoginDialog() {
		Activity menu = menu();
		registered(menu, name, "pw");
		// Overwrites the saved password so the sign-in at game start fails.
		CredentialStore.getInstance().setCredentials(name, "wrong");
		CredentialStore.getInstance().save(menu);
		play(menu);
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("wrong user name or password", shadowOf(error).getMessage());
		// The alert's neutral button leads on to the LoginDialog.
		error.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		signIn(LoginDialog.class, name, "pw");
		await(() -> view.myGame.isLoggedIn());
	}

	@Test
	public void takenNameShowsTheServersMessage() {
		registered(menu(), name, "pw");
		// Clearing the sku preferences leaves no saved sign-in, so the game opens the
		// RegisterDialog for the same name.
		menu().getSharedPreferences("sku", 0).edit().clear().commit();
		play(menu());
		signIn(RegisterDialog.class, name, "other");
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("user name " + name + " is already taken", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}
}
