/*
 * Server side of a binder interface for a native ad image. asInterface turns an IBinder into a
 * NativeAdImage, using the local object when one is in process and a NativeAdImageProxy otherwise.
 * handleTransaction maps incoming codes to the abstract getters and writes their results to the
 * reply parcel.
 */
package app.ads;

import android.net.Uri;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import dynamic.ObjectWrapper2;

public abstract class NativeAdImageStub extends BinderStub implements NativeAdImage {
    public NativeAdImageStub() {
        // This descriptor is the same string asInterface queries, so an in-process caller gets
        // this object directly instead of a proxy.
        super("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
    }

    public static NativeAdImage asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
        if (queryLocalInterface instanceof NativeAdImage) {
            return (NativeAdImage) queryLocalInterface;
        }
        // A binder whose local interface is absent or of another type is wrapped in a proxy that
        // sends calls across the binder.
        return new NativeAdImageProxy(iBinder);
    }

    @Override
    public final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Codes 1 to 5 return the image wrapper, URI, scale, width and height in that order; each
        // branch writes the no-exception header before its value, following the usual AIDL reply
        // layout. Any other code returns false so the transaction counts as unhandled.
        if (code != 1) {
            if (code != 2) {
                if (code != 3) {
                    if (code != 4) {
                        if (code != 5) {
                            return false;
                        }
                        int height = getHeight();
                        reply.writeNoException();
                        reply.writeInt(height);
                    } else {
                        int width = getWidth();
                        reply.writeNoException();
                        reply.writeInt(width);
                    }
                } else {
                    double scale = getScale();
                    reply.writeNoException();
                    reply.writeDouble(scale);
                }
            } else {
                Uri uri = getUri();
                reply.writeNoException();
                ParcelHelper.writeParcelable(reply, uri);
            }
        } else {
            ObjectWrapper2 imageWrapper = getImageWrapper();
            reply.writeNoException();
            ParcelHelper.writeInterface(reply, imageWrapper);
        }
        return true;
    }
}
