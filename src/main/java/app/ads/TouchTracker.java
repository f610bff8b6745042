/*
 * Keeps the latest ACTION_UP and ACTION_DOWN events passed to recordTouch, starting from
 * placeholder events at time zero. It also offers a signal task bounded by a flag-driven timeout
 * on the stored scheduled executor.
 */
package app.ads;

import android.content.Context;
import android.view.MotionEvent;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class TouchTracker {
  public final Context context;
  public final ScheduledExecutorService executor;

  public final SignalListener listener;
  public final ResponseCallback timeSource;
  /**
   * Because these placeholders have event time 0, the first real up or down event with a positive
   * time replaces them.
   */
  public MotionEvent lastUpEvent =
      MotionEvent.obtain(
          /* downTime= */ 0,
          /* eventTime= */ 0,
          /* action= */ MotionEvent.ACTION_UP,
          /* x= */ 0.0f,
          /* y= */ 0.0f,
          /* metaState= */ 0);
  public MotionEvent lastDownEvent =
      MotionEvent.obtain(
          /* downTime= */ 0,
          /* eventTime= */ 0,
          /* action= */ MotionEvent.ACTION_DOWN,
          /* x= */ 0.0f,
          /* y= */ 0.0f,
          /* metaState= */ 0);

  public TouchTracker(
      Context context,
      ScheduledExecutorService executor,
      SignalListener listener,
      ResponseCallback timeSource) {
    this.context = context;
    this.executor = executor;
    this.listener = listener;
    this.timeSource = timeSource;
  }

  public final void recordTouch(MotionEvent motionEvent) {
    // Only a strictly newer event replaces the stored one. For example, with an UP stored at 100
    // ms, a new UP at 100 ms is ignored and one at 150 ms replaces it. Other actions, such as
    // moves, are never stored.
    if (motionEvent.getAction() == MotionEvent.ACTION_UP
        && motionEvent.getEventTime() > this.lastUpEvent.getEventTime()) {
      // obtain makes a copy, so the stored event stays valid after the original is recycled.
      this.lastUpEvent = MotionEvent.obtain(motionEvent);
    } else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN
        && motionEvent.getEventTime() > this.lastDownEvent.getEventTime()) {
      this.lastDownEvent = MotionEvent.obtain(motionEvent);
    }
  }

  /**
   * Wraps an already completed null result in a timeout, reading TimeoutFlags.signalTimeout as
   * milliseconds on every call.
   */
  public final ListenableTask getSignalWithTimeout() {
    return (FutureConverter) FutureUtils.withTimeout(FutureConverter.from(
                FutureUtils.immediate(null)),
            ((Long)
                TimeoutFlags.signalTimeout.value()),
            TimeUnit.MILLISECONDS,
            this.executor);
  }
}
