/*
 * Rebuilds zzafd objects from a Parcel and allocates zzafd arrays of a requested size, as the
 * Android Parcelable.Creator contract requires.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzafd;

public final class AdSignalParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new zzafd(parcel, null);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzafd[i];
    }
}
