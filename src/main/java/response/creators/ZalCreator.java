/*
 * Parcelable creator that rebuilds a zal from a parcel, reading tagged fields until the parcel
 * position reaches end and then building the object as zal(code, text, items); ZanCreator reads
 * the outer zan that holds zal entries.
 */
package response.creators;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.server.response.zal;
import com.google.android.gms.common.server.response.zam;

import java.util.ArrayList;

public final class ZalCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.Oeb(parcel);
        String text = null;
        ArrayList items = null;
        // Fields that never appear keep these values: code 0, and text and items null. A repeated
        // id overwrites the earlier value.
        int code = 0;
        // Read fields by id until the end of the object; unknown ids are skipped.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.yu0(parcel);
            // Field 1 is the int code read with skg, field 2 is the string read with I0, and field
            // 3 is the list of zam entries read with II and zam.CREATOR.
            int fieldId = SafeParcelReader.aab(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        SafeParcelReader.O01(parcel, header);
                    } else {
                        items = SafeParcelReader.II(parcel, header, zam.CREATOR);
                    }
                } else {
                    text = SafeParcelReader.I0(parcel, header);
                }
            } else {
                code = SafeParcelReader.skg(parcel, header);
            }
        }
        SafeParcelReader.qwk(parcel, end);
        return new zal(code, text, items);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zal[size];
    }
}
