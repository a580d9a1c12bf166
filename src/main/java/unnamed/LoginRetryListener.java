/*
 * Click handler for the login error dialog: when the button is pressed, it asks the owning
 * ZenvovexApi to reopen the login dialog for the request that failed.
 */
package unnamed;

import android.content.DialogInterface;

class LoginRetryListener implements
        android.content.DialogInterface.OnClickListener {

    final ZenvovexApi owner;
    final ApiRequest request;

    LoginRetryListener(ZenvovexApi zenvovexApi, ApiRequest apiRequest) {
        this.owner = zenvovexApi;
        this.request = apiRequest;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        owner.showRetryDialog(request);
    }
}
