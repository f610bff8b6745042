/*
 * ExecutorFactory that builds fixed-size thread pools backed by an unbounded queue. Both create
 * and createDefault ask createPool for a single-thread pool; createDefault uses the platform's
 * default thread factory.
 */
package app.ads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorServiceFactory implements ExecutorFactory {
    public ExecutorServiceFactory(ExecutorOptions options) {
    }

    @Override
    public final ExecutorService create(ThreadFactory threadFactory, int kind) {
        return createPool(1, threadFactory, 1);
    }

    @Override
    public final ExecutorService createDefault(int kind) {
        return createPool(1, Executors.defaultThreadFactory(), 2);
    }

    @Override
    public final ExecutorService createPool(int threadCount, ThreadFactory threadFactory, int kind) {
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(threadCount, threadCount, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
        // Core threads may exit after 60 idle seconds, so a pool that sits unused holds no
        // threads.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        // The wrapper hides the ThreadPoolExecutor, so callers cannot resize or reconfigure it.
        return Executors.unconfigurableExecutorService(threadPoolExecutor);
    }
}
