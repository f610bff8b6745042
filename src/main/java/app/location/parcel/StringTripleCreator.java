package app.location.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.zzbj;

public final class StringTripleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int objectEnd = SafeParcelReader.Oeb(parcel);
        // Missing fields stay empty strings, never null.
        String firstText = "";
        String secondText = "";
        String thirdText = "";
        while (parcel.dataPosition() < objectEnd) {
            int header = SafeParcelReader.yu0(parcel);
            int fieldId = SafeParcelReader.aab(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 5) {
                        // Unknown field ids are skipped by their header size, so newer writers
                        // stay readable.
                        SafeParcelReader.O01(parcel, header);
                    } else {
                        // Field 5 fills the first constructor argument, field 1 the second and
                        // field 2 the third, so wire order differs from argument order.
                        firstText = SafeParcelReader.I0(parcel, header);
                    }
                } else {
                    thirdText = SafeParcelReader.I0(parcel, header);
                }
            } else {
                secondText = SafeParcelReader.I0(parcel, header);
            }
        }
        SafeParcelReader.qwk(parcel, objectEnd);
        return new zzbj(firstText, secondText, thirdText);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzbj[i];
    }
}
