/*
 * Sends API requests through one shared ZenvovexApi and routes each raw result back to the
 * request's listener. sendWithCallback checks the network and applies any token left by an earlier
 * auto login, then calls sendRequest, which shows a progress dialog for login or register and
 * hands off to TransactionSender. handleIncomingResponse parses the result and branches on message
 * type: a game reconnect either terminates or reconnects the game depending on gamePending, and a
 * status message is resent (103), triggers a re-login with saved credentials (115) or goes to
 * handleResponse. Every other message goes to dispatchResponse, which chooses a parser by
 * transaction type. baseUrl, pendingCookie and gamePending carry state between these paths, and
 * dispatchResponse reads and clears gamePending while holding the public lock.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.zenvovex.api.listeners.SKOnGameStartedListener;
import com.zenvovex.api.responses.SKBaseResponse;
import com.zenvovex.api.responses.SKGameStartedResponse;

public class ZenvovexApi {

    /**
     * The single shared instance, created on the first call to getInstance and returned on later
     * calls.
     */
    private static ZenvovexApi instance = null;
    /**
     * Public monitor; in this class it is held only while dispatchResponse checks and clears
     * gamePending for types 1105 and 1106.
     */
    public static Object lock = new Object();
    /**
     * Read from the zenvovex.baseUrl system property when the class loads, with a built-in
     * default. setBaseUrl can replace it, and login and auto login set their token as a cookie for
     * this URL.
     */
    private static String baseUrl = System.getProperty("zenvovex.baseUrl", "http://www.skmob.com/");
    /**
     * Token from an auto login whose request had no client; the empty string means none is held,
     * and sendWithCallback moves it into the next request that has a client.
     */
    private static String pendingCookie = "";
    /**
     * When true, the next GameReconnectResponse reconnects instead of terminating the game; every
     * 1105 or 1106 dispatch clears it.
     */
    private boolean gamePending = false;

    /**
     * Private, so instances come from getInstance; the constructor registers itself as the shared
     * instance only when none is set yet.
     */
    private ZenvovexApi() {
        if (instance == null) {
            instance = this;
        }
    }

    public static ZenvovexApi getInstance() {
        if (instance == null) {
            instance = new ZenvovexApi();
        }

        return instance;
    }

    /**
     * Handles a StatusResponse whose code is not 103 and not an eligible 115. Register shows an
     * error dialog unless the status is 0, login always shows one, logout clears the session, auto
     * login fails any pending listeners, and 1106 starts a new turn-based game; other types get
     * the status delivered unchanged.
     */
    private void handleResponse(ApiRequest request, ResponseParser parser)
            throws ApiParseException {

        // This first parse is what the auto-login and default branches deliver; the other branches
        // parse again.
        SKBaseResponse response = parser.parseBaseResponse();

        switch (request.getTransactionType()) {

            case 22: // register
                SKBaseResponse registerResponse = parser.parseBaseResponse();
                // On status 0 the progress dialog that sendRequest opened for type 22 is closed
                // and the status is delivered.
                if (registerResponse.getStatusCode() == 0) {
                    ProgressManager.getInstance().dismiss();
                    request.deliverResponse(registerResponse);
                    return;

                } else {
                    // On any other status the saved credentials are cleared, and the server's
                    // message is shown; pressing Ok clears the session and opens a fresh login
                    // dialog through RegisterRetryListener and showRetryDialog.
                    CredentialStore.getInstance().clear();
                    String statusMessage = registerResponse.getStatusMessage();
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
                            request.getContext());
                    dialogBuilder.setTitle("ERROR")
                            .setMessage(statusMessage)
                            .setNeutralButton("Ok", new RegisterRetryListener(this, request))
                            .show();
                    return;
                }

            case 24: // logout
                SKBaseResponse logoutResponse = parser.parseBaseResponse();
                // The status is delivered whatever its value, and only status 0 goes on to clear
                // the session and cookies.
                request.deliverResponse(logoutResponse);
                if (logoutResponse.getStatusCode() != 0) {
                    return;
                }
                if (request.getClient() != null)
                    request.getClient().setSessionId(null);
                // The cookie cleanup needs the context registered in ListenerRegistry, and it is
                // skipped without one; the client's session id is cleared both before and after
                // the cookies are removed.
                if  (ListenerRegistry.getInstance().getContext() != null) {
                    CookieSyncManager
                            .createInstance(ListenerRegistry.getInstance()
                                    .getContext());
                    CookieManager cookieManager = CookieManager.getInstance();
                    cookieManager.removeSessionCookie();
                    if (request.getClient() != null)
                        request.getClient().setSessionId(null);
                }
                return;

            case 23: // login
                // The login branch does not check the status code: it always clears the saved
                // credentials and shows the message, and Ok reopens login through
                // LoginRetryListener.
                String statusMessage = parser.parseBaseResponse().getStatusMessage();
                CredentialStore.getInstance().clear();
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
                        request.getContext());
                dialogBuilder.setTitle("ERROR")
                        .setMessage(statusMessage)
                        .setNeutralButton("Ok", new LoginRetryListener(this, request))
                        .show();
                return;

            case 25: // auto login
                // With a client, only its session id is cleared and the status delivered. Without
                // one, each registered listener also gets 5015 "user not authenticated." and is
                // then unset, so a later failure cannot notify it again.
                Logger.log("Auto login ERROR", 2, false);
                if (request.getClient() != null) {
                    request.getClient().setSessionId(null);
                    request.deliverResponse(response);
                    return;
                }
                request.deliverResponse(response);
                if (ListenerRegistry.getInstance().getTournamentListener() != null) {
                    ListenerRegistry
                            .getInstance()
                            .getTournamentListener()
                            .notifyListener(
                                    new SKBaseResponse(5015,
                                            "user not authenticated."));
                    ListenerRegistry.getInstance().setTournamentListener(null);
                }
                if (ListenerRegistry.getInstance().getFeeListener() != null) {
                    ListenerRegistry
                            .getInstance()
                            .getFeeListener()
                            .notifyListener(
                                    new SKBaseResponse(5015,
                                            "user not authenticated."));
                    ListenerRegistry.getInstance().setFeeListener(null);
                }
                if (ListenerRegistry.getInstance().getTurnbasedGameListener() != null) {
                    ListenerRegistry
                            .getInstance()
                            .getTurnbasedGameListener()
                            .notifyListener(
                                    new SKBaseResponse(5015,
                                            "user not authenticated."));
                    ListenerRegistry.getInstance().setTurnbasedGameListener(null);
                }
                // The base listener is told through onResponse rather than notifyListener, but it
                // is cleared the same way as the three listeners above.
                if (ListenerRegistry.getInstance().getBaseListener() != null) {
                    ListenerRegistry
                            .getInstance()
                            .getBaseListener()
                            .onResponse(
                                    new SKBaseResponse(5015,
                                            "user not authenticated."));
                    ListenerRegistry.getInstance().setBaseListener(null);
                }
                return;

            case 1106:
                // The status is parsed but not checked. The callback must hold the fee at 0, the
                // label at 1 and the text id at 2, and the listener must be an
                // SKOnGameStartedListener. Otherwise the cast fails and handleIncomingResponse
                // reports 5002.
                parser.parseBaseResponse();

                ParamBundle callback = request.getCallback();

                int fee = callback.getInt(0);
                String gameLabel = callback.getString(1);
                String gameTextId = callback.getString(2);

                request.getClient()
                        .getGameManager()
                        .getTurnBasedTools()
                        .createNewGame(fee, gameLabel, gameTextId,
                                (SKOnGameStartedListener) request.getListener());

                return;

            default:
                // Any other transaction type receives the first parsed status unchanged.
                request.deliverResponse(response);
        }
    }

    /**
     * Runs for every message type other than GameReconnectResponse and StatusResponse, and the
     * transaction type chooses the parser method whose result is delivered. A type not listed
     * delivers nothing. An ApiException becomes 5004, and any other exception, such as a null
     * client on login, becomes 5002.
     */
    private void dispatchResponse(ApiRequest request, ResponseParser parser,
                                  SKBaseResponse response) {
        try {
            switch (request.getTransactionType()) {

                case 23: // login
                    // The login progress dialog is closed first. The token then becomes the
                    // client's session id and a cookie for baseUrl, and the credentials are saved
                    // only when none are stored yet.
                    ProgressManager.getInstance().dismiss();
                    String token = parser.parseToken().getData();
                    request.getClient().setSessionId(token);
                    if (request.getContext() != null) {

                        if (!CredentialStore.getInstance().hasSavedCredentials(
                                request.getContext()))
                            CredentialStore.getInstance()
                                    .save(request.getContext());
                        CookieSyncManager cookieSyncManager = CookieSyncManager
                                .createInstance(request.getContext());
                        CookieManager cookieManager = CookieManager.getInstance();
                        cookieManager.setCookie(baseUrl, token);
                        cookieSyncManager.sync();
                    }

                    // The caller receives a fixed status 0 "user logged in", not the token itself.
                    request.deliverResponse(new SKBaseResponse(0, "user logged in"));

                    break;

                case 25: // auto login
                    Logger.log("Auto login OK", 2, false);
                    String cookie = parser.parseToken().getData();
                    if (request.getContext() != null) {
                        CookieSyncManager cookieSyncManager = CookieSyncManager
                                .createInstance(request.getContext());
                        CookieManager cookieManager = CookieManager.getInstance();
                        cookieManager.setCookie(baseUrl, cookie);
                        cookieSyncManager.sync();
                    }

                    // With a client, the token becomes its session id and nothing is delivered
                    // here. Without one, the token waits in pendingCookie for sendWithCallback and
                    // a status 0 is delivered.
                    if (request.getClient() != null) {
                        request.getClient().setSessionId(cookie);
                    } else {
                        Logger.log("Auto login OK - case of DoLogin() method of javaScriptInterface", 2, false);
                        pendingCookie = cookie;
                        request.deliverResponse(new SKBaseResponse(0, ""));

                    }
                    // The 115 path in handleIncomingResponse puts the failed request at slot 0. An
                    // auto login started any other way may have no bundle or no request there, and
                    // then nothing is resent.
                    ParamBundle callback = request.getCallback();

                    // resend the request that failed before the automatic login
                    if (callback != null
                            && (callback.getObject(0) instanceof ApiRequest))
                        sendRequest((ApiRequest) callback.getObject(0));
                    break;

                // Each remaining case maps one transaction type to one parser method. Some types
                // share a parser: 51, 52 and 56 all read a user list, and 1109 and 1207 both read
                // game items.
                case 31:
                    request.deliverResponse(parser.parseTurnbasedLeaderboard());
                    break;

                case 41:
                    request.deliverResponse(parser.parseSinglePlayerLeaderboard());
                    break;

                case 43:
                    request.deliverResponse(parser.parseTurnbasedLobby());
                    break;

                case 51:
                    request.deliverResponse(parser.parseUserList());
                    break;

                case 52:
                    request.deliverResponse(parser.parseUserList());
                    break;

                case 56:
                    request.deliverResponse(parser.parseUserList());
                    break;

                case 61:
                    request.deliverResponse(parser.parseUserProfile());
                    break;

                case 71:
                    request.deliverResponse(parser.parseCoins());
                    break;

                case 72:
                    request.deliverResponse(parser.parseViralMessage());
                    break;

                case 81:
                    request.deliverResponse(parser.parseImages());
                    break;

                case 83:
                    request.deliverResponse(parser.parseMessages());
                    break;

                case 84:
                    request.deliverResponse(parser.parseTransactions());
                    break;

                case 91:
                    request.deliverResponse(parser.parseHallOfFame());
                    break;

                case 1101:
                    request.deliverResponse(parser.parseFeeOptions());
                    break;

                case 1104:
                    request.deliverResponse(parser.parsePersistentData());
                    break;

                case 1105:
                case 1106:
                    // If no game is pending, the base listener, if any, gets 5013 "Terminate game
                    // failed - game started." and is unset. In both cases gamePending ends false
                    // before the game-started result is parsed and delivered.
                    synchronized (ZenvovexApi.lock) {
                        if (!gamePending) {
                            if (ListenerRegistry.getInstance().getBaseListener() != null) {
                                ListenerRegistry
                                        .getInstance()
                                        .getBaseListener()
                                        .onResponse(
                                                new SKBaseResponse(
                                                        5013,
                                                        "Terminate game failed - game started."));
                                ListenerRegistry.getInstance().setBaseListener(null);
                            }
                        }
                        setGamePending(false);
                    }

                    request.deliverResponse(parser.parseGameStarted());
                    break;

                case 1107:
                    // Type 1107 also reads a game-started response, but it closes the progress
                    // dialog before delivering it.
                    SKGameStartedResponse gameResponse = parser.parseGameStarted();
                    ProgressManager.getInstance().dismiss();
                    request.deliverResponse(gameResponse);
                    break;

                case 1108:
                    request.deliverResponse(parser.parseGameMove());
                    break;

                case 1109:
                    request.deliverResponse(parser.parseGameItems());
                    break;

                case 1201:
                    request.deliverResponse(parser.parseSinglePlayerLobby());
                    break;

                case 1204:
                    request.deliverResponse(parser.parseJoinTournament());
                    break;

                case 1205:
                    request.deliverResponse(parser.parseEndTournamentGame());
                    break;

                case 1206:
                    request.deliverResponse(parser.parseAchievements());
                    break;

                case 1207:
                    request.deliverResponse(parser.parseGameItems());
                    break;

                case 1301:
                    request.deliverResponse(parser.parseWallPosts());
                    break;

                case 1302:
                    request.deliverResponse(parser.parseGroups());
                    break;

                case 1303:
                    request.deliverResponse(parser.parseGroup());
                    break;

                case 1306:
                    request.deliverResponse(parser.parseAd());
                    break;

                case 1502:
                    request.deliverResponse(parser.parseStore());
                    break;

                default:
                    break;
            }
        } catch (ApiException parseException) {
            request.deliverResponse(new SKBaseResponse(5004,
                    "error number: 5004"));
        } catch (Exception exception) {
            request.deliverResponse(new SKBaseResponse(5002,
                    "error number: 5002"));
        }
    }

    /**
     * Null and the current URL are ignored, so only a real change is stored and logged. Cookies
     * set later use the new URL.
     */
    public static synchronized void setBaseUrl(String url) {
        if (url != null && !getBaseUrl().equals(url)) {
            baseUrl = url;
            Logger.log("New Base URL: " + getBaseUrl(), 8);
        }
    }

    /**
     * Returns true at the first network from getAllNetworkInfo whose state is CONNECTED. A missing
     * ConnectivityManager is logged and gives false, as does a null or empty list. The context
     * must be non-null.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            Logger.log("Connection NULL", 2, false);

        } else {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();

            if (info != null) {

                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {

                        return true;
                    }
                }
            }

        }
        return false;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Both retry listeners call this when Ok is pressed. The client's session is cleared and a new
     * LoginDialog for the same context and client reports to the failed request's listener, so a
     * null client throws here.
     */
    final void showRetryDialog(ApiRequest request) {
        request.getClient().setSessionId(null);
        LoginDialog loginDialog = new LoginDialog(request.getContext(),
                request.getClient());
        loginDialog.setListener(request.getListener());
        loginDialog.show();
    }

    /**
     * The retries in handleIncomingResponse call this directly, so they skip the network check and
     * pendingCookie in sendWithCallback. Types 23 and 22 open a progress dialog when a context
     * exists, and handleIncomingResponse closes it once a non-null result arrives. Any exception
     * while starting the send is printed and delivered as 5007.
     */
    public void sendRequest(ApiRequest request) {
        try {
            if (request.getTransactionType() == 23
                    && request.getContext() != null)
                ProgressManager.getInstance().show(request.getContext(),
                        "Logging in", "please wait...");
            if (request.getTransactionType() == 22
                    && request.getContext() != null)
                ProgressManager.getInstance().show(request.getContext(),
                        "Registering", "please wait...");
            TransactionSender transactionSender = new TransactionSender(request);
            transactionSender.send();
        } catch (Exception exception) {
            exception.printStackTrace();
            request.deliverResponse(new SKBaseResponse(5007, "Error"));
        }
    }

    /**
     * Public entry point. The listener is attached first so that every later delivery for this
     * request reaches it. The network check runs only when ListenerRegistry has a context, and
     * without one the request is sent unchecked.
     */
    public void sendWithCallback(ApiRequest request, ResponseListener listener) {
        request.setListener(listener);
        try {
            if (ListenerRegistry.getInstance().getContext() != null
                    && !isNetworkAvailable(ListenerRegistry.getInstance()
                    .getContext())) {
                // A network failure goes straight to the listener as 5011, not through
                // deliverResponse; with a null listener nothing is reported.
                if (listener != null) {
                    listener.notifyListener(new SKBaseResponse(5011,
                            "Failed to connect to network!"));
                }
                return;
            } else {

                // A token left by an auto login without a client is applied to the first request
                // that has a client, then reset to empty so it is used once.
                if (request.getClient() != null
                        && !pendingCookie.equals("")) {
                    request.getClient().setSessionId(pendingCookie);
                    pendingCookie = "";
                }
                sendRequest(request);
                return;
            }
        } catch (Exception exception) {
            // sendRequest catches its own errors, so this mainly covers the network check and
            // setSessionId; the listener gets 5001.
            SKBaseResponse response = new SKBaseResponse(5001,
                    "error number: 5001");
            if (listener != null)
                listener.notifyListener(response);
            return;
        }
    }

    /**
     * Setting true before a game request makes a later GameReconnectResponse reconnect rather than
     * terminate.
     */
    public void setGamePending(boolean gamePending) {
        this.gamePending = gamePending;
    }

    /**
     * Entry point for a finished transaction's raw result. A null result gives 5010 without
     * closing the progress dialog. Otherwise the dialog is closed, a result with no message gives
     * 5001, and the parsed type picks the path.
     */
    public void handleIncomingResponse(ApiRequest request) {
        try {
            if (request.getResult() == null) {
                request.deliverResponse(new SKBaseResponse(5010,
                        "error number: 5010"));
                return;
            } else {
                ResponseParser parser = new ResponseParser(request.getResult(), true);
                ProgressManager.getInstance().dismiss();

                if (!parser.hasMessage()) {
                    request.deliverResponse(new SKBaseResponse(5001,
                            "error number: 5001"));
                    return;
                }

                String type = parser.parseType();

                // The reconnect message is read as a game-started response to get the current game
                // id.
                if (type.compareTo("GameReconnectResponse") == 0) {
                    String currentGameId = parser
                            .parseGameStarted().getGameId();
                    ApiRequestFactory factory = new ApiRequestFactory();
                    // With no game pending, a terminate request is sent with no listener when the
                    // id is non-null. The base listener gets status 0 and is unset, and the caller
                    // receives 5012 "Game terminated".
                    if (!gamePending) {
                        if (currentGameId != null)
                            sendWithCallback(
                                    factory.terminateGame(
                                            request.getClient(),
                                            currentGameId), null);

                        if (ListenerRegistry.getInstance().getBaseListener() != null) {
                            ListenerRegistry
                                    .getInstance()
                                    .getBaseListener()
                                    .onResponse(
                                            new SKBaseResponse(
                                                    0, ""));
                            ListenerRegistry.getInstance().setBaseListener(null);
                        }
                        request.deliverResponse(new SKBaseResponse(
                                5012, "Game terminated"));
                        return;

                    } else {
                        // With a game pending, the reconnect reuses the original callback and
                        // listener, so the eventual game result reaches the caller. It is also
                        // given a long timeout.
                        ApiRequest reconnectRequest = factory.reconnectGame(
                                request.getClient(), currentGameId);
                        reconnectRequest.setCallback(request.getCallback());
                        reconnectRequest.setListener(request.getListener());
                        reconnectRequest.setLongTimeout(true);
                        sendRequest(reconnectRequest);

                        return;
                    }
                } else if (type.compareTo("StatusResponse") == 0) {
                    SKBaseResponse response = parser.parseBaseResponse();
                    // Status 103 resends the same request object, with its listener and callback,
                    // through sendRequest. Status 115 on a request that is not register, login or
                    // auto login (22, 23, 25) starts a re-login instead; excluding those types
                    // keeps a failing login from re-logging in itself.
                    if (response.getStatusCode() == 103) {
                        sendRequest(request);
                        return;
                    } else if (response.getStatusCode() == 115
                            && request.getTransactionType() != 23
                            && request.getTransactionType() != 22
                            && request.getTransactionType() != 25) {
                        // not authenticated: log in again with the saved credentials

                        if (!CredentialStore.getInstance().hasSavedCredentials(
                                ListenerRegistry.getInstance().getContext())) {
                            // Without saved credentials for the registry's context, the 115 is
                            // passed on as "User not authenticated".
                            request.deliverResponse(new SKBaseResponse(
                                    115,
                                    "User not authenticated"));
                            return;
                        }

                        String username = CredentialStore.getInstance()
                                .getUsername();
                        String password = CredentialStore.getInstance()
                                .getPassword();
                        // A null username or password ends the same way, with 115 delivered to the
                        // caller.
                        if (username == null || password == null) {
                            request.deliverResponse(new SKBaseResponse(
                                    115,
                                    "User not authenticated"));
                            return;
                        }

                        // The login request is built from the client's stored settings plus the
                        // saved username and password, so the client must be non-null.
                        ApiRequest loginRequest = new ApiRequestFactory()
                                .login(request.getClient(),
                                        request.getClient()
                                                .getSdkVersion(), request
                                                .getClient()
                                                .getApiKey(), request
                                                .getClient()
                                                .getApiSecret(), request
                                                .getClient()
                                                .getAppVersion(), request
                                                .getClient()
                                                .getPlatform(), username,
                                        password, request.getClient()
                                                .getScreenWidth(), request
                                                .getClient()
                                                .getScreenHeight(), request
                                                .getClient()
                                                .getUserAgent(), request
                                                .getClient()
                                                .getImei());
                        // Retyping the request to 25 routes its result through the auto-login
                        // branches. On success, dispatchResponse finds the failed request at slot
                        // 0 and resends it; on failure, handleResponse delivers the error to the
                        // reused listener. sendRequest checks only for 23, so no "Logging in"
                        // dialog appears.
                        loginRequest
                                .setTransactionType(25);
                        ParamBundle bundle = new ParamBundle();
                        bundle.put(0, request);
                        loginRequest.setCallback(bundle);
                        loginRequest.setListener(request.getListener());
                        sendRequest(loginRequest);

                        return;

                    } else {
                        // Any other status, including a 115 for types 22, 23 and 25, goes to
                        // handleResponse.
                        handleResponse(request, parser);
                        return;
                    }
                } else {
                    // Data messages are parsed according to the request's transaction type.
                    dispatchResponse(request, parser, null);
                    return;
                }
            }
        } catch (ApiException parseException) {
            // The dialog is closed again here because the exception may have been thrown before
            // the dismiss above ran, for example by the ResponseParser constructor.
            ProgressManager.getInstance().dismiss();
            parseException.printStackTrace();
            request.deliverResponse(new SKBaseResponse(5004,
                    "error number: 5004"));
            return;

        } catch (Exception exception) {
            exception.printStackTrace();
            ProgressManager.getInstance().dismiss();
            request.deliverResponse(new SKBaseResponse(5002,
                    "error number: 5002"));
            return;
        }
    }

    /**
     * Read without the lock; the next GameReconnectResponse uses this value to choose between
     * terminating and reconnecting.
     */
    public boolean isGamePending() {
        return gamePending;
    }
}
