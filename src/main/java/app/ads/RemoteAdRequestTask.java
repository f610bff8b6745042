/*
 * Requests an ad from a remote service through a client bound to the shared thread manager's
 * looper, and sends the request once the connection succeeds. Each failure path completes the
 * shared future with zzdwa(1), so callers see the same exception whatever went wrong.
 */
package app.ads;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.ads.zzdwa;

import internal.AdsServices;

/** Ad 远程请求任务 **/
public final class RemoteAdRequestTask extends RemoteServiceTask {

    public RemoteAdRequestTask(Context context) {
        Looper looper = AdsServices.getThreadManager().getLooper();
        // The task passes itself twice, so it receives both the connection-success and
        // connection-failure callbacks.
        client = new AdRequestServiceClient(context, looper, this, this);
    }

    /** ● 远程服务连接失败回调 **/
    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        AdLog.log("Cannot connect to remote service, fallback to local instance.");
        future.setException(new zzdwa(1));
    }

    /** ● 远程服务连接成功回调 **/
    @Override
    public final void onConnected(Bundle bundle) {
        synchronized (this.lock) {
            // Checking and setting connected under the lock means repeated onConnected callbacks
            // send the request only once; because the flag is set before the call, a failed
            // request is not sent again.
            if (this.connected) return;
            this.connected = true;
            try {
                this.client.getRemoteService()
                        .requestAd(this.request, new RemoteAdRequestCallback(this));
            } catch (RemoteException | IllegalArgumentException ignored) {
                future.setException(new zzdwa(1));
            } catch (Throwable t) {
                // Only unexpected throwables are reported; RemoteException and
                // IllegalArgumentException fail the future silently.
                AdsServices.getExceptionReporter()
                        .reportException(t, "RemoteAdRequestClientTask.onConnected");
                future.setException(new zzdwa(1));
            }
        }
    }

}
