/*
 * Converts a Bundle into a request value: the bundle is first converted by the shared client
 * utilities, then built by a fresh task builder from the component.
 */
package app.ads;

import android.os.Bundle;

import app.ads.client.ClientSingletons;

import org.json.JSONException;

public final class BundleRequestConverter implements ValueConverter {
    public final RequestComponent component;

    public BundleRequestConverter(RequestComponent component) {
        this.component = component;
    }

    @Override
    public final ConvertedValue apply(Object value) throws JSONException {
        RequestComponent component = this.component;
        // The input must be a Bundle; any other type throws ClassCastException.
        Bundle bundle = (Bundle) value;
        return component.taskBuilder().build(ClientSingletons.utils().convertBundle(bundle));
    }
}
