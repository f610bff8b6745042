package app.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Google Mobile Ads SDK's thread pools.
 */
public final class ThreadPools {
    public static final Executor BACKGROUND = Executors.newCachedThreadPool();
}
