/*
 * Opens the platform's screens from a signed-in SKApplication and plays the part of their pages.
 * Each screen is an SKUIView activity whose WebView carries a JavaScriptInterface under the name
 * zenvovex. open() builds the activity the game last started and finds both. Tests call the
 * bridge's methods as a page's script would and run the main looper with idle() so the posted work
 * takes effect. They then check the loaded URL, dialogs, toasts, started activities, texts sent
 * and what the server recorded.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zenvovex.api.listeners.SKOnFeeChosenListener;
import com.zenvovex.api.listeners.SKOnTournamentChosenListener;
import com.zenvovex.api.listeners.SKOnTurnbasedGameChosenListener;
import com.zenvovex.api.operations.SKApplication;
import com.zenvovex.api.operations.SKUIManager;
import com.zenvovex.api.responses.SKFeeChosenResponse;
import com.zenvovex.api.responses.SKTournamentChosenResponse;
import com.zenvovex.api.responses.SKTurnbasedGameChosenResponse;
import com.zenvovex.deviceSpecific.ui.screens.JavaScriptInterface;
import com.zenvovex.deviceSpecific.ui.screens.SKUIView;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

/**
 * The platform's screens, and the JavaScript bridge that their pages call.
 */
public class ScreensTest extends ServerTest {
	/**
	 * The activity that starts screens; open() reads its started intents.
	 */
	Activity game;
	/**
	 * Signed in before each test, so screens that need a user can open.
	 */
	SKApplication app;
	SKUIView screen;
	WebView web;
	/**
	 * The bridge as registered on web, so calls made here reach the same object a page would.
	 */
	JavaScriptInterface bridge;

	@Before
	public void signIn() {
		game = activity();
		app = signedIn(game);
	}

	/** The screen that the game started, opened. */
	void open() {
		// Pops from the game activity, so this sees only screens the game started, not windows a
		// screen starts itself.
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(SKUIView.class.getName(), intent.getComponent().getClassName());
		screen = Robolectric.buildActivity(SKUIView.class, intent).setup().get();
		// The WebView is the first child of the content view's first child; each call replaces
		// screen, web and bridge.
		web = (WebView) ((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		bridge = (JavaScriptInterface) shadowOf(web).getJavascriptInterface("zenvovex");
	}

	static void idle() {
		// Bridge calls post their work to the main thread; nothing shows until this runs the
		// queue.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String loaded(WebView view) {
		// The last URL given to loadUrl, including javascript: calls the bridge makes back into
		// the page.
		return shadowOf(view).getLastLoadedUrl();
	}

	@Test
	public void eachScreenIdOpensItsOwnPage() {
		Set<String> pages = new HashSet<String>();
		// Every id in the range must open a page under WEBVIEW/ on the base URL.
		for (int id = SKUIManager.DASHBOARD; id <= SKUIManager.ACHIEVEMENTS_GAME; id++) {
			app.getUIManager().showScreen(game, id);
			open();
			assertTrue(loaded(web).startsWith(ZenvovexApi.getBaseUrl() + "WEBVIEW/"));
			pages.add(loaded(web));
		}
		// The ids gave 17 distinct URLs.
		assertEquals(17, pages.size());
		assertEquals(ZenvovexApi.getBaseUrl() + "WEBVIEW/achievement/get?app_id=YOUR_APP_ID", loaded(web));
		// With no extras the screen falls back to SKUIView.url.
		game.startActivity(new Intent(game, SKUIView.class)); // no extras
		open();
		assertEquals(SKUIView.url, loaded(web));
	}

	@Test
	public void unknownScreenAndSignedOutAreToasted() {
		// 99 lies outside the screen ids and only toasts.
		app.getUIManager().showScreen(game, 99);
		assertEquals("Invalid screen identifier!", ShadowToast.getTextOfLatestToast());
		// A fresh SKApplication that never signed in refuses the screen.
		new SKApplication("YOUR_APP_ID", KEY, SECRET, VERSION, 0).getUIManager().showScreen(game, SKUIManager.WALL);
		assertEquals("User not logged in!", ShadowToast.getTextOfLatestToast());
		// Neither refusal started an activity.
		assertEquals(null, shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void chosenGamesReachTheRegisteredListeners() throws IOException {
		final Object[] chosen = new Object[3];
		app.getUIManager().showSinglePlayerTournamentsScreen(game, new SKOnTournamentChosenListener() {
			public void onResponse(SKTournamentChosenResponse response) {
				chosen[0] = response.getTournamentId();
			}
		});
		open();
		assertEquals(ZenvovexApi.getBaseUrl() + "webview/spgame/lobby", loaded(web));
		// Called as the lobby page would; the id reaches the listener passed to
		// showSinglePlayerTournamentsScreen, and the screen finishes.
		bridge.ExitUIAndJoinSPGame("5");
		idle();
		assertEquals("5", chosen[0]);
		assertTrue(screen.isFinishing());
		app.getUIManager().showTurnbasedGamesLobbyScreen(game, new SKOnTurnbasedGameChosenListener() {
			public void onResponse(SKTurnbasedGameChosenResponse response) {
				chosen[1] = response.getGameId();
			}
		});
		open();
		bridge.ExitUIAndJoinTBGame("tb1");
		idle();
		assertEquals("tb1", chosen[1]);
		assertTrue(screen.isFinishing());
		app.getUIManager().showChooseFeeScreen(game, new SKOnFeeChosenListener() {
			public void onResponse(SKFeeChosenResponse response) {
				chosen[2] = response.getFee();
			}
		});
		// The fee screen first shows a wait dialog; the fee itself comes back from a popup, opened
		// below from a dashboard screen.
		assertEquals("please wait...", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
		// the fee page, here a popup of a platform screen, hands back the fee
		app.getUIManager().showScreen(game, SKUIManager.DASHBOARD);
		open();
		bridge.OpenNewPopup(ZenvovexApi.getBaseUrl() + "WEBVIEW/tbgame/choosefee", null, null);
		idle();
		WebDialog fees = bridge.dialog;
		// page() gives the popup page's content, which offers each fee as a call back into the
		// bridge.
		String page = page(loaded(fees.webView));
		for (String fee : new String[] {"0", "10", "100"}) {
			assertTrue(page.contains("javascript:zenvovex.ExitUIAndOpenTBGame('" + fee + "')"));
		}
		// Shown first, so that isShowing being false afterwards proves the popup closed.
		fees.show();
		((JavaScriptInterface) shadowOf(fees.webView).getJavascriptInterface("zenvovex")).ExitUIAndOpenTBGame("10");
		idle();
		assertEquals(10, chosen[2]);
		assertFalse(fees.isShowing());
	}

	@Test
	public void popupsOpenChangeAndClose() {
		app.getUIManager().showScreen(game, SKUIManager.COINS_STORE);
		open();
		bridge.OpenNewPopup("http://127.0.0.1/popup1", "200", "100");
		idle();
		WebDialog first = bridge.dialog;
		assertEquals("http://127.0.0.1/popup1", loaded(first.webView));
		first.show();
		// ChangePopup dismisses the shown popup and replaces bridge.dialog with a new one.
		bridge.ChangePopup("http://127.0.0.1/popup2", "200", "100");
		idle();
		assertFalse(first.isShowing());
		assertEquals("http://127.0.0.1/popup2", loaded(bridge.dialog.webView));
		bridge.dialog.show();
		bridge.ClosePopup();
		idle();
		assertFalse(bridge.dialog.isShowing());
		// Lets the main WebView report history, so the go-back below can be counted.
		shadowOf(web).setCanGoBack(true);
		bridge.goBackAndShowPopup("http://127.0.0.1/popup3");
		idle();
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertEquals("http://127.0.0.1/popup3", loaded(bridge.dialog.webView));
		bridge.dialog.show();
		// Closes the popup, reloads the main page once and shows a progress dialog with the given
		// text.
		bridge.ClosePopupAndRefreshWindow(true, "Refreshing");
		idle();
		assertFalse(bridge.dialog.isShowing());
		assertEquals(1, shadowOf(web).getReloadInvocations());
		assertEquals("Refreshing", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
		// A download in a popup is handed to the system as a view of its URL, started from the
		// game activity.
		shadowOf(bridge.dialog.webView).getDownloadListener().onDownloadStart("http://127.0.0.1/file.apk", "", "", "", 1);
		assertEquals(Uri.parse("http://127.0.0.1/file.apk"), shadowOf(game).getNextStartedActivity().getData());
	}

	@Test
	public void windowLoadsOpensGoesBackAndCloses() {
		app.getUIManager().showScreen(game, SKUIManager.INBOX);
		open();
		shadowOf(web).setCanGoBack(true);
		// Three calls queue their work; one idle runs it in call order.
		bridge.ShowTextPopup("Welcome back");
		bridge.RefreshWindow("http://127.0.0.1/inbox2", true, false, "");
		bridge.BackToPreviusWindow();
		idle();
		assertEquals("Welcome back", ShadowToast.getTextOfLatestToast());
		assertEquals("http://127.0.0.1/inbox2", loaded(web));
		// RefreshWindow with these flags leaves the cache mode at LOAD_DEFAULT.
		assertEquals(WebSettings.LOAD_DEFAULT, web.getSettings().getCacheMode());
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		bridge.OpenNewWindow("http://127.0.0.1/wall", false);
		idle();
		// The new window is started by the screen, so its intent is read from screen and not
		// through open().
		Intent next = shadowOf(screen).getNextStartedActivity();
		SKUIView window = Robolectric.buildActivity(SKUIView.class, next).setup().get();
		assertEquals("http://127.0.0.1/wall", loaded((WebView) ((ViewGroup) ((ViewGroup) window.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0)));
		// The cookie extra is non-empty exactly when a user is signed in.
		assertEquals(app.getUserManager().getCurrentUsername() != null, next.getStringExtra("cookie").length() > 0);
		bridge.ExitUI();
		idle();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void progressOfAnEarlierPageDoesNotHideTheNext() throws InterruptedException {
		// timeoutMs is static, so it is shortened here and restored in finally to keep other tests
		// at 15000.
		ProgressManager.timeoutMs = 2000;
		try {
			app.getUIManager().showScreen(game, SKUIManager.INBOX);
			open();
			// The first page finishes at about t = 0 ms, starting its 2000 ms timeout.
			shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
			Thread.sleep(1000);
			// At about t = 1000 ms a second load shows a Loading dialog, whose own timeout runs to
			// about 3000 ms.
			bridge.RefreshWindow(ZenvovexApi.getBaseUrl() + "WEBVIEW/inbox/get", true, true, "Loading");
			idle();
			Thread.sleep(1400); // the first page's timeout is up, not this one's
			idle();
			// At about t = 2400 ms only the first timeout is due, so the dialog must still show.
			assertTrue(ShadowDialog.getLatestDialog().isShowing());
		} finally {
			ProgressManager.timeoutMs = 15000;
		}
	}

	@Test
	public void marketAndBrowserUrlsAreViewed() {
		app.getUIManager().showScreen(game, SKUIManager.MORE_GAMES);
		open();
		bridge.OpenMarketApp("market://details?id=tomer.idunku");
		bridge.OpenFullBrowser("http://127.0.0.1/news");
		idle();
		// Both calls start ACTION_VIEW intents from the screen, and they are read back in the
		// reverse order of the calls.
		Intent browser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://127.0.0.1/news", browser.getDataString());
		assertEquals("market://details?id=tomer.idunku", shadowOf(screen).getNextStartedActivity().getDataString());
	}

	@Test
	public void pageSignsInWithSavedOrGivenCredentials() {
		app.getUIManager().showScreen(game, SKUIManager.DASHBOARD);
		open();
		// With the session signed in at setup, DoLogin answers by calling the page's success
		// function.
		bridge.DoLogin("loggedIn", "notLoggedIn");
		idle();
		await(() -> "javascript:loggedIn()".equals(loaded(web)));
		String name = newName();
		registered(game, name, "pw");
		// A wrong password calls the failure function instead.
		bridge.DoLoginWithParameters("loggedIn", "notLoggedIn", name, "nope");
		idle();
		await(() -> "javascript:notLoggedIn()".equals(loaded(web)));
		// Cleared, so the next success shows the given credentials being saved.
		CredentialStore.getInstance().clear();
		bridge.DoLoginWithParameters("welcome", "notLoggedIn", name, "pw");
		idle();
		await(() -> "javascript:welcome()".equals(loaded(web)));
		// A successful DoLoginWithParameters saves the sign-in it was given.
		assertTrue(CredentialStore.getInstance().hasSavedCredentials(game));
		assertEquals(name, CredentialStore.getInstance().getUsername());
	}

	/** The device's contacts. */
	public static class Contacts extends ContentProvider {
		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			// Ignores the Uri, selection and sort and returns the same two rows.
			// MatrixCursor.addRow throws when a row's length differs from the projection, so
			// callers must ask for five columns.
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] {"Ann", "+111", 2, "", 1});
			cursor.addRow(new Object[] {"Bob", "+222", 2, "", 2});
			return cursor;
		}

		public String getType(Uri uri) {
			return null;
		}

		/**
		 * Writes are not supported and change nothing.
		 */
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void contactsAreReadAndTexted() {
		// Registers Contacts under the authority contacts, where the bridge's lookups resolve.
		Robolectric.setupContentProvider(Contacts.class, "contacts");
		app.getUIManager().showScreen(game, SKUIManager.BUDDY_LIST);
		open();
		// Looks Bob up by name and texts his number.
		bridge.sendSMSforcontact("Bob", "join me");
		idle();
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("+222", sms.getDestinationAddress());
		assertEquals("join me", sms.getText());
		bridge.getContactsFromPIM();
		idle();
		// Names come back joined, each followed by a bar, through the page's recievecontacts
		// function.
		assertEquals("javascript:recievecontacts('Ann|Bob|')", loaded(web));
	}

	@Test
	public void smsIsSentAndItsOutcomeToasted() {
		app.getUIManager().showScreen(game, SKUIManager.SEARCH_BUDDY);
		open();
		bridge.SendSMS("+4412", "come play", "Invitation sent");
		idle();
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("+4412", sms.getDestinationAddress());
		// The sent broadcast with RESULT_OK toasts the success text passed to SendSMS.
		screen.sendOrderedBroadcast(new Intent("SMS_SENT"), null, null, null, Activity.RESULT_OK, null, null);
		idle();
		assertEquals("Invitation sent", ShadowToast.getTextOfLatestToast());
		screen.sendOrderedBroadcast(new Intent("SMS_DELIVERED"), null, null, null, Activity.RESULT_CANCELED, null, null);
		idle();
		assertEquals("SMS not delivered", ShadowToast.getTextOfLatestToast());
		// After a failed delivery the bridge reports no SMS sent.
		assertFalse(bridge.isSMSsent());
		// An invalid number ends in the failure toast.
		bridge.SendSMS("not a number", "x", "");
		idle();
		assertEquals("Unable to send SMS.", ShadowToast.getTextOfLatestToast());
		// With a page outside the platform loaded, the next SendSMS sends nothing, so the last
		// text sent is still the first one.
		bridge.RefreshWindow("https://example.com/", true, false, ""); // not the platform's page
		bridge.SendSMS("+4413", "come play", "");
		idle();
		assertEquals("+4412", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
	}

	@Test
	public void failedPaymentSmsIsReported() {
		app.getUIManager().showScreen(game, SKUIManager.COINS_STORE);
		open();
		bridge.SendPaymentSMS("+5550", "PAY 100", "order9", "Coins bought");
		idle();
		assertEquals("PAY 100", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
		// A no-service failure on the sent broadcast toasts and reports the payment as cancelled
		// to the server.
		screen.sendOrderedBroadcast(new Intent("SMS_SENT"), null, null, null, SmsManager.RESULT_ERROR_NO_SERVICE, null, null);
		idle();
		assertEquals("No service - Unable to send SMS.", ShadowToast.getTextOfLatestToast());
		// The report reaches the server after the toast, so poll for the order's entry.
		await(() -> server.cancelledPayments.contains("order9:2"));
		// The payment text carried a sent intent for its outcome.
		assertNotEquals(null, shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getSentIntent());
	}
}
