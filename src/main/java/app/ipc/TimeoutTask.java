/*
 * Runnable that fails a pending RPC with IOException("TIMEOUT"); the warning is logged only when
 * trySetException succeeds, so a result that has already been delivered is left unchanged.
 */
package app.ipc;

import android.util.Log;

import java.io.IOException;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Fails the pending RPC result with a TIMEOUT error. */
public final class TimeoutTask implements Runnable {
  public final TaskCompletionSource task;

  public TimeoutTask(TaskCompletionSource task) {
    this.task = task;
  }

  @Override
  public final void run() {
    IOException e = new IOException("TIMEOUT");
    if (task.trySetException(e)) {
      Log.w("Rpc", "No response");
    }
  }
}
