/*
 * Binder interface with a single call, deliver, which passes a Bundle to a remote service and
 * returns an int. Stub.asInterface turns an IBinder into this interface: it returns the local
 * object when the binder is in-process and implements the interface, and otherwise a Proxy that
 * marshals each call through transact.
 */
package app.receiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ReceiverService extends IInterface {

  int deliver(Bundle data) throws RemoteException;

  public static abstract class Stub extends Binder implements app.receiver.ReceiverService {

    public static class Proxy implements app.receiver.ReceiverService {
      public static app.receiver.ReceiverService sDefaultImpl;

      public IBinder mRemote;

      public Proxy(IBinder remote) {
        mRemote = remote;
      }

      @Override
      public IBinder asBinder() {
        return mRemote;
      }

      @Override
      public int deliver(Bundle data) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // A leading int marks presence: 1 followed by the Bundle's contents, or 0 for null, so
          // the receiver can restore a null argument.
          if ((data != null)) {
            _data.writeInt(1);
            data.writeToParcel(_data, 0);
          } else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_deliver, _data, _reply, 0);
          // When transact returns false and sDefaultImpl has been set, the call goes to that
          // implementation and no reply is read.
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().deliver(data);
          }
          // Rethrows any exception the remote side wrote before the int result is read.
          _reply.readException();
          _result = _reply.readInt();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
    }

    private static final String DESCRIPTOR = "com.facebook.ppml.receiver.IReceiverService";

    /**
     * Transaction code for deliver; the receiving side has to use the same code and descriptor.
     */
    static final int TRANSACTION_deliver = (IBinder.FIRST_CALL_TRANSACTION + 0);

    /**
     * Cast an IBinder object into an app.receiver.ReceiverService interface,
     * generating a proxy if needed.
     */
    public static app.receiver.ReceiverService asInterface(IBinder obj) {
      if ((obj == null)) {
        return null;
      }
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin != null) && (iin instanceof app.receiver.ReceiverService))) {
        return ((app.receiver.ReceiverService) iin);
      }
      return new Proxy(obj);
    }

    public static app.receiver.ReceiverService getDefaultImpl() {
      return Proxy.sDefaultImpl;
    }
  }
}
