/*
 * Server side of the same interface: dispatchTransaction decodes each incoming Parcel by its code
 * and forwards it to the subclass's onEvent or getHandlerId.
 */
package app.measurement.ipc;

import android.os.Bundle;
import android.os.Parcel;

public abstract class EventHandlerStub extends StubBase implements EventHandler {
    public EventHandlerStub() {
        super("com.google.android.gms.measurement.api.internal.IEventHandlerProxy");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        if (i == 1) {
            // Reads two strings, a Bundle and a long, in the same order the proxy writes them.
            String readString = parcel.readString();
            String readString2 = parcel.readString();
            Bundle bundle = (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
            long readLong = parcel.readLong();
            ParcelUtils.checkNoDataAvail(parcel);
            onEvent(readString, readString2, bundle, readLong);
            parcel2.writeNoException();
        } else if (i != 2) {
            // Returns false to signal that the code was not handled.
            return false;
        } else {
            int handlerId = getHandlerId();
            parcel2.writeNoException();
            parcel2.writeInt(handlerId);
        }
        return true;
    }
}
