/*
 * Rebuilds an ActivityTransitionEvent from a SafeParcel-encoded Parcel: it reads the object header
 * to learn where the object ends, reads tagged fields until that offset, then checks the parcel
 * stopped exactly there. Fields 1 and 2 are ints, field 3 is a long, and any other id is skipped,
 * so parcels carrying extra fields still parse.
 */
package app.location.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.ActivityTransitionEvent;

public final class ActivityTransitionEventCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
        // Each value keeps its default of 0 when its field is absent.
        int firstValue = 0;
        long time = 0;
        int secondValue = 0;
        // Each read call moves dataPosition past its field, so the loop ends once it reaches
        // objectEnd.
        while (parcel.dataPosition() < objectEnd) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        time = SafeParcelReader.readLong(parcel, header);
                    }
                } else {
                    secondValue = SafeParcelReader.readInt(parcel, header);
                }
            } else {
                firstValue = SafeParcelReader.readInt(parcel, header);
            }
        }
        // Throws if reading stopped short of or past objectEnd, so a malformed length does not go
        // unnoticed.
        SafeParcelReader.ensureAtEnd(parcel, objectEnd);
        // The order of the arguments is not the order of the field ids: field 1, then field 2,
        // then the field 3 long.
        return new ActivityTransitionEvent(firstValue, secondValue, time);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ActivityTransitionEvent[i];
    }
}
