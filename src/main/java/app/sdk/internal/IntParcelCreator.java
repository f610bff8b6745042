/*
 * Decodes a zzak from a safe-parcel Parcel, reading only field id 1 as an int, skipping every
 * other field, and builds typed zzak arrays.
 */
package app.sdk.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zzak;

public final class IntParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int value = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        while (parcel.dataPosition() < value) {
            int award = SafeParcelReader.readHeader(parcel);
            // If field 1 is absent the value stays 0; if it appears twice, the last one wins.
            if (SafeParcelReader.getFieldId(award) != 1) {
                SafeParcelReader.skipUnknownField(parcel, award);
            } else {
                i = SafeParcelReader.readInt(parcel, award);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, value);
        return new zzak(i);
    }

    @Override
    public final Object[] newArray(int n) {
        return new zzak[n];
    }
}
