/*
 * Parcelable creator that rebuilds a SafeParcelResponse from a parcel by reading tagged fields
 * until the parcel position reaches end, then passing the code, nested data parcel and mapping to
 * its constructor.
 */
package response.creators;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.server.response.SafeParcelResponse;
import com.google.android.gms.common.server.response.zan;

public final class SafeParcelResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.Oeb(parcel);
        zan mapping = null;
        Parcel data = null;
        // Fields that never appear keep these defaults: code 0, and data and mapping null. If an
        // id appears twice, the later value wins.
        int code = 0;
        // Read fields by id until the end of the object; unknown ids are skipped.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.yu0(parcel);
            // Field 1 is the int code read with skg, field 2 is the nested Parcel read with lO,
            // and field 3 is the mapping read with lI using zan.CREATOR.
            int fieldId = SafeParcelReader.aab(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        SafeParcelReader.O01(parcel, header);
                    } else {
                        mapping = (zan) SafeParcelReader.lI(parcel, header, com.google.android.gms.common.server.response.zan.CREATOR);
                    }
                } else {
                    data = SafeParcelReader.lO(parcel, header);
                }
            } else {
                code = SafeParcelReader.skg(parcel, header);
            }
        }
        SafeParcelReader.qwk(parcel, end);
        return new SafeParcelResponse(code, data, mapping);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SafeParcelResponse[size];
    }
}
