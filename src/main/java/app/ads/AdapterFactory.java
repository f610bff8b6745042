/*
 * Builds a MediationAdapter for an adapter name by looking up that name's executor in the
 * registry.
 */
package app.ads;

import org.json.JSONObject;

public final class AdapterFactory implements AdapterProvider {
    public final AdapterRegistry registry;

    public AdapterFactory(AdapterRegistry adapterRegistry) {
        this.registry = adapterRegistry;
    }

    @Override
    public final MediationAdapter create(String str, JSONObject jSONObject) {
        AdapterExecutor adapterExecutor = this.registry.find(str);
        // Names the registry cannot resolve give null instead of an adapter, so callers must check
        // the result.
        if (adapterExecutor == null) {
            return null;
        }
        OriginSupplier originSupplier = new OriginSupplier();
        return new MediationAdapter(adapterExecutor, originSupplier, str);
    }
}
