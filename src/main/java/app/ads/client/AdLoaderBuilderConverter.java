/*
 * Turns a binder into an AdLoaderBuilderProxy: null maps to null, and a local interface that is
 * already a proxy is reused. Anything else is wrapped in a new proxy.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.IInterface;

import app.ads.ObjectConverter;

public final class AdLoaderBuilderConverter
        implements ObjectConverter {

    public static final AdLoaderBuilderConverter INSTANCE = new AdLoaderBuilderConverter();

    @Override
    public final Object convert(final Object bindee) {
        AdLoaderBuilderProxy adLoaderBuilderProxy;
        if (bindee == null) {
            adLoaderBuilderProxy = null;
        } else {
            // An argument that is not an IBinder fails at this cast with ClassCastException.
            final IInterface queryLocalInterface = ((IBinder) bindee).queryLocalInterface(
                    "com.google.android.gms.ads.internal.client.IAdLoaderBuilderCreator");
            if (queryLocalInterface instanceof AdLoaderBuilderProxy) {
                adLoaderBuilderProxy = (AdLoaderBuilderProxy) queryLocalInterface;
            } else {
                adLoaderBuilderProxy = new AdLoaderBuilderProxy((IBinder) bindee);
            }
        }
        return adLoaderBuilderProxy;
    }
}
