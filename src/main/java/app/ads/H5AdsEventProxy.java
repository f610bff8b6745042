/*
 * Binder proxy that forwards event names to a remote H5 ads event listener.
 */
package app.ads;

import android.os.IBinder;
import android.os.Parcel;

public final class H5AdsEventProxy extends BinderProxy implements H5AdsEventListener {

    public H5AdsEventProxy(IBinder binder) {

        super(binder, "com.google.android.gms.ads.internal.h5.client.IH5AdsEventListener");

    }

    @Override
    public final void onEvent(String name) {

        final Parcel obtainAndWriteInterfaceToken = obtainParcel();

        // The name is the only payload, sent as transaction code 1.
        obtainAndWriteInterfaceToken.writeString(name);

        sendTransaction(1, obtainAndWriteInterfaceToken);

    }

}
