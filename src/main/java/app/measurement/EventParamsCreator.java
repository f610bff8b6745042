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
        // Reads the header to find where this object's data ends; the loop consumes fields until
        // it reaches that position.
        int end = SafeParcelReader.Oeb(parcel);
        String string = null;
        long finalLong = 0L;
        int _int = 0;
        while (parcel.dataPosition() < end) {
            int key = SafeParcelReader.yu0(parcel);
            int field = SafeParcelReader.getFieldId(key);
            // Field 1 is the string, 2 the long and 3 the int. Any other id is skipped, so unknown
            // fields are tolerated and absent ones keep their defaults of null, 0 and 0.
            if (field != 1) {
                switch (field) {
                    default:
                        SafeParcelReader.O01(parcel, key);
                        break;
                    case 3:
                        _int = SafeParcelReader.skg(parcel, key);
                        break;
                    case 2:
                        finalLong = SafeParcelReader.iij(parcel, key);
                        break;
                }
            } else {
                string = SafeParcelReader.I0(parcel, key);
            }
        }

        // Checks that reading stopped exactly at the end position before building the object.
        SafeParcelReader.qwk(parcel, end);
        return new zzmv(string, finalLong, _int);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new zzmv[size];
    }
}
