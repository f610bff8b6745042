/*
 * Client-side binder proxy for the service broker: getService writes the callbacks binder and the
 * request into a Parcel and sends transaction 46 to the remote binder, then waits for the reply.
 */
package app.sdk.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.IGmsCallbacks;

public final class GmsServiceBrokerProxy implements IGmsServiceBroker {
    public final IBinder remote;
    public GmsServiceBrokerProxy(IBinder remote) {

        this.remote = remote;
    }

    @Override
    public final void getService(IGmsCallbacks iGmsServiceCallbacks, GetServiceRequest getServiceRequest) {
        try {
            Parcel _data = Parcel.obtain();
            Parcel _replay = Parcel.obtain();
            try {
                // The remote side checks this interface token before it reads the rest of the
                // data.
                _data.writeInterfaceToken("com.google.android.gms.common.internal.IGmsServiceBroker");
                _data.writeStrongBinder(iGmsServiceCallbacks != null ? iGmsServiceCallbacks.asBinder() : null);
                // A leading 1 or 0 tells the reader whether a request follows.
                if (getServiceRequest != null) {
                    _data.writeInt(1);
                    GetServiceRequestCreator2.writeToParcel(getServiceRequest, _data, 0);
                } else {
                    _data.writeInt(0);
                }
                // Flag 0 makes this a two-way call; readException rethrows any exception the
                // remote side wrote into the reply.
                this.remote.transact(46, _data, _replay, 0);
                _replay.readException();
            } finally {
                // Both parcels go back to the pool even when the transaction or readException
                // throws.
                _replay.recycle();
                _data.recycle();
            }
        } catch (RemoteException e) {
            // The RemoteException escapes unchecked because getService declares no checked
            // exceptions.
            throw sneakyThrow(e);
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
