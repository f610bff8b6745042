/*
 * Rebuilds a SleepSegmentEvent from a SafeParcel-encoded Parcel, reading two long fields (ids 1
 * and 2) and three int fields (ids 3 to 5) until the end offset from the object header. Any other
 * id is skipped, and the end check afterwards rejects a parcel whose fields do not finish exactly
 * at that offset.
 */
package app.location.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.SleepSegmentEvent;

public final class SleepSegmentEventCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
        // Every value starts at 0 and stays there if its field is absent; a field that appears
        // twice keeps its last value.
        long firstTime = 0;
        long secondTime = 0;
        int firstValue = 0;
        int secondValue = 0;
        int thirdValue = 0;
        while (parcel.dataPosition() < objectEnd) {
            int header = SafeParcelReader.readHeader(parcel);
            // The field id picks both the slot and the read width: 1 and 2 read 8-byte longs, 3 to
            // 5 read ints.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    firstTime = SafeParcelReader.readLong(parcel, header);
                    break;
                case 2:
                    secondTime = SafeParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    firstValue = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    secondValue = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    thirdValue = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, objectEnd);
        // Arguments follow field ids 1 through 5 in order.
        return new SleepSegmentEvent(firstTime, secondTime, firstValue, secondValue, thirdValue);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SleepSegmentEvent[i];
    }
}
