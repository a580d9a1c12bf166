package unnamed;

import java.util.ArrayList;

/**
 * Implements a connection queue to limit concurrent connections to zenvovex server.
 */
public class RequestQueue {

    private static RequestQueue instance = null;

    private ArrayList runningTasks = new ArrayList();
    private ArrayList pendingTasks = new ArrayList();

    /**
     * Returns a static instance of the class.
     */
    public static RequestQueue getInstance() {
        if (instance == null) {
            instance = new RequestQueue();
        }
        return instance;
    }

    /**
     * Invoke next pending task. It adds the next pending task to the running tasks
     * and starts it.
     */
    private void dispatchNext() {
        if (!pendingTasks.isEmpty()) {
            Runnable task = (Runnable) pendingTasks.get(0);
            pendingTasks.remove(0);
            runningTasks.add(task);
            new Thread(task).start();
        }
    }

    /**
     * Adds to queue the given task. It adds task to pending tasks queue and starts its execution
     * if running tasks size is less than max connection limit.
     */
    public void enqueue(Runnable task) {
        pendingTasks.add(task);
        if (this.runningTasks.size() < 5) {
            this.dispatchNext();
        }
    }

    /**
     * Task listener. It removes task from the running task queue and dispatch the next one,
     * if any.
     */
    public void onFinished(Runnable task) {
        runningTasks.remove(task);
        this.dispatchNext();
    }
}
