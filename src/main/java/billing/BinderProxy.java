/*
 * Base for client-side binder proxies: obtainData starts a parcel with the interface token, a
 * subclass writes the arguments, then transactForReply or transactOneWay sends it. Both send
 * methods recycle the request parcel in a finally block, so callers must not touch it after
 * sending.
 */
package billing;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderProxy implements IInterface
{
  public final IBinder binder;
  public final String descriptor;

  public BinderProxy(IBinder paramIBinder, String paramString)
  {
    this.binder = paramIBinder;
    this.descriptor = paramString;
  }

  public final IBinder asBinder()
  {
    return this.binder;
  }

  /**
   * Returns the reply parcel, which the caller then owns and must recycle; on a RuntimeException,
   * including one rethrown by readException from the remote side, the reply is recycled here
   * before the exception propagates.
   */
  public final Parcel transactForReply(int paramInt, Parcel paramParcel)
    throws RemoteException
  {
    Parcel localParcel = Parcel.obtain();
    try
    {
      this.binder.transact(paramInt, paramParcel, localParcel, 0);
      localParcel.readException();
      return localParcel;
    }
    catch (RuntimeException localRuntimeException)
    {
      localParcel.recycle();
      throw localRuntimeException;
    }
    finally
    {
      paramParcel.recycle();
    }
  }

  public final void transactOneWay(int paramInt, Parcel paramParcel)
    throws RemoteException
  {
    try
    {
      // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is passed and the call returns without
      // waiting for the remote side.
      this.binder.transact(paramInt, paramParcel, null, 1);
      return;
    }
    finally
    {
      paramParcel.recycle();
    }
  }

  public final Parcel obtainData()
  {
    Parcel localParcel = Parcel.obtain();
    localParcel.writeInterfaceToken(this.descriptor);
    return localParcel;
  }
}
