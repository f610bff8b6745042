/*
 * Client side of the IOutOfContextTester binder interface. testOutOfContext writes the action
 * string and then both ObjectWrapper2 arguments through ParcelWriter, and sends them as
 * transaction 1. The receiver must read them in that order.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.Parcel;

import app.ads.BinderProxy;
import app.ads.ParcelWriter;
import app.wrapper.ObjectWrapper2;

public final class OutOfContextTesterProxy extends BinderProxy implements OutOfContextTester {
    public OutOfContextTesterProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IOutOfContextTester");
    }

    @Override
    public final void testOutOfContext(String action, ObjectWrapper2 param1, ObjectWrapper2 param2) {
        Parcel parcel = obtainParcel();
        parcel.writeString(action);
        ParcelWriter.writeObjectWrapper(parcel, param1);
        ParcelWriter.writeObjectWrapper(parcel, param2);
        transact(1, parcel);
    }
}
