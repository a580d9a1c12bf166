/*
 * Signs in with a name and password handed in by the page instead of saved ones. Only when the
 * reply's status code is 0 does it put them in CredentialStore and save the store, before the
 * page's success or fail function is called.
 */
package unnamed;

import com.zenvovex.api.responses.SKBaseResponse;
import com.zenvovex.deviceSpecific.ui.screens.JavaScriptInterface;

/**
 * DoLoginWithParameters: signs in as AutoLoginTask does, with the given credentials, which are
 * kept once they work.
 */
public class RegisterTask extends AutoLoginTask {
	final String username;
	final String password;

	public RegisterTask(JavaScriptInterface bridge, String username, String password, String success, String fail) {
		super(bridge, success, fail);
		this.username = username;
		this.password = password;
	}

	@Override
	public void run() {
		// Unlike the inherited run, this does not check for saved credentials first.
		login(username, password);
	}

	@Override
	public void notifyListener(SKBaseResponse response) {
		if (response.getStatusCode() == 0) {
			CredentialStore.getInstance().setCredentials(username, password);
			CredentialStore.getInstance().save(bridge.context);
		}
		super.notifyListener(response);
	}
}
