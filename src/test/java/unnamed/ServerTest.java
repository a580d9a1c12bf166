package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.CookieManager;

import com.zenvovex.api.listeners.SKBaseListener;
import com.zenvovex.api.operations.SKApplication;
import com.zenvovex.api.responses.SKBaseResponse;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.PlatformServer;

/**
 * Runs the stand-in server of stubs/ in-process and points the SDK at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
	public static final String KEY = "YOUR_APP_KEY", SECRET = "YOUR_APP_SECRET", VERSION = "1.2";
	protected static PlatformServer server;
	/** What the listener of the last signedIn heard. */
	protected static SKBaseResponse signInReply;
	private static int users;

	@Before
	public void pointAtServer() throws IOException {
		if (server == null) {
			server = new PlatformServer(0, 300);
		}
		ZenvovexApi.setBaseUrl("http://127.0.0.1:" + server.port() + "/");
	}

	/** Replies come from network threads to the main looper: idles it until done. */
	public static void await(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 15000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("no reply in time");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A user name no other test has taken. */
	public static String newName() {
		return "player" + System.nanoTime() % 100000000 + "x" + users++;
	}

	/** Registers the user on the server and saves the credentials, as a past session would. */
	public static void registered(Activity activity, String name, String password) {
		final SKBaseResponse[] reply = new SKBaseResponse[1];
		ApiRequest request = new ApiRequestFactory().register(null, "2.0.AND", KEY, SECRET, VERSION, 0, name, password);
		request.setListener(response -> reply[0] = response);
		ZenvovexApi.getInstance().sendRequest(request);
		await(() -> reply[0] != null);
		CredentialStore.getInstance().setCredentials(name, password);
		CredentialStore.getInstance().save(activity);
	}

	/** Signs in a new user with saved credentials through SKApplication.login. */
	public static SKApplication signedIn(Activity activity) {
		registered(activity, newName(), "secret1");
		SKApplication app = new SKApplication("YOUR_APP_ID", KEY, SECRET, VERSION, 0);
		final SKBaseResponse[] reply = new SKBaseResponse[1];
		app.login(activity, 800, 480, null, null, new SKBaseListener() {
			public void onResponse(SKBaseResponse response) {
				reply[0] = response;
			}
		});
		await(() -> reply[0] != null);
		signInReply = reply[0];
		return app;
	}

	/** The page, fetched as a screen's WebView fetches it: with the cookie set for the server. */
	public static String page(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setRequestProperty("Cookie", CookieManager.getInstance().getCookie(ZenvovexApi.getBaseUrl()));
		try (InputStream in = connection.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	public static Activity activity() {
		return Robolectric.buildActivity(Activity.class).setup().get();
	}
}
