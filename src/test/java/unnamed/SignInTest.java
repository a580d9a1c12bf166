package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zenvovex.api.listeners.SKBaseListener;
import com.zenvovex.api.operations.SKApplication;
import com.zenvovex.api.responses.SKBaseResponse;

import org.junit.Test;

public class SignInTest extends ServerTest {

	@Test
	public void savedCredentialsSignIn() {
		Activity activity = activity();
		registered(activity, newName(), "pw");
		SKApplication app = new SKApplication("YOUR_APP_ID", KEY, SECRET, VERSION, 0);
		final SKBaseResponse[] reply = new SKBaseResponse[1];
		app.login(activity, 800, 480, null, null, new SKBaseListener() {
			public void onResponse(SKBaseResponse response) {
				reply[0] = response;
			}
		});
		await(() -> reply[0] != null);
		assertEquals("user logged in", reply[0].getStatusMessage());
		assertTrue(app.isLoggedIn());
	}
}
