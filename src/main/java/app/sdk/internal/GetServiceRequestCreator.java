/*
 * Rebuilds a zax from a SafeParcel-encoded parcel. Tagged fields are read until the object's end
 * offset: fields 1 to 3 as ints and field 4 as a Scope array. Unknown ids are skipped, and
 * ensureAtEnd then checks that the reader stopped exactly at that end.
 */
package app.sdk.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zax;

public final class GetServiceRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Absent fields keep these defaults, so a parcel holding only field 1 produces zeros for
        // the other ints and a null scope array.
        int version = 0;
        int value = 0;
        Scope[] scopes = null;
        int otherValue = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    value = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    otherValue = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    scopes = (Scope[]) SafeParcelReader.createTypedArray(parcel, header, Scope.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field id order 1, 2, 3, 4.
        return new zax(version, value, otherValue, scopes);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zax[size];
    }
}
