/*
 * Holds an app's keys, version, platform, device details and session id, and is the entry point
 * for login and for the game's persistent data. The constructor builds four managers that each
 * receive this client. initialize validates the keys, stores device details and the application
 * context, then logs in with saved credentials through ZenvovexApi or shows the register dialog.
 * The persistent data calls depend on a non-empty session id set through setSessionId: without one
 * they answer the listener at once with code 5014 and send nothing. HttpRequestTask sends the
 * session id as its Cookie header.
 */
package unnamed;

import android.content.Context;

import com.zenvovex.api.listeners.SKBaseListener;
import com.zenvovex.api.listeners.SKOnGetPersistentDataListener;
import com.zenvovex.api.operations.SKGameManager;
import com.zenvovex.api.operations.SKMonetizationManager;
import com.zenvovex.api.operations.SKUIManager;
import com.zenvovex.api.operations.SKUserManager;
import com.zenvovex.api.responses.SKBaseResponse;

/**
 * Main zenvovex client class.
 */
public class SKClient {

    private String appId = null;
    private String apiKey = null;
    private String apiSecret = null;
    private String appVersion = null;
    private int platform = -1;
    /**
     * Sent as the SDK version in the login request.
     */
    private String sdkVersion = "2.0.AND";
    /**
     * Empty means logged out; isLoggedIn checks it and HttpRequestTask sends it as the Cookie
     * header.
     */
    private String sessionId = "";
    private SKUIManager uiManager;
    private SKUserManager userManager;
    private SKMonetizationManager monetizationManager;
    private SKGameManager gameManager;
    /**
     * Screen size, user agent and device id stay at these defaults until initialize passes
     * validation.
     */
    private int screenWidth = -1;
    private int screenHeight = -1;
    private String userAgent = null;
    private String imei = null;


    public SKClient(String appId,
                    String apiKey,
                    String apiSecret,
                    String appVersion,
                    int platform) {
        this.appId = appId;
        this.apiKey = apiKey;
        this.apiSecret = apiSecret;
        this.appVersion = appVersion;
        this.platform = platform;

        // Each manager gets this client, is made once here and is returned by the matching getter.
        this.uiManager = new SKUIManager(this);
        this.userManager = new SKUserManager(this);
        this.monetizationManager = new SKMonetizationManager(this);
        this.gameManager = new SKGameManager(this);
    }


    /**
     * Initializes the client. If credentials were saved before, a login request is sent with
     * them; otherwise the register dialog is shown.
     *
     * @param context          Context used for the request or the dialog
     * @param screenWidth      The screen width, sent with the login and the ads
     * @param screenHeight     The screen height
     */
    public void initialize(Context context,
                           int screenWidth,
                           int screenHeight,
                           String imei,
                           String userAgent,
                           SKBaseListener skBaseListener) {
        // Only apiKey, apiSecret, appVersion and context are checked; when one is null nothing is
        // stored and the listener, if any, gets code 5009.
        if (this.apiKey == null ||
                this.apiSecret == null ||
                this.appVersion == null ||
                context == null) {
            if (skBaseListener != null) {
                skBaseListener.onResponse(new SKBaseResponse(
                        5009, "Invalid parameters values"));
            }
        } else {
            // The application context is stored, so the registry's reference outlives any single
            // Activity; HttpRequestTask reads it to store cookies.
            ListenerRegistry.getInstance().setContext(context.getApplicationContext());
            this.screenHeight = screenHeight;
            this.screenWidth = screenWidth;
            this.userAgent = userAgent;
            this.imei = imei;
            // hasSavedCredentials also loads the preferences handle that getUsername and
            // getPassword need, so it must run before them.
            if (CredentialStore.getInstance().hasSavedCredentials(context)) {
                String userName = CredentialStore.getInstance().getUsername();
                String password = CredentialStore.getInstance().getPassword();
                ApiRequest request =
                        new ApiRequestFactory().login(this,
                                this.sdkVersion,
                                this.apiKey,
                                this.apiSecret,
                                this.appVersion,
                                this.platform,
                                userName,
                                password,
                                screenWidth,
                                screenHeight,
                                userAgent,
                                imei);
                // No session id is set here, so isLoggedIn stays false until setSessionId is
                // called.
                request.setListener(skBaseListener);
                request.setContext(context);

                ZenvovexApi.getInstance().sendRequest(request);
            } else {
                // With no saved username, the register dialog gets the same listener instead of a
                // login request.
                RegisterDialog dialog = new RegisterDialog(context, this);
                dialog.setListener(skBaseListener);
                dialog.show();
            }
        }
    }

    /**
     * Sent whatever the login state; the session id is not cleared here.
     */
    public void logout(SKBaseListener skBaseListener) {
        ApiRequest request = new ApiRequestFactory().logout(this);
        ZenvovexApi.getInstance().sendWithCallback(request, skBaseListener);
    }

    /**
     * Get the entire game persistent data
     */
    public void getPersistentData(SKOnGetPersistentDataListener skBaseListener) {
        // With no session the request is refused locally with code 5014 and nothing is built.
        if (!isLoggedIn()) {
            if (skBaseListener != null) {
                skBaseListener.notifyListener
                        (new SKBaseResponse(
                                5014, "user not logged in"));
            }
        } else {
            ApiRequest request = new ApiRequestFactory().getGameData(this);
            ZenvovexApi.getInstance().sendWithCallback(request, skBaseListener);
        }
    }

    /**
     * Any non-empty value makes isLoggedIn true; null or "" marks the client logged out.
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Stores the game persistent data.
     */
    public void storePersistentData(String data, SKBaseListener skBaseListener) {
        if (!isLoggedIn()) {
            if (skBaseListener != null) {
                skBaseListener
                        .notifyListener
                                (new SKBaseResponse(
                                        5014, "user not logged in"));
            }
        } else {
            ApiRequest request =
                    new ApiRequestFactory().storeGameData(this, data);
            ZenvovexApi.getInstance().sendWithCallback(request, skBaseListener);
        }
    }

    public boolean isLoggedIn() {
        // Example: null or "" gives false, "abc" gives true.
        return this.sessionId != null && !this.sessionId.equals("");
    }

    public SKUIManager getUiManager() {
        return this.uiManager;
    }

    public void deletePersistentData(SKBaseListener skBaseListener) {
        // Same local 5014 refusal as the other persistent data calls.
        if (!isLoggedIn()) {
            if (skBaseListener != null) {
                skBaseListener.notifyListener
                        (new SKBaseResponse(
                                5014, "user not logged in"));
            }
        } else {
            ApiRequest request =
                    new ApiRequestFactory().deleteGameData(this);
            ZenvovexApi.getInstance().sendWithCallback(request, skBaseListener);
        }
    }

    public SKUserManager getUserManager() {
        return this.userManager;
    }

    public SKMonetizationManager getMonetizationManager() {
        return this.monetizationManager;
    }

    public SKGameManager getGameManager() {
        return this.gameManager;
    }

    public String getAppId() {
        return appId;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getApiSecret() {
        return apiSecret;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public int getPlatform() {
        return platform;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getImei() {
        return imei;
    }
}
