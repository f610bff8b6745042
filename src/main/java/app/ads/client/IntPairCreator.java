/*
 * Rebuilds a zzff from a safe-parcel stream that holds two int fields, ids 1 and 2, which become
 * its first and second constructor arguments.
 */
package app.ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.client.zzff;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IntPairCreator
        implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        // A field missing from the stream keeps 0, so a parcel holding only field 2 = 5 yields
        // zzff(0, 5).
        int firstValue = 0;
        int secondValue = 0;
        while (parcel.dataPosition() < end) {
            final int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                default: {
                    // Unknown ids are skipped using the size in their header, so extra fields do
                    // not stop the two known ones from being read.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
                case 2: {
                    secondValue = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                case 1: {
                    firstValue = SafeParcelReader.readInt(parcel, header);
                    break;
                }
            }
        }
        // Confirms that reading stopped exactly at the end position taken from the object header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzff(firstValue, secondValue);
    }

    @Override
    public final Object[] newArray(final int n) {
        return new zzff[n];
    }
}
