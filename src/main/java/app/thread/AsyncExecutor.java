package app.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs short background jobs on a shared pool of threads.
 */
public final class AsyncExecutor {
    /**
     * A cached pool reuses idle threads and starts a new one whenever none is free, so jobs never
     * wait in a queue.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    private AsyncExecutor() {
    }

    public static void execute(Runnable runnable) {
        POOL.execute(runnable);
    }
}
