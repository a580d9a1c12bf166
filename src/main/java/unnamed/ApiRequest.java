/*
 * Holds one outgoing API call: its path, key/value parameters, body, HTTP method code, timeout,
 * retry count and the listener to tell when a response arrives. buildUrl turns the stored
 * parameters into a GET URL on the shared base URL. It adds a per-request id, the retry count when
 * it is above zero, and a random suffix. A response reaches the caller through deliverResponse,
 * which notifies the listener at most once. The raw response text is stored by setResult and read
 * back by getResult, both synchronized on the instance.
 */
package unnamed;

import android.content.Context;

import com.zenvovex.api.responses.SKBaseResponse;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Random;
import java.util.Vector;

public final class ApiRequest implements Serializable {
    /**
     * Shared by every instance and advanced by nextId, so ids cycle through 0 to 99998.
     */
    private static int idCounter = 0;
    private Context context = null;
    private String body = null;
    private int retries = 0;
    private boolean persistent = false;
    private int transactionType = -1;
    private String params[] = null;
    private String path = null;
    private boolean longTimeout;
    private ParamBundle callback = null;
    /**
     * Public, so other code can read or reset it; deliverResponse sets it before calling the
     * listener, which blocks any second notification.
     */
    public boolean notified = false;

    private ResponseListener listener = null;
    private SKClient client = null;

    /**
     * In milliseconds; setLongTimeout keeps it in step with longTimeout, at 70000 when long and
     * 18000 otherwise.
     */
    private int timeout = 0;
    private int method;
    private int errorCode = 0;

    private boolean cacheable = false;
    private String requestId;

    /**
     * setPersistent sets this to true, and the constructor calls setPersistent, so it is already
     * true once construction ends.
     */
    private boolean initialized = false;
    // Response values
    private String result = "";

    /**
     * Starts with no result, errorCode -1, a fresh id from nextId, not cacheable, a short timeout
     * and not persistent. Path, params and listener must be set afterwards, before the request is
     * built or answered.
     */
    public ApiRequest(SKClient client, int type, int method) {
        this.client = client;
        this.method = method;

        this.initialized = false;
        this.errorCode = -1;
        // Replaces the empty-string default, so getResult returns null until setResult is called.
        this.result = null;
        this.requestId = nextId();

        setCacheable(false);
        setLongTimeout(false);
        setPersistent(false);

        transactionType = type;

        // longTimeout was just set to false, so this branch picks 18000 here; a caller that wants
        // 70000 calls setLongTimeout(true) later.
        if(isLongTimeout()) {
            this.timeout = 70000;
        } else {
            this.timeout = 18000;
        }
    }

    /**
     * Returns the current counter as text, then advances it. At 99998 it returns "99998", the
     * counter reaches 99999 and is reset to 0, so the next id is "0".
     */
    public static String nextId() {
        String requestId = String.valueOf(idCounter);
        idCounter++;
        if (idCounter >= 99999) {
            idCounter = 0;
        }
        return requestId;
    }

    /**
     * Gives each built URL a changing four-digit value, so repeated builds of the same request
     * usually produce different URLs.
     */
    private String generateRandomSuffix() {
        Random rnd = new Random();
        // 1000-9999
        int num = rnd.nextInt(9000) + 1000;
        return String.valueOf(num);
    }

    /**
     * Creates an Http Get request URL from this request's parameters.
     *
     * @return URL for request
     * @throws UnsupportedEncodingException
     *             if a parameter value cannot be encoded
     */
    public synchronized String buildUrl() throws UnsupportedEncodingException {
        String[] params = null;
        // make sure params is fetched only once
        params = getParams();

        // Params are read as alternating key and value entries, so the array must hold an even
        // count and every value must be non-null. Copying into a vector lets the generated pairs
        // be appended without touching the stored array.
        final Vector<String> paramsVector = new Vector<String>();
        if (params != null) {
            for (int i = 0; i < params.length; i++) {
                paramsVector.add(params[i]);
            }
        }
        // add the generated params
        paramsVector.add("gen");
        paramsVector.add(getRequestId());
        if (getRetries() > 0) {
            paramsVector.add("r");
            paramsVector.add(String.valueOf(getRetries()));
        }
        paramsVector.add("rnd");
        paramsVector.add(generateRandomSuffix());

        params = new String[paramsVector.size()];
        paramsVector.copyInto(params);

        StringBuilder url = new StringBuilder();
        url.append(ZenvovexApi.getBaseUrl());
        url.append(getPath());

        final int paramCount = params == null ? 0 : params.length;
        boolean first = true;
        // Steps two entries at a time; values are URL-encoded as UTF-8, keys are appended as
        // given. For example, params {"q","a b"}, id "7", no retries and suffix 4321 give base +
        // path + "?q=a+b&gen=7&rnd=4321".
        for (int i = 0; i < paramCount; i += 2) {
            // The first pair opens the query with '?' and every later pair joins with '&'. Because
            // gen and rnd are always added, there is always at least one pair.
            if (first) {
                url.append('?');
                first = false;
            } else {
                url.append('&');
            }
            final String key = params[i];
            final String value = URLEncoder.encode(params[i + 1], "UTF-8");
            url.append(key);
            url.append('=');
            url.append(value);
        }

        final String urlStr = url.toString();
        Logger.log(">SENDING>>> " + urlStr,
                8);

        return urlStr;
    }

    public void setRetries(int retries) {
        this.retries = retries;
    }

    /**
     * Synchronized together with getResult, so a reader on another thread sees the message stored
     * here.
     */
    public synchronized void setResult(int resultCode, String resultMessage,
                                       boolean cached) {
        result = resultMessage;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setCallback(ParamBundle callback) {
        this.callback = callback;
    }

    /**
     * Calls the listener only on the first delivery with a listener set; later calls, or calls
     * with no listener, only log. Any exception thrown by the listener is caught and printed, so
     * it never reaches the caller.
     */
    public void deliverResponse(SKBaseResponse response) {
        try {
            if(!this.notified && listener != null) {
                Logger.log("transactionType: " + transactionType + "is notified", 0);
                // Set before the call, so a listener that throws still counts as notified.
                this.notified = true;
                listener.notifyListener(response);
            } else {
                Logger.log("ERROR: trying the notify listener that was already notified- transactionType: " + transactionType, 0);
            }
        } catch (Exception e) {
            System.out.println("exception");
        }
    }

    /**
     * Sets the path for the request.
     *
     * @param path
     *            path for requests
     */
    public void setPath(String path) {
        this.path = path;
    }
    /**
     * Sets the listener for the request.
     *
     * @param listener
     *            listener to notify
     */
    public void setListener(ResponseListener listener) {
        this.listener = listener;
    }
    /**
     * Sets the cacheable for the request.
     *
     * @param cacheable
     *            cacheable for requests
     */
    void setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
    }
    /**
     * Sets the parameters for the request.
     *
     * @param params
     *            parameters for requests
     */
    public void setParams(String[] params) {
        this.params = params;
    }
    /**
     * Sets the transactionType for the request.
     *
     * @param transactionType
     *            transactionType for requests
     */
    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }

    /**
     * Sets the body that a PUT or POST request sends
     */
    public void setBody(String body) {
        this.body = body;
    }
    /**
     * to distinguish between long timeout and short timeout
     */
    public void setLongTimeout(boolean longTimeout) {
        // Keeps timeout matched to the flag: 70000 ms for long, 18000 ms otherwise.
        this.longTimeout = longTimeout;
        this.timeout = longTimeout ? 70000 : 18000;
    }
    /**
     * Sets whether the request is persistent and marks it as initialized.
     */
    public void setPersistent(boolean persistent) {
        this.persistent = persistent;
        initialized = true;
    }

    /**
     * Returns the stored array itself; buildUrl reads it but copies it before appending anything.
     */
    public String[] getParams() {
        return params;
    }

    public String getPath() {
        return path;
    }

    public synchronized String getResult() {
        return result;
    }

    public String getRequestId() {
        return requestId;
    }

    public boolean isLongTimeout() {
        return longTimeout;
    }

    public int getTransactionType() {
        return transactionType;
    }

    public ResponseListener getListener() {
        return listener;
    }

    public ParamBundle getCallback() {
        return callback;
    }

    public Context getContext() {
        return context;
    }

    public int getRetries() {
        return retries;
    }

    public String getBody() {
        return body;
    }

    public int getMethod() {
        return method;
    }

    public int getTimeout() {
        return timeout;
    }

    public SKClient getClient() {
        return client;
    }
}
