/*
 * Supplies a ConfigWrapper that pairs the SignalSource from firstProvider with the shared
 * background executor, building a new wrapper on each get.
 */
package app.ads;

public final class ProviderCombiner implements ContextProvider3 {

    public final Provider2 firstProvider;

    public final Provider2 secondProvider;

    public ProviderCombiner(Provider2 firstProvider, Provider2 secondProvider) {
        super();
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {
        SignalSource source = (SignalSource) this.firstProvider.get();
        TaskExecutor executor = Constants.backgroundExecutor;
        // Fails before construction if the shared executor is null.
        Checks.checkNotNull(executor);
        return new ConfigWrapper(source, executor);
    }
}
