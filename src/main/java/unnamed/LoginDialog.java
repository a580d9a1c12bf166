/*
 * Builds a login form in code: a vertical stack of a name field, a masked password field and a
 * button. A click stores the typed pair in CredentialStore, dismisses the dialog and calls send,
 * which is the step RegisterDialog overrides. login builds the request from the SKClient's values,
 * the current listener and this dialog's context.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Asks for a user name and password and signs in with them.
 */
public class LoginDialog extends Dialog implements View.OnClickListener {
	final SKClient client;
	/**
	 * Not final: it is set after construction through setListener and read only when a request is
	 * built, so it may still be null at that point.
	 */
	ResponseListener listener;
	final EditText username;
	final EditText password;
	final Button button;

	public LoginDialog(Context context, SKClient client) {
		super(context);
		this.client = client;
		setTitle("Login");
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		username = new EditText(context);
		username.setHint("user name");
		password = new EditText(context);
		password.setHint("password");
		password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		button = new Button(context);
		button.setText("Login");
		button.setOnClickListener(this);
		layout.addView(username);
		layout.addView(password);
		layout.addView(button);
		setContentView(layout);
	}

	public void setListener(ResponseListener listener) {
		this.listener = listener;
	}

	public void onClick(View view) {
		String name = username.getText().toString();
		String pass = password.getText().toString();
		// The pair is stored before any request is sent, whatever the server later answers.
		CredentialStore.getInstance().setCredentials(name, pass);
		dismiss();
		send(name, pass);
	}

	void send(String name, String pass) {
		ZenvovexApi.getInstance().sendRequest(login(name, pass));
	}

	/**
	 * The login request as SKClient.initialize builds it.
	 */
	ApiRequest login(String name, String pass) {
		ApiRequest request = new ApiRequestFactory().login(client, client.getSdkVersion(),
				client.getApiKey(), client.getApiSecret(), client.getAppVersion(), client.getPlatform(),
				name, pass, client.getScreenWidth(), client.getScreenHeight(), client.getUserAgent(), client.getImei());
		request.setListener(listener);
		request.setContext(getContext());
		return request;
	}
}
