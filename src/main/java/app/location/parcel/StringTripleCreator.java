/*
 * Rebuilds a zzbj from a SafeParcel-encoded Parcel holding three string fields with ids 1, 2 and
 * 5. Fields are read up to the end offset from the object header, other ids, including 3 and 4,
 * are skipped, and the end is verified.
 */
package app.location.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.zzbj;

public final class StringTripleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
        // All three default to the empty string, so a missing field never yields null.
        String firstText = "";
        String secondText = "";
        String thirdText = "";
        while (parcel.dataPosition() < objectEnd) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    // Only id 5 fills firstText; ids 3 and 4 fall through to the skip.
                    if (fieldId != 5) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        firstText = SafeParcelReader.createString(parcel, header);
                    }
                } else {
                    thirdText = SafeParcelReader.createString(parcel, header);
                }
            } else {
                secondText = SafeParcelReader.createString(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, objectEnd);
        // Constructor order is field 5, then field 1, then field 2, not ascending id order.
        return new zzbj(firstText, secondText, thirdText);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzbj[i];
    }
}
