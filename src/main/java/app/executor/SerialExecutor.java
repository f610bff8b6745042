/*
 * Runs submitted Runnables one at a time on a single worker thread that polls a shared,
 * lock-guarded list. execute queues the task and starts a worker if none is alive. The worker's
 * runLoop repeatedly picks the task with the largest priority value, removes it and runs it. A
 * priority 1 task is held back until a wait timeout passes, and the worker exits once the queue
 * has stayed empty past an idle timeout.
 */
package app.executor;

import com.torsario.utils.PayLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.ReentrantLock;

public class SerialExecutor implements Executor {

    /**
     * Raw setting, read only through idleTimeout(), which clamps it: 500 becomes 1000 and 300000
     * becomes 120000.
     */
    public static long idleTimeoutMs = 60000;
    /**
     * Raw setting, read through waitTimeout() and clamped to 1000..10000 ms, so the default 2000
     * is used as is.
     */
    public static long waitTimeoutMs = 2000;

    /**
     * Pending tasks. A task stays here until the worker picks it and calls removeTask, and every
     * access goes through lock.
     */
    public List queue = new ArrayList();
    /**
     * Current worker thread, or null after the worker has exited on idle. execute and runLoop
     * change it only while holding lock.
     */
    public Thread worker = null;
    public final ReentrantLock lock = new ReentrantLock();
    /**
     * Sorts ascending by priority value, so priorities 1, 5, 2 become [1, 2, 5] and the task with
     * 5 ends up last.
     */
    public Comparator priorityComparator = new Comparator() {
        @Override
        public int compare(Object left, Object right) {
            return priorityOf(left) - priorityOf(right);
        }
    };

    public static long idleTimeout() {
        return clamp(idleTimeoutMs, 1000L, 120000L);
    }

    public static long waitTimeout() {
        return clamp(waitTimeoutMs, 1000L, 10000L);
    }

    public static long clamp(long value, long min, long max) {
        if (value < min) {
            return min;
        } else if (value > max) {
            return max;
        }
        return value;
    }

    /**
     * Null maps to 0. runLoop only meets null when the queue is empty, and it handles that case
     * separately.
     */
    public final int priorityOf(Object task) {
        if (task == null) {
            return 0;
        } else if (task instanceof PriorityTask) {
            return ((PriorityTask) task).getPriority();
        }
        // plain runnables get priority 2
        return 2;
    }

    public final void enqueue(Runnable task) {
        if (task == null) {
            PayLog.logRecharge("_DzSingleExecutor_ AbsRunnable is null");
        } else {
            lock.lock();
            try {
                queue.add(task);
            } finally {
                lock.unlock();
            }
        }
    }

    public final void clearQueue() {
        lock.lock();
        try {
            queue.clear();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Returns the task with the largest priority value without removing it, so the same task is
     * seen again on the next poll until removeTask runs. The sort is stable, so among equal
     * priorities the one added last is returned.
     */
    public final Runnable takeNext() {
        lock.lock();
        try {
            if (queue.isEmpty()) {
                return null;
            }
            int idx = queue.size();
            if (idx > 1) {
                Collections.sort(queue, priorityComparator);
            }
            // after sorting the highest priority sits at the end
            return (Runnable) queue.get(idx - 1);
        } finally {
            lock.unlock();
        }
    }

    /**
     * The worker field is read and written under the lock, so concurrent callers share one live
     * worker.
     */
    @Override
    public void execute(final Runnable task) {
        // The task is queued before the worker check, so a worker deciding whether to exit will
        // find it under the lock and keep running.
        enqueue(task);
        lock.lock();
        try {
            // A worker whose thread has ended is dropped so a fresh one gets created. For example,
            // a task that throws out of run ends the loop without resetting the field.
            if (worker != null) {
                Thread.State state = worker.getState();
                if (Thread.State.TERMINATED.equals(state)) {
                    worker = null;
                }
            }
            if (worker == null) {
                worker = new Thread() {
                    @Override
                    public void run() {
                        SerialExecutor.this.runLoop();
                    }
                };
            }
            // Starting only from NEW keeps a second execute from calling start on a thread that is
            // already running, which would throw IllegalThreadStateException.
            Thread.State state = worker.getState();
            if (Thread.State.NEW.equals(state)) {
                worker.start();
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * The interrupt is swallowed, so it only shortens the current 80 ms poll.
     */
    public final void sleepQuietly(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
        }
    }

    public final void removeTask(Runnable task) {
        lock.lock();
        try {
            boolean contains = queue.contains(task);
            if (contains) {
                queue.remove(task);
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * The outer loop runs one task per pass. The inner loop polls every 80 ms until a task is
     * ready or the idle timeout ends the thread. idleStart and waitStart reset only when a new
     * outer pass begins, that is, after a task has run.
     */
    public final void runLoop() {
        while (true) {
            long idleStart = -1;
            long waitStart = -1;
            Runnable task = null;
            int priority = 0;
            while (true) {
                long tsc = System.currentTimeMillis();
                sleepQuietly(80);
                // check queue task
                task = takeNext();
                priority = priorityOf(task);
                if (task == null) {
                    // no task for run, track idle time
                    if (idleStart < 0) {
                        idleStart = tsc;
                    }
                    // track idle time, for at most idleTimeout()
                    // shutdown if time is up
                    long elapse = (tsc - idleStart);
                    // With the default of 60000 ms, the worker keeps polling for about a minute of
                    // continuous emptiness before it tries to exit.
                    if (elapse < idleTimeout()) {
                        continue;
                    }
                    // clear queue
                    lock.lock();
                    try {
                        // This rechecks under the lock, so a task queued since takeNext keeps the
                        // worker alive. continue releases the lock through finally.
                        if (!queue.isEmpty()) {
                            continue;
                        }
                        // clearQueue locks again while lock is already held, which ReentrantLock
                        // permits.
                        clearQueue();
                        // The field is cleared only if it still points at this thread, so a
                        // replacement worker started by execute is not erased.
                        if (worker == Thread.currentThread()) {
                            worker = null;
                        }
                    } finally {
                        lock.unlock();
                    }
                    // bye bye
                    return;
                } else if (priority == 1) {
                    // special ask for waiting a long time
                    // we just wait for waitTimeoutMs
                    if (waitStart < 0) {
                        waitStart = tsc;
                    }
                    long elapse = (tsc - waitStart);
                    // A priority 1 task waits waitTimeout() ms from when it was first seen. First
                    // seen at t=0 with the default, it runs on the first poll at or after t=2000.
                    // A higher-priority task arriving meanwhile is taken first and run at once.
                    if (elapse < waitTimeout()) {
                        continue;
                    }
                    // force exec
                    break;
                }

                // run task @priority normal, high
                break;
            }

            // remove task from queue
            removeTask(task);
            // run task
            task.run();
            // loop continue
        }
    }


}
