/*
 * Server-side Binder base that registers itself under a descriptor and routes incoming
 * transactions to dispatchTransaction. Subclasses override dispatchTransaction, which returns
 * false here for every code.
 */
package app.collect;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class InterfaceStub extends Binder implements IInterface {
    public InterfaceStub(String descriptor) {
        // Attaches this object as the local interface for the descriptor, so in-process callers
        // can get it back from queryLocalInterface.
        attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // codes above the last call transaction go to Binder first; the rest must carry this interface's token
        if (code <= 16777215) {
            // Throws SecurityException if the incoming parcel does not start with this interface's
            // token.
            data.enforceInterface(getInterfaceDescriptor());
            return dispatchTransaction(code, data, reply, flags);
        } else if (super.onTransact(code, data, reply, flags)) {
            return true;
        } else {
            // Binder declined this system code, so the subclass still gets a chance to handle it.
            return dispatchTransaction(code, data, reply, flags);
        }
    }

    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return false;
    }
}
