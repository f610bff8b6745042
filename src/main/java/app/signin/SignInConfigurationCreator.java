/*
 * Rebuilds a SignInConfiguration from a SafeParcel-encoded Parcel, reading field headers up to the
 * end position from validateObjectHeader. Field 2 becomes the name string and field 5 the
 * GoogleSignInOptions, decoded with its CREATOR. Every other field is skipped, and a missing field
 * leaves null.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInConfigurationCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {

        int header = SafeParcelReader.validateObjectHeader(parcel);
        String name = null;
        GoogleSignInOptions option = null;
            while(parcel.dataPosition() < header) {
                int fieldHeader = SafeParcelReader.readHeader(parcel);
                int fieldId = SafeParcelReader.getFieldId(fieldHeader);
                if(fieldId != 2) {
                    if(fieldId != 5) {
                        SafeParcelReader.skipUnknownField(parcel, fieldHeader);
                    } else {
                        option = (GoogleSignInOptions)SafeParcelReader.createParcelable(parcel, fieldHeader, GoogleSignInOptions.CREATOR);
                    }
                } else {
                    name = SafeParcelReader.createString(parcel, fieldHeader);
                }
            }
            // Checks that reading stopped exactly at the object's end before the configuration is
            // built.
            SafeParcelReader.ensureAtEnd(parcel, header);
            return (Object)(new SignInConfiguration(name, option));

    }

    /**
     * Returns a typed SignInConfiguration array of the requested size, with all elements null.
     */
    @Override
    public final Object[] newArray(int size) {
        return (Object[])(new SignInConfiguration[size]);
    }
}
