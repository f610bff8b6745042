/*
 * Receiving side of the callbacks interface. dispatchTransaction decodes code 1 into
 * onPostInitComplete, code 2 into onBundleCallback and code 3 into onAccountCallback, reading
 * arguments in the exact order the caller wrote them.
 */
package app.sdk.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import app.collect.InterfaceStub;
import app.collect.ParcelUtils;

import com.google.android.gms.common.internal.zzk;

public abstract class GmsCallbacksStub extends InterfaceStub implements GmsCallbacks {

    public GmsCallbacksStub() { super("com.google.android.gms.common.internal.IGmsCallbacks"); }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code == 1) {
            // Read order is int, binder, bundle; since these values carry no field tags, changing
            // the order would misparse the parcel.
            int statusCode = data.readInt();
            IBinder binder = data.readStrongBinder();
            Bundle bundle = (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR);
            ParcelUtils.checkFullyRead(data);
            onPostInitComplete(statusCode, binder, bundle);
        } else if (code == 2) {
            int statusCode = data.readInt();
            Bundle bundle = (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR);
            ParcelUtils.checkFullyRead(data);
            onBundleCallback(statusCode, bundle);
        } else {
            if (code != 3) {
                return false;
            }
            int statusCode = data.readInt();
            IBinder binder = data.readStrongBinder();
            zzk info = (zzk) ParcelUtils.readParcelable(data, zzk.CREATOR);
            ParcelUtils.checkFullyRead(data);
            onAccountCallback(statusCode, binder, info);
        }
        // Only handled codes reach this point; an unknown code returns false and leaves the reply
        // empty.
        reply.writeNoException();
        return true;
    }
}
