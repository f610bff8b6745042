/*
 * Runnable that calls lock on the dispatcher's handler, then hands the event to one of two
 * dispatch methods on that handler.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.zzac;

public final class DeferredDispatchTask implements Runnable {
  public final zzac event;
  public final Dispatcher dispatcher;

  public DeferredDispatchTask(Dispatcher dispatcher, zzac event) {
    this.event = event;
    this.dispatcher = dispatcher;
  }

  @Override
  public final void run() {
    // Called before either dispatch branch runs.
    Dispatcher.getHandler(this.dispatcher).lock();
    // A null result takes the plain dispatch and returns early; otherwise the params variant runs.
    if (this.event.I.l0() == null) {
      Dispatcher.getHandler(this.dispatcher).dispatchEvent(this.event);
      return;
    }
    Dispatcher.getHandler(this.dispatcher).dispatchEventWithParams(this.event);
  }
}
