/*
 * Reads a CloudMessage from a SafeParcel-encoded parcel: it validates the object header to find
 * where the object ends, then loops over field headers, keeping field 1 as an Intent and skipping
 * every other field.
 */
package app.ipc;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Creator for {@link CloudMessage}. */
public final class CloudMessageCreator implements Parcelable.Creator<CloudMessage> {
  @Override
  public final CloudMessage createFromParcel(Parcel in) {
    int end = SafeParcelReader.validateObjectHeader(in);
    Intent intent = null;
    while (in.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(in);
      if (SafeParcelReader.getFieldId(header) != 1) {
        SafeParcelReader.skipUnknownField(in, header);
      } else {
        // If field 1 is absent the message gets a null Intent, and if it repeats, the last copy
        // wins.
        intent = (Intent) SafeParcelReader.createParcelable(in, header, Intent.CREATOR);
      }
    }
    // Checks that reading stopped exactly at the end given by the header.
    SafeParcelReader.ensureAtEnd(in, end);
    return new CloudMessage(intent);
  }

  @Override
  public final CloudMessage[] newArray(int size) {
    return new CloudMessage[size];
  }
}
