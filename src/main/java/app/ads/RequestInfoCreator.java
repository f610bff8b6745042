/*
 * Rebuilds a zzbue object from a Parcel in the SafeParcel format. The object header gives the end
 * position; each field header is then read and dispatched by field id until that end. Fields
 * missing from the parcel keep their null or false defaults. All values go to the zzbue
 * constructor in field id order.
 */
package app.ads;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.ads.zzbue;
import com.google.android.gms.internal.ads.zzbzx;
import com.google.android.gms.internal.ads.zzfcb;

import java.util.ArrayList;

public final class RequestInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads the object header and returns the parcel position where its fields end.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Bundle bundle = null;
        zzbzx bzxParcel = null;
        ApplicationInfo applicationInfo = null;
        String str = null;
        ArrayList arrayList = null;
        PackageInfo packageInfo = null;
        String str2 = null;
        String str3 = null;
        zzfcb fcbParcel = null;
        String str4 = null;
        boolean z = false;
        boolean z2 = false;
        // The loop is driven by the read position, so each field reader has to consume its whole
        // field.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    bundle = SafeParcelReader.createBundle(parcel, header);
                    break;
                case 2:
                    bzxParcel = (zzbzx) SafeParcelReader.createParcelable(parcel, header, zzbzx.CREATOR);
                    break;
                case 3:
                    applicationInfo = (ApplicationInfo) SafeParcelReader.createParcelable(parcel, header, ApplicationInfo.CREATOR);
                    break;
                case 4:
                    str = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    arrayList = SafeParcelReader.IO(parcel, header);
                    break;
                case 6:
                    packageInfo = (PackageInfo) SafeParcelReader.createParcelable(parcel, header, PackageInfo.CREATOR);
                    break;
                case 7:
                    str2 = SafeParcelReader.createString(parcel, header);
                    break;
                // Field id 8 has no case and is skipped like any unknown id.
                case 9:
                    str3 = SafeParcelReader.createString(parcel, header);
                    break;
                case 10:
                    fcbParcel = (zzfcb) SafeParcelReader.createParcelable(parcel, header, zzfcb.CREATOR);
                    break;
                case 11:
                    str4 = SafeParcelReader.createString(parcel, header);
                    break;
                case 12:
                    z = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 13:
                    z2 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped using their encoded size, so the fields after them
                    // still parse.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading did not stop exactly at the end position.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzbue(bundle, bzxParcel, applicationInfo, str, arrayList, packageInfo, str2, str3, fcbParcel, str4, z, z2);
    }

    @Override
    public final Object[] newArray(int i) {
        // Creates an array of the given length with every entry null.
        return new zzbue[i];
    }
}
