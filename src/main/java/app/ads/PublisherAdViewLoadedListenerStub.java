/*
 * Binder stub base for the publisher ad view loaded listener; asInterface returns a local
 * implementation when present.
 */
package app.ads;

import android.os.IBinder;
import android.os.IInterface;

public abstract class PublisherAdViewLoadedListenerStub extends BinderStub implements PublisherAdViewLoadedListener {

    public static PublisherAdViewLoadedListener asInterface(IBinder binder) {

        PublisherAdViewLoadedListener listener;

        // A null binder gives null.
        if (binder == null) {
            listener = null;
        } else {
            final IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IOnPublisherAdViewLoadedListener");
            // An in-process listener is used directly; otherwise the binder is wrapped in
            // PublisherAdViewLoadedListenerProxy.
            if (queryLocalInterface instanceof PublisherAdViewLoadedListener) {
                listener = (PublisherAdViewLoadedListener) queryLocalInterface;
            } else {
                listener = new PublisherAdViewLoadedListenerProxy(binder);
            }
        }
        return listener;

    }

    protected PublisherAdViewLoadedListenerStub() {

        // BinderStub receives null here.
        super(null);

    }

}
