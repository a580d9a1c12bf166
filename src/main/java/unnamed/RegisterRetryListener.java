/*
 * Click handler for the registration error dialog; when the button is pressed, it passes the
 * failed request to ZenvovexApi.showRetryDialog, which reopens login.
 */
package unnamed;

import android.content.DialogInterface;

class RegisterRetryListener implements
        DialogInterface.OnClickListener {

    final ZenvovexApi owner;
    final ApiRequest request;

    RegisterRetryListener(ZenvovexApi zenvovexApi, ApiRequest apiRequest) {
        this.owner = zenvovexApi;
        this.request = apiRequest;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        owner.showRetryDialog(request);
    }

}
