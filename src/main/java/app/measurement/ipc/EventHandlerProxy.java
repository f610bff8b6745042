/*
 * Client side of a Binder interface: each call packs its arguments into a Parcel and sends it to
 * the remote handler, with code 1 for events and code 2 for the handler id.
 */
package app.measurement.ipc;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class EventHandlerProxy extends ProxyBase implements EventHandler {
    public EventHandlerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.measurement.api.internal.IEventHandlerProxy");
    }

    @Override
    public final void onEvent(String str, String str2, Bundle bundle, long j) {
        Parcel parcel = obtainParcel();
        parcel.writeString(str);
        parcel.writeString(str2);
        // Write order must match the stub's read order.
        ParcelUtils.writeBundle(parcel, bundle);
        parcel.writeLong(j);
        transact(1, parcel);
    }

    @Override
    public final int getHandlerId() {
        Parcel obtainParcel = transactForResult(2, obtainParcel());
        int readInt = obtainParcel.readInt();
        // The reply parcel is recycled once its int has been read.
        obtainParcel.recycle();
        return readInt;
    }
}
