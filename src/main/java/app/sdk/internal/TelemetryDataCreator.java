/*
 * Rebuilds TelemetryData from a SafeParcel-encoded parcel. Field 1 becomes the version, field 2 a
 * list of MethodInvocation items, and other field ids are skipped until the object's end offset.
 */
package app.sdk.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class TelemetryDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        // Stays null when field 2 is absent, so TelemetryData may receive a null list rather than
        // an empty one.
        ArrayList methods = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int field = SafeParcelReader.getFieldId(header);
            if (field == 1) {
                version = SafeParcelReader.readInt(parcel, header);
            } else if (field != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                methods = SafeParcelReader.createTypedList(parcel, header, MethodInvocation.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new TelemetryData(version, methods);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns a sized array for Parcelable.Creator whose slots start as null.
        return new TelemetryData[size];
    }
}
