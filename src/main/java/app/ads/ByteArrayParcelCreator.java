/*
 * Parcelable creator that rebuilds a zzfku from a parcel written as tagged fields. It reads
 * headers until the data position reaches the bound from SafeParcelReader.Oeb. Field ids 1 and 3
 * go to two ints, id 2 goes to a byte array, and any other id is handed to SafeParcelReader.O01. A
 * field missing from the parcel keeps its default: zero for the ints, null for the array.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.ads.zzfku;

public final class ByteArrayParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.Oeb(parcel);
        byte[] byteArray = null;
        int firstInt = 0;
        int thirdInt = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.yu0(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    firstInt = SafeParcelReader.skg(parcel, header);
                    break;
                case 2:
                    byteArray = SafeParcelReader.O1(parcel, header);
                    break;
                case 3:
                    thirdInt = SafeParcelReader.skg(parcel, header);
                    break;
                default:
                    SafeParcelReader.O01(parcel, header);
                    break;
            }
        }
        SafeParcelReader.qwk(parcel, end);
        return new zzfku(firstInt, byteArray, thirdInt);
    }

    @Override
    public final Object[] newArray(int size) {
        // Array factory that Parcelable.Creator requires; every slot starts out null.
        return new zzfku[size];
    }
}
