/*
 * Rebuilds a GoogleSignInOptionsExtensionParcelable from a SafeParcel-encoded Parcel. It reads
 * field headers up to the end position returned by validateObjectHeader. Field 1 is kept as
 * version, field 2 as type and field 3 as a Bundle, and any other field id is skipped. Fields
 * absent from the parcel keep their defaults of 0, 0 and null.
 */
package app.signin;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class GoogleSignInOptionsExtensionCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        Bundle bundle;
        int start = SafeParcelReader.validateObjectHeader(parcel);
        int type = 0;
        int version = 0;
        Bundle bundle2 = null;
        while(parcel.dataPosition() < start) {
            int value = SafeParcelReader.readHeader(parcel);
            int key = SafeParcelReader.getFieldId(value);
            if(key != 1) {
                if(key != 2) {
                    if(key != 3) {
                        SafeParcelReader.skipUnknownField(parcel, value);
                    } else {
                        bundle = SafeParcelReader.createBundle(parcel, value);
                        bundle2 = bundle;
                    }
                } else {
                    type = SafeParcelReader.readInt(parcel, value);
                }
            } else {
                version = SafeParcelReader.readInt(parcel, value);
            }
        }

        // Checks that reading stopped exactly at the object's end position before the result is
        // built.
        SafeParcelReader.ensureAtEnd(parcel, start);
        // The constructor takes version first, then type, which is the reverse of how the locals
        // are declared above.
        return (Object)(new GoogleSignInOptionsExtensionParcelable(version ,type , bundle2));
    }

    public final Object[] newArray(int size) {
        return new GoogleSignInOptionsExtensionParcelable[size];
    }
}
