/*
 * Callers build a request with createRequestParcel, which writes the descriptor token first, then
 * pass it to transact. transact sends it synchronously with flags 0 and returns the reply after
 * rethrowing any exception the remote side recorded.
 */
package app.collect;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client-side proxy that sends calls to a remote binder.
 */
public abstract class RemoteInterfaceProxy implements IInterface {

    public final IBinder remote;
    public final String descriptor;

    public RemoteInterfaceProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    public final Parcel createRequestParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }

    public final Parcel transact(int code, Parcel parcel) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(code, parcel, reply, 0);
            // Rethrows an exception that the remote side wrote into the reply.
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            // The reply never reaches the caller on this path, so it is recycled here before
            // rethrowing.
            reply.recycle();
            throw e;
        } finally {
            // The request parcel is recycled on every path, so callers must not reuse it; on
            // success the returned reply is theirs to recycle.
            parcel.recycle();
        }
    }
}
