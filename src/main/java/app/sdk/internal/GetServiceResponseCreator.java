package app.sdk.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zav;

/**
 * Fields 1 to 5 are an int, a binder, a ConnectionResult and two booleans. Fields that are absent
 * keep their zero or null defaults, and unknown ids are skipped.
 */
public final class GetServiceResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int value = SafeParcelReader.Oeb(parcel);
        IBinder iBinder = null;
        ConnectionResult connectionResult = null;
        int n = 0;
        boolean b = false;
        boolean b2 = false;
        while (parcel.dataPosition() < value) {
            int hap = SafeParcelReader.yu0(parcel);
            switch (SafeParcelReader.aab(hap)) {
                case 1:
                    n = SafeParcelReader.skg(parcel, hap);
                    break;
                case 2:
                    iBinder = SafeParcelReader.aww(parcel, hap);
                    break;
                case 3:
                    connectionResult = (ConnectionResult) SafeParcelReader.lI(parcel, hap, ConnectionResult.CREATOR);
                    break;
                case 4:
                    b = SafeParcelReader.dga(parcel, hap);
                    break;
                case 5:
                    b2 = SafeParcelReader.dga(parcel, hap);
                    break;
                default:
                    SafeParcelReader.O01(parcel, hap);
                    break;
            }
        }
        SafeParcelReader.qwk(parcel, value);
        return new zav(n, iBinder, connectionResult, b, b2);
    }

    @Override
    public final Object[] newArray(int n) {
        return new zav[n];
    }
}
