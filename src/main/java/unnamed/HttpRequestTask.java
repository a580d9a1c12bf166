/*
 * Runs one HTTP request per task and reports the outcome through a Handler as messages. configure
 * copies the method code, body, URL, timeout and session cookie from a request and hands the task
 * to the shared RequestQueue, which runs it on its own thread. run posts a start message, executes
 * the request, applies headers that change the base URL or carry cookies, reads the body as text
 * or as a bitmap, and posts success or the caught exception. It then tells the queue it finished
 * so the next pending task can start.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;

/**
 * This class provides mechanism to perform HTTP operations.
 */
public class HttpRequestTask implements Runnable {

    /**
     * A new DefaultHttpClient is made on each run, so no connection state carries over between
     * runs or retries.
     */
    private HttpClient httpClient;
    /**
     * Code set by configure: 0 GET, 1 POST, 2 PUT, 3 DELETE, 4 image GET; a code outside that
     * range leaves it at its default 0.
     */
    private int method;
    private String url;
    private String body;
    private int timeout;
    /**
     * Sent as the Cookie header on codes 0 to 3; stays empty unless the request has a client, in
     * which case it holds that client's session id.
     */
    private String cookie = "";

    /**
     * Gets what 0 on start, 2 with the String or Bitmap on success and 1 with the exception on
     * failure; messages are posted from the worker thread.
     */
    private Handler handler;

    /**
     * Task constructor.
     */
    public HttpRequestTask() {
        // new Handler() binds to the calling thread's Looper, so this constructor needs a thread
        // that has one.
        this(new Handler());
    }

    /**
     * Task constructor.
     */
    public HttpRequestTask(Handler handler) {
        this.handler = handler;
    }

    /**
     * Sends text response from stream to response handler.
     */
    private void readTextEntity(HttpEntity entity) throws IOException {
        // readLine drops line terminators, so a body "a\nb" reaches the handler as "ab"; the
        // reader uses the platform default charset.
        BufferedReader rdr =
                new BufferedReader(new InputStreamReader(entity.getContent()));
        String line;
        String data = "";
        while ((line = rdr.readLine()) != null) {
            data += line;
        }

        // what 2 marks success; obj is the whole body as one String.
        Message msg = Message.obtain(handler, 2, data);
        handler.sendMessage(msg);
    }

    /**
     * Sends image response from stream to response handler.
     *
     * @throws IOException
     */
    private void readBitmapEntity(HttpEntity entity) throws IOException {
        // Get the bitmap from the stream
        BufferedHttpEntity bEntity = new BufferedHttpEntity(entity);
        // Buffering the entity first gives decodeStream the complete body; if the bytes are not an
        // image the decoded value is null and is still sent with what 2.
        Bitmap bitmap = BitmapFactory.decodeStream(bEntity.getContent());
        // Send image with success operation
        handler.sendMessage(Message.obtain(handler, 2, bitmap));
    }

    /**
     * Configure current task with zenvovex request and queue it.
     */
    public void configure(ApiRequest request) {

        // 0 = GET, 1 = POST, 2 = PUT, 3 = DELETE, 4 = image GET
        switch (request.getMethod()) {
            case 0:
                this.method = 0;
                break;
            case 1:
                this.method = 1;
                break;
            case 2:
                this.method = 2;
                break;
            case 3:
                this.method = 3;
                break;
            case 4:
                this.method = 4;
                break;
            default:
                break;
        }

        this.body = request.getBody();

        // An exception from buildUrl is printed and not rethrown, so the task is still queued
        // below.
        try {
            this.url = request.buildUrl();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Used by run as the socket read timeout in milliseconds.
        this.timeout = request.getTimeout();

        if (request.getClient() != null) {
            this.cookie = request.getClient().getSessionId();
        }

        // The queue starts the task at once when fewer than five tasks are running, otherwise when
        // a running one finishes.
        RequestQueue.getInstance().enqueue(this);
    }

    /**
     * Headers are matched case-insensitively and in order: newbaseurl replaces the API base URL,
     * and each set-cookie value is stored in the WebView cookie store under the current base URL,
     * so a newbaseurl earlier in the list changes where later cookies go.
     */
    public void handleHeaders(HttpResponse response) {
        Header headers[];
        Header header;
        String key;
        String value;
        headers = response.getAllHeaders();
        if (headers != null) {
            for (int index = 0; index < headers.length; index++) {
                header = headers[index];
                key = header.getName();
                if (key != null) {
                    if (key.toLowerCase().equals("newbaseurl")) {
                        value = header.getValue();
                        Logger.log("New base URL value: " + value, 8, true);
                        ZenvovexApi.setBaseUrl(value);

                    }
                    // Adding or updating cookie
                    else
                    if (key.toLowerCase().equals("set-cookie")) {
                        value = header.getValue();
                        Logger.log(". New cookie value received", 8, true);
                        // Getting environment context
                        if (ListenerRegistry.getInstance().getContext() != null) {
                            // Create cookie manager instance and store current cookie
                            CookieSyncManager.createInstance(
                                    ListenerRegistry.getInstance().getContext());
                            // createInstance must come before CookieSyncManager.getInstance is
                            // used for the sync below; with no registry context the cookie is not
                            // stored.
                            CookieManager.getInstance().setCookie(
                                                ZenvovexApi.getBaseUrl(), value);
                            CookieSyncManager.getInstance().sync();
                        }
                    }
                }
            }
        }
    }

    /**
     * overridden method of Runnable.
     */
    @Override
    public void run() {

        HttpResponse response = null;
        HttpEntity resEntity;

        // The start notice goes out before the client is built, so the handler sees what 0 even
        // when the request later fails.
        handler.sendMessage(Message.obtain(handler, 0));
        this.httpClient = new DefaultHttpClient();

        // Set socket timeout
        HttpConnectionParams.setSoTimeout(this.httpClient.getParams(), this.timeout);

        try {

            // Try different types of connection
            switch (this.method) {
                case 0:
                    // Create get request
                    HttpGet httpGet = new HttpGet(this.url);
                    // Send the current cookie
                    httpGet.setHeader("Cookie", this.cookie);
                    // Headers are applied before the body is read on codes 0 to 3; the image path
                    // does not apply them.
                    response = this.httpClient.execute(httpGet);
                    handleHeaders(response);
                    break;
                case 1:
                    HttpPost httpPost = new HttpPost(this.url);
                    // Send the current cookie
                    httpPost.setHeader("Cookie", this.cookie);
                    StringEntity postEntity = new StringEntity(this.body);
                    httpPost.setEntity(postEntity);
                    response = this.httpClient.execute(httpPost);
                    handleHeaders(response);
                    break;
                case 2:
                    HttpPut httpPut = new HttpPut(this.url);
                    // Send the current cookie
                    httpPut.setHeader("Cookie", this.cookie);
                    StringEntity putEntity = new StringEntity(this.body);
                    httpPut.setEntity(putEntity);
                    response = this.httpClient.execute(httpPut);
                    handleHeaders(response);
                    break;
                case 3:
                    HttpDelete httpDelete = new HttpDelete(this.url);
                    // Send the current cookie
                    httpDelete.setHeader("Cookie", this.cookie);
                    response = this.httpClient.execute(httpDelete);
                    handleHeaders(response);
                    break;
                case 4:
                    // Image GET sends no Cookie header.
                    HttpGet httpImgGet = new HttpGet(this.url);
                    response = this.httpClient.execute(httpImgGet);
                    resEntity = response.getEntity();
                    readBitmapEntity(resEntity);
                    break;
                default:
                    break;
            }

            // Text bodies are read here for codes 0 to 3; code 4 already sent its bitmap inside
            // the switch.
            if (this.method < 4) {
                resEntity = response.getEntity();
                readTextEntity(resEntity);
            }

        } catch (Exception e) {
            // Any exception while building, sending or reading becomes what 1, which the handler
            // can use to decide on a retry.
            handler.sendMessage(Message.obtain(handler, 1, e));
        }

        // Runs after both success and failure, freeing a running slot in the queue and starting
        // the next pending task.
        RequestQueue.getInstance().onFinished(this);
    }
}
