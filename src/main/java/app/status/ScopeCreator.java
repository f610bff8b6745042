/*
 * Parcelable creator that rebuilds a Scope from a SafeParcel. It reads the object header to find
 * where the object ends, then reads field headers until the parcel position reaches that end.
 * After checking that it stopped exactly at the end, it builds the Scope from the collected
 * values.
 */
package app.status;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ScopeCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int offset = 0;
        String mString = null;

        // validateObjectHeader returns the end position of this object, which bounds the loop.
        int k = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < k) {
            int l = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(l)) {
                case 1:
                    // Field 1 is read as an int and field 2 as a string; a field missing from the
                    // parcel keeps its default of 0 or null.
                    offset = SafeParcelReader.readInt(parcel, l);
                    break;
                case 2:
                    mString = SafeParcelReader.createString(parcel, l);
                    break;
                default:
                    // Unknown field ids are skipped, so parcels with extra fields still parse.
                    SafeParcelReader.skipUnknownField(parcel, l);
                    break;
            }
        }
        // Throws if reading stopped anywhere but the object's end position.
        SafeParcelReader.ensureAtEnd(parcel, k);

        Scope scope = new Scope(offset, mString);

        return scope;
    }

    @Override
    public final Object[] newArray(int i) {
        // Creates a Scope array of the requested length for parcel array reads.
        return new Scope[i];
    }
}
