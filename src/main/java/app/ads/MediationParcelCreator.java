/*
 * Rebuilds zzaee objects from a Parcel through zzaee's Parcel constructor, and makes zzaee arrays
 * of the requested size with every slot null.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzaee;

public final class MediationParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new zzaee(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzaee[size];
    }
}
