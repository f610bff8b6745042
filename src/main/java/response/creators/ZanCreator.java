/*
 * Parcelable creator that rebuilds a zan from a parcel, reading tagged fields until the parcel
 * position reaches end and then building zan(code, items, text); its items are zal objects read
 * through zal.CREATOR.
 */
package response.creators;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.server.response.zal;
import com.google.android.gms.common.server.response.zan;

import java.util.ArrayList;

public final class ZanCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.Oeb(parcel);
        ArrayList items = null;
        String text = null;
        // Fields that never appear keep these values: code 0, and items and text null. A repeated
        // id overwrites the earlier value.
        int code = 0;
        // Read fields by id until the end of the object; unknown ids are skipped.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.yu0(parcel);
            // The ids differ from ZalCreator: field 1 is the int code read with skg, field 2 is
            // the zal list read with II, and field 3 is the string read with I0.
            int fieldId = SafeParcelReader.aab(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        SafeParcelReader.O01(parcel, header);
                    } else {
                        text = SafeParcelReader.I0(parcel, header);
                    }
                } else {
                    items = SafeParcelReader.II(parcel, header, zal.CREATOR);
                }
            } else {
                code = SafeParcelReader.skg(parcel, header);
            }
        }
        SafeParcelReader.qwk(parcel, end);
        return new zan(code, items, text);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zan[size];
    }
}
