/*
 * Runs a list of ListenableTask verifiers one after another on the given executor, bounding each
 * wait with a timeout on the scheduler and reporting each intermediate TaskResult to a
 * ResultListener, while the last outcome goes to ChainCallback. It also holds an active flag that
 * deactivate clears asynchronously, and a readyTask that awaitReady attaches a listener to.
 */
package app.ads;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class AsyncStopController {
    public final Executor executor;

    public final ScheduledExecutorService scheduler;

    public final ListenableTask readyTask;

    /**
     * Volatile so that a write made on TASK_EXECUTOR is seen by threads calling isActive.
     */
    public volatile boolean active = true;

    public AsyncStopController(Executor executor, ScheduledExecutorService scheduledExecutorService, ListenableTask listenableTask) {
        this.executor = executor;
        this.scheduler = scheduledExecutorService;
        this.readyTask = listenableTask;
    }

    /**
     * The flag is cleared later on TASK_EXECUTOR, so isActive can still return true right after
     * this method returns.
     */
    public static void deactivate(AsyncStopController asyncStopController) {
        Constants.TASK_EXECUTOR.execute(() -> {
            asyncStopController.active = false;
        });
    }

    public static void runChain(final AsyncStopController asyncStopController, List<ListenableTask> list, final ResultListener resultListener) {
        // For a null or empty list only EmptyChainTask runs and no chain is built.
        if (list == null || list.isEmpty()) {
            asyncStopController.executor.execute(new EmptyChainTask(resultListener));
            return;
        }

        // Seed future whose null result is skipped at the first step, so nothing is reported
        // before the first task. Trace for [A, B]: step one waits on A; step two reports A's
        // result, then waits on B; B's outcome reaches ChainCallback.
        ListenableTask chain = FutureUtils.immediateFuture(null);

        for (final ListenableTask verifier : list) {
            // A failure of the previous link is passed to FailureFallback instead of stopping the
            // chain, so later tasks still run.
            ListenableTask guarded = FutureUtils.catching(
                    chain,
                    Throwable.class,
                    new FailureFallback(resultListener),
                    asyncStopController.executor
            );

            // Reports the previous result, then waits for the next task with a timeout.
            chain = FutureUtils.transformAsync(
                    guarded,
                    o -> {
                        TaskResult result = (TaskResult) o;
                        if (result != null) {
                            resultListener.onResult(result);
                        }
                        return FutureUtils.withTimeout(
                                verifier,
                                (Long) TimeoutSettings.CHAIN_TIMEOUT_MILLIS.get(),
                                TimeUnit.MILLISECONDS,
                                asyncStopController.scheduler
                        );
                    },
                    asyncStopController.executor
            );
        }

        // The final link is not wrapped by catching, so its outcome is handed straight to
        // ChainCallback.
        FutureUtils.addCallback(
                chain,
                new ChainCallback(asyncStopController, resultListener),
                asyncStopController.executor
        );
    }

    public final boolean isActive() {
        return this.active;
    }

    public final void awaitReady(final ResultListener resultListener) {
        FutureUtils.addCallback(this.readyTask, new ResultListenerWrapper(this, resultListener), this.executor);
    }
}
