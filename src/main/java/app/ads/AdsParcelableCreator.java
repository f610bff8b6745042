/*
 * Parcelable.Creator for zzads: it rebuilds one instance from a Parcel and allocates typed zzads
 * arrays of the requested size.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzads;

public final class AdsParcelableCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return new zzads(source);
    }

    @Override
    public Object[] newArray(int size) {
        return new zzads[size];
    }
}
