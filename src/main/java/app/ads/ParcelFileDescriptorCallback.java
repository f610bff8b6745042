/*
 * Binder interface with a single method that receives a ParcelFileDescriptor.
 */
package app.ads;

import android.os.IInterface;
import android.os.ParcelFileDescriptor;

public interface ParcelFileDescriptorCallback extends IInterface {
    void handle(ParcelFileDescriptor parcelFileDescriptor);
}
