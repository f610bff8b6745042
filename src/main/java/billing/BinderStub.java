/*
 * Base for receiving-side binder objects: the constructor registers the object as its own local
 * interface, and onTransact screens incoming transactions before passing them to the subclass's
 * dispatchTransact.
 */
package billing;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderStub extends Binder implements IInterface
{
  public BinderStub(String paramString)
  {
    // Registers this object as the local implementation for the given descriptor.
    attachInterface(this, paramString);
  }

  public final IBinder asBinder()
  {
    return this;
  }

  public abstract boolean dispatchTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2);

  public final boolean onTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2)
    throws RemoteException
  {
    // codes above the user range go to the system first
    if (paramInt1 > 16777215)
    {
      if (super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2))
        return true;
    }
    else
      paramParcel1.enforceInterface(getInterfaceDescriptor());
    // Reached for user codes whose interface token passed enforceInterface, and for system codes
    // that Binder's own handling declined; the subclass reports whether it handled the code.
    return dispatchTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
  }
}
