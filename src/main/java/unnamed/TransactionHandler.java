/*
 * Takes messages from HttpRequestTask on the handler's thread and turns them into request
 * outcomes. What 0 only logs, what 2 stores the body as a 200 result on the sender's request and
 * passes it to ZenvovexApi, and what 1 retries through the sender until the retry count reaches 2,
 * then delivers a 5001 network error. The sender field links each message back to its request.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zenvovex.api.responses.SKBaseResponse;

/**
 * Implements a handler used to get the data from network connection and process it properly.
 */
class TransactionHandler extends Handler {

    final TransactionSender sender;

    TransactionHandler(TransactionSender sender) {
        // super() binds to the Looper of the constructing thread, so messages are handled on that
        // thread.
        super();
        this.sender = sender;
    }

    @Override
    public void handleMessage(Message msg) {
        SKBaseResponse finalResp;

        switch (msg.what) {
            case 0:
                // Connection started
                Logger.log("Starting connection...", 8, true);
                break;
            case 2:
                // Something was successful
                String reply = (String) msg.obj;
                Logger.log("Network success: " + reply, 8, true);
                Logger.log("current transaction server method before set response: " +
                        this.sender.transaction.getPath(), 0);
                this.sender.transaction.setResult(200,
                        reply,
                        false);
                // Network success response notification
                ZenvovexApi.getInstance().handleIncomingResponse(this.sender.transaction);

                break;
            case 1:
                // Something failed
                Exception e = (Exception) msg.obj;
                e.printStackTrace();
                // Retry the connection
                Logger.log("Connection failed.",
                           8, true);
                // Counting from 0, retries 0 and 1 resend with the count raised by one, so a
                // request is sent at most three times before the error.
                if (this.sender.transaction.getRetries() < 2) {
                    this.sender.retry();
                } else {
                    // No internet connection response
                    finalResp = new SKBaseResponse(
                            5001,
                            "Network Error");
                    this.sender.transaction.deliverResponse(finalResp);
                }
                break;
            default:
                break;
        }
    }
}
