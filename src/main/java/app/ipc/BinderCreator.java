/*
 * Parcelable creator that rebuilds a zze from a strong binder read from the parcel; newArray only
 * allocates an empty array.
 */
package app.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cloudmessaging.zze;

public final class BinderCreator implements Parcelable.Creator<zze> {
  @Override
  public final zze createFromParcel(Parcel parcel) {
    return new zze(parcel.readStrongBinder());
  }

  @Override
  public final zze[] newArray(int size) {
    return new zze[size];
  }
}
