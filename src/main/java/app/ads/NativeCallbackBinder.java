/*
 * Binder stub for the native callback interface that decodes incoming transactions and routes them
 * to the success, error or failure callback. Code 1 carries a native ad handle binder, code 2 a
 * string and code 3 a parcelable error; any other code returns false without writing a reply, so
 * the binder framework can treat it as unknown.
 */
package app.ads;

import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zze;

public abstract class NativeCallbackBinder extends BinderStub implements NativeCallback {
    public NativeCallbackBinder() {
        super("com.google.android.gms.ads.internal.mediation.client.rtb.INativeCallback");
    }

    @Override
    public final boolean handleTransaction(int code, Parcel view, Parcel reply, int flags) {
        if (code != 1) {
            if (code != 2) {
                if (code != 3) {
                    return false;
                }
                zze error = (zze) ParcelHelper.createParcelable(view, zze.CREATOR);
                ParcelHelper.enforceNoDataAvail(view);
                onFailure(error);
            } else {
                String readString = view.readString();
                ParcelHelper.enforceNoDataAvail(view);
                onError(readString);
            }
        } else {
            NativeAdHandle handle = NativeAdHandleStub.asInterface(view.readStrongBinder());
            ParcelHelper.enforceNoDataAvail(view);
            onSuccess(handle);
        }
        // Each handled code writes an exception-free reply header once its callback returns, then
        // reports the transaction as handled.
        reply.writeNoException();
        return true;
    }
}
