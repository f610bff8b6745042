package app.ads;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** SerialTaskQueue manages and perform a series of task in order. */
public final class SerialTaskQueue {
  public final ArrayDeque pending = new ArrayDeque();
  public QueuedTask current = null;
  public final BlockingQueue queue;
  public final ThreadPoolExecutor executor;

  /** Creates a new TaskQueue. */
  public SerialTaskQueue() {
    this.queue = new LinkedBlockingQueue();
    // One worker thread, so tasks never run concurrently.
    this.executor =
        new ThreadPoolExecutor(
            1, 1, 1L, TimeUnit.SECONDS, this.queue);
  }

  /**
   * Clears current when the deque is empty, letting the next enqueue start at once.
   */
  public final void runNext() {
    this.current = (QueuedTask) this.pending.poll();
    if (this.current != null) {
      this.current.executeOnExecutor(this.executor);
    }
  }

  /**
   * Submit a new task to enqueue. This causes a task to run if no other task are currently being
   * run.
   */
  public final void enqueue(QueuedTask listenableTask) {
    // The task is given this queue so it can call onFinished when done.
    listenableTask.setQueue(this);
    this.pending.add(listenableTask);
    if (this.current == null) {
      runNext();
    }
  }

  /** Callback signaling that a task has finished. */
  public final void onFinished(QueuedTask endedTask) {
    // Must be called exactly once per finished task, or the queue stalls or skips ahead.
    this.current = null;
    runNext();
  }
}
