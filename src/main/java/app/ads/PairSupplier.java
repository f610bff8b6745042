/*
 * Builds a new pair on each get, combining a config value read from the first provider with a
 * context value taken from the second.
 */
package app.ads;

public final class PairSupplier implements ContextProvider3 {
    public final Provider2 gmProvider;
    public final Provider2 afProvider;

    public PairSupplier(Provider2 afProvider, Provider2 gmProvider) {
        this.afProvider = afProvider;
        this.gmProvider = gmProvider;
    }

    @Override
    public final Object get() {
        // afProvider must be a ConfigValueProvider, or this cast throws ClassCastException.
        ConfigValue afValue = ((ConfigValueProvider)this.afProvider).getConfigValue();
        ContextValue gmValue = (ContextValue) this.gmProvider.get();
        return new ConfigContextPair(afValue, gmValue);
    }
}
