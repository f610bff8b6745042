/*
 * Calls the callback on the reference's current value. It does nothing when the value is null and
 * logs RemoteException as a warning and NullPointerException as an error instead of passing them
 * on.
 */
package app.ads;

import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicReference;

public abstract class SafeListenerCaller {
    public static void notifyListener(AtomicReference atomicReference, RemoteCallback callback) {
        Object remoteService = atomicReference.get();
        if (remoteService == null) {
            return;
        }
        try {
            // Lets the RemoteException handler below compile; the callback does not declare it.
            if (false) {
                throw (RemoteException) null;
            }
            callback.call(remoteService);
        } catch (RemoteException e) {
            AdLog.warn("#007 Could not call remote method.", e);
        } catch (NullPointerException e2) {
            AdLog.error("NullPointerException occurs when invoking a method from a delegating listener.", e2);
        }
    }
}
