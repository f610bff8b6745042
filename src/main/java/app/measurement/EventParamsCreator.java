/*
 * Parcelable.Creator that rebuilds a zzmv from a safe-parcel encoded Parcel. It reads the object
 * header to learn where the object ends, then reads field headers until that position. Field 1 is
 * read as a String, field 2 as a long and field 3 as an int, and any other id is skipped.
 * ensureAtEnd then checks that reading stopped exactly at the end.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.measurement.internal.zzmv;

public final class EventParamsCreator
        implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        // Returns the parcel position where this object's data ends; the loop below must not read
        // past it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String string = null;
        long finalLong = 0L;
        int _int = 0;
        while (parcel.dataPosition() < end) {
            int key = SafeParcelReader.readHeader(parcel);
            int field = SafeParcelReader.getFieldId(key);
            // Unknown field ids are skipped rather than rejected, so a parcel with extra fields
            // still decodes.
            if (field != 1) {
                switch (field) {
                    default:
                        SafeParcelReader.skipUnknownField(parcel, key);
                        break;
                    case 3:
                        _int = SafeParcelReader.readInt(parcel, key);
                        break;
                    case 2:
                        finalLong = SafeParcelReader.readLong(parcel, key);
                        break;
                }
            } else {
                string = SafeParcelReader.createString(parcel, key);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);
        // A field missing from the parcel keeps its default of null, 0 or 0, and a repeated field
        // id leaves the last value read.
        return new zzmv(string, finalLong, _int);
    }

    @Override
    public final Object[] newArray(int size)
    {
        // Lets the framework build a typed array when a list of these objects is unparcelled.
        return new zzmv[size];
    }
}
