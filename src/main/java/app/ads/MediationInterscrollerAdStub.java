/*
 * Binder stub base for the mediation interscroller ad interface, whose asInterface turns an
 * IBinder into that interface.
 */
package app.ads;

import android.os.IBinder;
import android.os.IInterface;

public abstract class MediationInterscrollerAdStub extends BinderStub implements MediationInterscrollerAd {
        public static MediationInterscrollerAd asInterface(IBinder iBinder) {
            // A null binder maps to null, not to a proxy.
            if (iBinder == null) {
                return null;
            }
            // A same-process binder returns its local object directly; otherwise a proxy wraps the
            // binder for cross-process calls.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationInterscrollerAd");
            if (queryLocalInterface instanceof MediationInterscrollerAd) {
                return (MediationInterscrollerAd) queryLocalInterface;
            }
            return new MediationInterscrollerAdProxy(iBinder);
        }

        protected MediationInterscrollerAdStub() {
            super(null);
        }
}
