package unnamed;

import android.content.Context;

import com.zenvovex.api.responses.SKBaseResponse;

/**
 * Registers a new user, then signs in with the same credentials.
 */
public class RegisterDialog extends LoginDialog {

	public RegisterDialog(Context context, SKClient client) {
		super(context, client);
		setTitle("Register");
		button.setText("Register");
	}

	@Override
	void send(final String name, final String pass) {
		ApiRequest request = new ApiRequestFactory().register(client, client.getSdkVersion(),
				client.getApiKey(), client.getApiSecret(), client.getAppVersion(), client.getPlatform(),
				name, pass);
		request.setContext(getContext());
		// a login retried from the ERROR dialog answers here too: only a registration signs in
		request.setListener(new ResponseListener() {
			public void notifyListener(SKBaseResponse response) {
				if (response.getStatusCode() == 0 && !client.isLoggedIn()) {
					ZenvovexApi.getInstance().sendRequest(login(name, pass));
				} else if (listener != null) {
					listener.notifyListener(response);
				}
			}
		});
		ZenvovexApi.getInstance().sendRequest(request);
	}
}
