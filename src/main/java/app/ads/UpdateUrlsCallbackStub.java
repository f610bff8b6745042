/*
 * Base for binder-side IUpdateUrlsCallback implementations, with asInterface turning an IBinder
 * into that interface.
 */
package app.ads;

import android.os.IBinder;
import android.os.IInterface;

public abstract class UpdateUrlsCallbackStub extends BinderStub implements IUpdateUrlsCallback {
    public static IUpdateUrlsCallback asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // A binder with a matching local object returns it directly; otherwise calls go through a
        // new proxy.
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.query.IUpdateUrlsCallback");
        if (localInterface instanceof IUpdateUrlsCallback) {
            return (IUpdateUrlsCallback) localInterface;
        }
        return new UpdateUrlsCallbackProxy(binder);
    }

    protected UpdateUrlsCallbackStub() {
        super(null);
    }
}
