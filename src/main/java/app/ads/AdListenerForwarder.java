/*
 * Reports one ad error to a local delegate and then, when a remote listener is present, reports
 * the same error to it twice: first as the whole error object, then as its O field. Each remote
 * call sits in its own try block, so a RemoteException from the first call is logged and the
 * second call still runs. No failure from the remote side reaches the caller.
 */
package app.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;

public final class AdListenerForwarder implements ReportingSink {
    public final AdEventDelegate delegate;
    public final RemoteAdListener remoteListener;

    public AdListenerForwarder(AdEventDelegate delegate, RemoteAdListener remoteListener) {
        this.delegate = delegate;
        this.remoteListener = remoteListener;
    }

    @Override
    public final void onAdEvent(zze adError) {
        AdEventDelegate localDelegate = this.delegate;
        RemoteAdListener localRemoteListener = this.remoteListener;
        // The delegate is called first and without a null check, so a null delegate throws before
        // the remote listener is reached.
        localDelegate.onAdEvent(adError);
        if (localRemoteListener != null) {
            try {
                // The callee declares no checked exception; this keeps the catch clause legal.
                if (false) {
                    throw (RemoteException) null;
                }
                localRemoteListener.onAdFailedWithError(adError);
            } catch (RemoteException e) {
                AdLog.warn("#007 Could not call remote method.", e);
            }
        }
        if (localRemoteListener != null) {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                // Only the O field of the error is passed here; a null adError would already have
                // failed in the delegate or in the first remote call.
                localRemoteListener.onAdFailedWithCode(adError.O);
            } catch (RemoteException e2) {
                AdLog.warn("#007 Could not call remote method.", e2);
            }
        }
    }
}
