/*
 * Only the first fetchSignals call stores the signals and connects. onConnected then sends those
 * signals to the service with a SignalCallback, and failures complete resultFuture exceptionally.
 * Every call returns a fresh timeout wrapper around that same resultFuture.
 */
package app.ads;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbti;
import com.google.android.gms.internal.ads.zzdwa;

import java.util.Locale;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** Fetches request signals from the remote ad service once it is connected. */
public final class RemoteSignalTask extends RemoteServiceTask {
  public zzbti signals;

  public RemoteSignalTask(Context context, ScheduledExecutorService executor) {
    this.context = context;
    this.looper = runtime.AdsRuntime.looperSource().getLooper();
    this.executor = executor;
  }

  public final synchronized ListenableTask fetchSignals(zzbti signals, long timeoutMillis) {
    // Later calls skip connecting and ignore the signals passed to them, and their wrappers do not
    // trigger disconnect.
    if (started) {
      return FutureUtils.withTimeout(resultFuture, timeoutMillis, TimeUnit.MILLISECONDS, executor);
    }
    started = true;
    this.signals = signals;
    connect();

    final ListenableTask task =
        FutureUtils.withTimeout(resultFuture, timeoutMillis, TimeUnit.MILLISECONDS, executor);
    // Disconnect runs once the first caller's task finishes, whether by result, error or timeout.
    task.addListener(
        this::disconnect,
        Constants.callbackExecutor);
    return task;
  }

  @Override
  public final synchronized void onConnected(Bundle bundle) {
    // Keeps a repeated connected callback from sending the request a second time.
    if (connected) {
      return;
    }
    connected = true;
    try {
      client.getService().requestSignals(this.signals, new SignalCallback(this));
    } catch (RemoteException rE) {
      // A remote call failure becomes zzdwa with code 1. Any other throwable is first reported to
      // the exception reporter and then fails the future as it is.
      resultFuture.setException(new zzdwa(1));
    } catch (Throwable throwable) {
      runtime.AdsRuntime.exceptionReporter().report(
          throwable, "RemoteAdsServiceSignalClientTask.onConnected");
      resultFuture.setException(throwable);
    }
  }

  @Override
  public final void onConnectionSuspended(int i) {
    String msg = String.format(Locale.US, "Remote ad service connection suspended, cause: %d.", i);
    AdLog.debug(msg);
    // A suspension fails the pending result with code 1 and the cause in the message; for example,
    // cause 2 gives "connection suspended, cause: 2.".
    resultFuture.setException(new zzdwa(1, msg));
  }
}
