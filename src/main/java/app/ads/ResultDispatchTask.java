/*
 * Carries one load-error report. When run, it looks up the listener for owner.target through
 * MediaEventHub and passes it the stored request, response, IOException and flag.
 */
package app.ads;

import android.util.Pair;

import java.io.IOException;

public final class ResultDispatchTask implements Runnable {
  public final LoadEventSource owner;
  public final CacheEntry request;
  public final IOException error;
  public final LoadResult response;
  public final boolean flag;
  public final Pair pair;

  public ResultDispatchTask(
      LoadEventSource owner,
      Pair pair,
      CacheEntry request,
      LoadResult response,
      IOException error,
      boolean flag) {
    this.owner = owner;
    this.pair = pair;
    this.request = request;
    this.response = response;
    this.error = error;
    this.flag = flag;
  }

  @Override
  public final void run() {
    // pair must hold an Integer first and a MediaKey second; any other types throw
    // ClassCastException only when the task runs.
    MediaEventHub.listenerOf(this.owner.target)
        .dispatchLoadError(
            (Integer) this.pair.first,
            (MediaKey) this.pair.second,
            this.request,
            this.response,
            this.error,
            this.flag);
  }
}
