package app.ads;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import internal.AdsServices;
import util.Clock;

/**
 * Manages a delayed task that is paused and resumed as network availability changes.
 */
public final class DelayedTaskScheduler implements NetworkListener {

    /**
     * One pending task at most; pausing or going offline cancels it and resuming reschedules
     * whatever time was left.
     */
    public final ScheduledExecutorService executor;
    public final Clock clock;

    /**
     * -1 marks "unset" for the time and delay fields.
     */
    public long scheduledTime = -1;
    public long remainingDelay = -1;
    public Runnable pendingRunnable = null;
    public ScheduledFuture scheduledTask;
    public boolean paused = false;

    public DelayedTaskScheduler(ScheduledExecutorService executor, Clock clock) {
        this.executor = executor;
        this.clock = clock;
        // Registers with the network monitor from the constructor, so network callbacks may arrive
        // before construction ends.
        AdsServices.getNetworkMonitor().addListener(this);
    }

    /**
     * Schedules a task to be executed after a delay.
     *
     * @param delayMillis The delay time.
     * @param runnable    The Runnable to be executed after the delay.
     */
    public final synchronized void scheduleTask(int delayMillis, Runnable runnable) {
        // Replaces any earlier pending task without cancelling its future, so both may run.
        pendingRunnable = runnable;
        scheduledTime = clock.currentTime() + delayMillis;
        scheduledTask = executor.schedule(runnable, delayMillis, TimeUnit.MILLISECONDS);
    }

    /**
     * Pauses the execution of the scheduled task.
     */
    public final synchronized void pauseTask() {
        if (!paused) {
            if (scheduledTask != null && !scheduledTask.isDone()) {
                scheduledTask.cancel(true);
                // Example: scheduled at 10000, paused at 7500, leaves 2500 ms to run after resume.
                remainingDelay = scheduledTime - clock.currentTime();
            } else {
                // A task already run or never scheduled leaves nothing to resume.
                remainingDelay = -1;
            }
            paused = true;
        }
    }

    /**
     * Resumes the execution of the paused task.
     */
    public final synchronized void resumeTask() {
        if (!paused) return;
        // Reschedules only a task that pauseTask cancelled with time still left; a delay of zero
        // or less is dropped and never runs.
        if (remainingDelay > 0 && scheduledTask != null && scheduledTask.isCancelled()) {
            scheduledTask = executor.schedule(pendingRunnable, remainingDelay, TimeUnit.MILLISECONDS);
        }
        paused = false;
    }

    @Override
    public final void onNetworkChanged(boolean isConnected) {
        // Runs outside the lock; the methods it calls take the lock.
        if (isConnected) resumeTask();
        else pauseTask();
    }

}
