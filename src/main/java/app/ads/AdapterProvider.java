package app.ads;

import adapter.AdapterConfig;

/**
 * The AdapterProvider returns a new ConfigConsumer built from the held AdapterConfig when requested.
 */
public final class AdapterProvider implements ContextProvider3 {

    /**
     * Read back as an AdapterConfigHolder in get(); any other Provider2 type will throw
     * ClassCastException.
     */
    public final Provider2 contextHolder;

    /**
     * Constructor for AdapterProvider.
     *
     * @param contextHolder The provider of the AdapterConfig instance.
     */
    public AdapterProvider(Provider2 contextHolder) {
        this.contextHolder = contextHolder;
    }

    @Override
    public final Object get() {
        AdapterConfig config = ((AdapterConfigHolder) contextHolder).getConfig();
        // A new ConfigConsumer is built every call, but the AdapterConfig is whatever the holder
        // returns.
        return new ConfigConsumer(config);
    }

}
