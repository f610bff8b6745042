package app.ads;

import android.os.IBinder;
import android.os.Parcel;

import l7.ObjectWrapper2;

/**
 * Binder client for the clearcut logging interface; each method writes its arguments and sends one
 * transaction code.
 */
public final class ClearcutLoggerProxy extends BinderProxy implements ClearcutService {
    public ClearcutLoggerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.clearcut.IClearcut");
    }

    @Override
    public final void sendBytes(byte[] bArr) {
        Parcel parcel = obtainParcel();
        parcel.writeByteArray(bArr);
        // Transaction code 5; the byte array is written as given, so a null array goes over the
        // wire as null.
        transact(5, parcel);
    }

    // The argument is ignored; a fixed value is sent.
    @Override
    public final void reset(int i) {
        Parcel parcel = obtainParcel();
        parcel.writeInt(0);
        transact(6, parcel);
    }

    // The argument is ignored; a null array is sent.
    @Override
    public final void sendIntArray(int[] iArr) {
        Parcel parcel = obtainParcel();
        parcel.writeIntArray(null);
        transact(4, parcel);
    }

    // The string argument is ignored; a fixed log source is sent.
    @Override
    public final void initialize(ObjectWrapper2 objectWrapper2, String str) {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeInterface(parcel, objectWrapper2);
        parcel.writeString("GMA_SDK");
        transact(2, parcel);
    }

    @Override
    public final void flush() {
        // Code 3 carries only the parcel header, with no arguments.
        transact(3, obtainParcel());
    }

    @Override
    public final void setLevel(int i) {
        Parcel parcel = obtainParcel();
        parcel.writeInt(i);
        // Unlike reset, the level argument is forwarded as passed.
        transact(7, parcel);
    }
}
