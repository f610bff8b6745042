/*
 * Rebuilds an ActivityTransitionResult from a SafeParcel-encoded Parcel by reading fields up to
 * the end offset from the object header, then verifying the end. Field 1 is a typed list of
 * ActivityTransitionEvent and field 2 a Bundle; other ids are skipped.
 */
package app.location.parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;

import java.util.ArrayList;

public final class ActivityTransitionResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
        // Both stay null when their field is missing and are handed to the constructor as null.
        ArrayList events = null;
        Bundle bundle = null;
        while (parcel.dataPosition() < objectEnd) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    bundle = SafeParcelReader.createBundle(parcel, header);
                }
            } else {
                // Each list element is decoded through ActivityTransitionEvent.CREATOR, so
                // elements follow that type's own parcel layout.
                events = SafeParcelReader.createTypedList(parcel, header, ActivityTransitionEvent.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, objectEnd);
        // List first, Bundle second, matching field ids 1 and 2.
        return new ActivityTransitionResult(events, bundle);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ActivityTransitionResult[i];
    }
}
