/*
 * Base binder stub for the instream ad load callback, with a helper that turns an IBinder into
 * that interface.
 */
package app.ads;

import android.os.IBinder;
import android.os.IInterface;

public abstract class InstreamLoadCallbackStub extends BinderStub implements InstreamLoadCallback {
    /**
     * Returns null for a null binder. If the binder is local and implements the interface, it
     * returns that object; otherwise it returns a proxy over the binder.
     */
    public static InstreamLoadCallback asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.instream.client.IInstreamAdLoadCallback");
        return queryLocalInterface instanceof InstreamLoadCallback ? (InstreamLoadCallback) queryLocalInterface : new InstreamLoadCallbackProxy(iBinder);
    }

    protected InstreamLoadCallbackStub() {
        super(null);
    }
}
