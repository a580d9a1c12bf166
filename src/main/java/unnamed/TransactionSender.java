package unnamed;

/**
 * Implements a transaction retry function. When the app cannot connect properly the transactions
 * will be retried by implementing the code here.
 */
public class TransactionSender {

    // Transaction instance
    ApiRequest transaction;

    // Constructor
    public TransactionSender(ApiRequest transaction) {
        this.transaction = transaction;
    }

    // Launching process
    public void send() {
        TransactionHandler transactionHandler = new TransactionHandler(this);
        try {
            new HttpRequestTask(transactionHandler).configure(this.transaction);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Retry with an incremented retry count
    public void retry() {
        this.transaction.setRetries(this.transaction.getRetries() + 1);
        this.send();
    }
}
