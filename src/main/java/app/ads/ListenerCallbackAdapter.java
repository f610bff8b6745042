/*
 * Passes the stored zze to the onError of the object it is given, which must be an ErrorReceiver
 * or the cast throws.
 */
package app.ads;

import com.google.android.gms.ads.internal.client.zze;

public final class ListenerCallbackAdapter implements RemoteCallback {
    public final zze listener;

    public ListenerCallbackAdapter(zze listener) {
        this.listener = listener;
    }

    @Override
    public void accept(Object interfaceObj) {
        zze l = listener;
        ((ErrorReceiver) interfaceObj).onError(l);
    }
}
