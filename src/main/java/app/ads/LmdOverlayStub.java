/*
 * Binder stub base for the overlay service; asInterface turns an IBinder into a local
 * implementation or a proxy.
 */
package app.ads;

import android.os.IBinder;
import android.os.IInterface;

public abstract class LmdOverlayStub extends BinderStub implements LmdOverlayService {

    public static LmdOverlayService asInterface(IBinder binder) {

        LmdOverlayService service;

        // A null binder gives null.
        if (binder == null) {
            service = null;
        } else {
            final IInterface queryLocalInterface =
                    binder.queryLocalInterface("com.google.android.play.core.lmd.protocol.ILmdOverlayService");

            // An in-process implementation is returned as is; anything else is wrapped in
            // LmdOverlayServiceProxy.
            if (queryLocalInterface instanceof LmdOverlayService) {
                service = (LmdOverlayService) queryLocalInterface;
            } else {
                service = new LmdOverlayServiceProxy(binder);
            }
        }

        return service;

    }

    protected LmdOverlayStub() {

        super(null);

    }

}
