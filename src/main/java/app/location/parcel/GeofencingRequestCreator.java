/*
 * Rebuilds a GeofencingRequest from a SafeParcel-encoded Parcel: fields are read until the end
 * offset from the object header, then the end is verified. Field 1 is a typed list of zzbe, field
 * 2 an int, fields 3 and 4 strings; unknown ids are skipped.
 */
package app.location.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.location.zzbe;
import com.google.android.gms.location.GeofencingRequest;

import java.util.ArrayList;

public final class GeofencingRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
        // The defaults differ: a missing field 3 yields an empty string, but a missing field 4
        // yields null.
        String firstText = "";
        String secondText = null;
        // Stays null when field 1 is absent.
        ArrayList entries = null;
        int intValue = 0;
        while (parcel.dataPosition() < objectEnd) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        if (fieldId != 4) {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            secondText = SafeParcelReader.createString(parcel, header);
                        }
                    } else {
                        firstText = SafeParcelReader.createString(parcel, header);
                    }
                } else {
                    intValue = SafeParcelReader.readInt(parcel, header);
                }
            } else {
                // Elements are decoded through zzbe.CREATOR.
                entries = SafeParcelReader.createTypedList(parcel, header, zzbe.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, objectEnd);
        // Order is list (field 1), int (field 2), field 3 string, field 4 string.
        return new GeofencingRequest(entries, intValue, firstText, secondText);
    }

    @Override
    public final Object[] newArray(int i) {
        return new GeofencingRequest[i];
    }
}
