/*
 * Completes the held ResultFuture with the ParcelFileDescriptor passed to onFileDescriptor,
 * turning this callback into a future result.
 */
package app.ads;

import android.os.ParcelFileDescriptor;

public final class FileDescriptorReceiver extends FileDescriptorCallback {
    public final ResultFuture result;

    public FileDescriptorReceiver(DescriptorRequester requester, ResultFuture result) {
        this.result = result;
    }

    @Override
    public final void onFileDescriptor(ParcelFileDescriptor parcelFileDescriptor) {
        this.result.set(parcelFileDescriptor);
    }
}
