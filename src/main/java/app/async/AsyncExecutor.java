package app.async;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs short jobs off the main thread, on one shared pool.
 */
public class AsyncExecutor {
    /**
     * A cached pool reuses idle threads and starts a new one when none is free, so a job never
     * waits in a queue.
     */
    public static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static void execute(Runnable runnable) {
        POOL.execute(runnable);
    }
}
