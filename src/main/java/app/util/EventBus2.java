package app.util;

import app.model2.QueueBean;

/**
 * Keeps the page that was posted last (its name and parameters), for the reports that name the
 * page they came from.
 */
public final class EventBus2 {
    private static final EventBus2 INSTANCE = new EventBus2();

    /**
     * volatile, so a page posted on one thread is seen by readers on other threads.
     */
    private volatile QueueBean last;

    public static EventBus2 getDefault() {
        return INSTANCE;
    }

    public static EventBus2 getInstance() {
        return INSTANCE;
    }

    public void post(QueueBean queueBean) {
        // Each post replaces the page before it; nothing is queued.
        last = queueBean;
    }

    /** The page posted last, or null. */
    public QueueBean peekQueue() {
        return last;
    }

    private EventBus2() {
    }
}
