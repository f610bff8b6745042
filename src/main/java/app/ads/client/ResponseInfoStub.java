/*
 * Server side of the IResponseInfo binder interface. Subclasses supply the six getters, and
 * handleTransaction maps codes 1 to 6 onto them, writing a no-exception marker and then the result
 * into reply. asInterface is the client entry point. It returns the local object when the binder
 * is in this process and wraps it in a ResponseInfoProxy otherwise.
 */
package app.ads.client;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zzu;

import java.util.List;

import app.ads.BinderStub;
import app.ads.ParcelWriter;

public abstract class ResponseInfoStub extends BinderStub implements ResponseInfo {

    public ResponseInfoStub() {
        super("com.google.android.gms.ads.internal.client.IResponseInfo");
    }

    public static ResponseInfo asInterface(IBinder binder) {
        // A null binder yields null rather than a proxy, so callers must check the result.
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IResponseInfo");
        return local instanceof ResponseInfo ? (ResponseInfo) local : new ResponseInfoProxy(binder);
    }

    @Override
    public final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 1:
                // Each getter runs before writeNoException, so if it throws, nothing has been
                // written to reply yet.
                String responseId = getResponseId();
                reply.writeNoException();
                reply.writeString(responseId);
                return true;
            case 2:
                String adapterClassName = getMediationAdapterClassName();
                reply.writeNoException();
                reply.writeString(adapterClassName);
                return true;
            case 3:
                List adapters = getAdapters();
                reply.writeNoException();
                // writeTypedList writes the size and then each element, so the list elements must
                // be Parcelable and the reader must use a matching creator.
                reply.writeTypedList(adapters);
                return true;
            case 4:
                zzu responseParcel = getResponseParcel();
                reply.writeNoException();
                ParcelWriter.writeNullableParcelable(reply, responseParcel);
                return true;
            case 5:
                Bundle extras = getExtras();
                reply.writeNoException();
                ParcelWriter.writeNullableParcelable(reply, extras);
                return true;
            case 6:
                String tag2 = getMediationTag();
                reply.writeNoException();
                reply.writeString(tag2);
                return true;
            default:
                // Unrecognised codes return false to signal that the call was not handled here.
                return false;
        }
    }
}
