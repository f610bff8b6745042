/*
 * Rebuilds a RootTelemetryConfiguration from a SafeParcel-encoded parcel, reading tagged fields
 * until the object's end offset. Field 1 is an int version, fields 2 and 3 are booleans, fields 4
 * and 5 are ints, and any other id is skipped.
 */
package app.sdk.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class RootTelemetryConfigurationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        // Missing fields keep these defaults, so an empty object decodes to version 0, both flags
        // false and zeros for the last two ints.
        boolean sampled = false;
        boolean pushed = false;
        int interval = 0;
        int timeout = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    sampled = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 3:
                    pushed = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    interval = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    timeout = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Confirms that the loop ended exactly at the offset taken from the header before the
        // object is built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Argument order matches field ids 1 to 5.
        return new RootTelemetryConfiguration(version, sampled, pushed, interval, timeout);
    }

    @Override
    public final Object[] newArray(int size) {
        return new RootTelemetryConfiguration[size];
    }
}
