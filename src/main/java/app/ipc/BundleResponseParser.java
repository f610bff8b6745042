/*
 * Shared stateless continuation, reached through INSTANCE, that turns a finished task into its
 * Bundle result or into an IOException.
 */
package app.ipc;

import android.os.Bundle;
import android.util.Log;

import java.io.IOException;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/** Returns the {@link Bundle} of a successful result, or fails with SERVICE_NOT_AVAILABLE. */
public final class BundleResponseParser implements Continuation {

  public static final BundleResponseParser INSTANCE = new BundleResponseParser();

  @Override
  public final Object then(Task result) throws IOException {
    if (result.isSuccessful()) {
      return (Bundle) result.getResult();
    }
    // Level 3 is Log.DEBUG, so the failure is logged only when debug logging is on for the Rpc
    // tag; the thrown IOException keeps the task's exception as its cause.
    if (Log.isLoggable("Rpc", 3)) {
      Log.d("Rpc", "Error making request: " + result.getException());
    }
    throw new IOException("SERVICE_NOT_AVAILABLE", result.getException());
  }
}
