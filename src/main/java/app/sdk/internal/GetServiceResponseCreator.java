/*
 * Rebuilds a zav from a safe-parcel encoded Parcel by reading tagged fields until the object's
 * recorded end, and creates typed zav arrays for Parcelable.
 */
package app.sdk.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zav;

public final class GetServiceResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // validateObjectHeader returns the position where this object's data ends; the loop reads
        // field headers until that position is reached.
        int value = SafeParcelReader.validateObjectHeader(parcel);
        IBinder iBinder = null;
        ConnectionResult connectionResult = null;
        // Fields missing from the parcel keep these defaults of 0, null and false, and a field id
        // that appears twice keeps its last value.
        int n = 0;
        boolean b = false;
        boolean b2 = false;
        while (parcel.dataPosition() < value) {
            int hap = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(hap)) {
                case 1:
                    n = SafeParcelReader.readInt(parcel, hap);
                    break;
                case 2:
                    iBinder = SafeParcelReader.readIBinder(parcel, hap);
                    break;
                case 3:
                    connectionResult = (ConnectionResult) SafeParcelReader.createParcelable(parcel, hap, ConnectionResult.CREATOR);
                    break;
                case 4:
                    b = SafeParcelReader.readBoolean(parcel, hap);
                    break;
                case 5:
                    b2 = SafeParcelReader.readBoolean(parcel, hap);
                    break;
                default:
                    // Unknown field ids are skipped, so a parcel with extra fields still decodes.
                    SafeParcelReader.skipUnknownField(parcel, hap);
                    break;
            }
        }
        // Fails when the read position does not land exactly on the recorded end.
        SafeParcelReader.ensureAtEnd(parcel, value);
        return new zav(n, iBinder, connectionResult, b, b2);
    }

    @Override
    public final Object[] newArray(int n) {
        return new zav[n];
    }
}
