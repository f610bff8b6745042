/*
 * Parcelable creator that rebuilds a Status from a SafeParcel. It reads the object header to get
 * the end position, then loops over field headers until that position. Field ids 1 to 4 fill an
 * int code, a message string, a PendingIntent and a ConnectionResult, and any other id is skipped.
 * Once the end is verified, the four values become the Status.
 */
package app.status;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StatusCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = 0;
        String s = null;
        PendingIntent mPendingIntent = null;
        ConnectionResult mConnectionResult = null;

        // The returned end position bounds the loop, so reading stops at this object even if more
        // data follows in the parcel.
        int k = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < k) {
            int l = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(l)) {
                case 1:
                    i = SafeParcelReader.readInt(parcel, l);
                    break;
                case 2:
                    s = SafeParcelReader.createString(parcel, l);
                    break;
                case 3:
                    // The nested PendingIntent is rebuilt with its own CREATOR from the bytes of
                    // this field.
                    mPendingIntent = (PendingIntent)SafeParcelReader.createParcelable(parcel, l, PendingIntent.CREATOR);
                    break;
                case 4:
                    // Likewise, the ConnectionResult is rebuilt with its own CREATOR.
                    mConnectionResult = (ConnectionResult)SafeParcelReader.createParcelable(parcel, l, ConnectionResult.CREATOR);
                    break;
                default:
                    // Unknown field ids are skipped, so parcels carrying extra fields still parse.
                    SafeParcelReader.skipUnknownField(parcel, l);
                    break;
            }
        }
        // Throws if reading did not stop exactly at the object's end position.
        SafeParcelReader.ensureAtEnd(parcel, k);

        // A field absent from the parcel keeps its default: code 0, or a null message, intent or
        // connection result.
        Status status = new Status(i, s, mPendingIntent, mConnectionResult);

        return status;
    }

    @Override
    public final Object[] newArray(int i) {
        // Creates a Status array of the requested length for parcel array reads.
        return new Status[i];
    }
}
