/*
 * Supplies a ConfigWrapper that pairs the AdDataBundle from bdProvider with the shared background
 * executor.
 */
package app.ads;

public final class ScheduledAdProvider implements ContextProvider3 {
    public final Provider2 bdProvider;
    public final Provider2 schedulerProvider;

    public ScheduledAdProvider(Provider2 bdProvider, Provider2 schedulerProvider) {
        this.bdProvider = bdProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public final Object get() {
        AdDataBundle bundle = (AdDataBundle) this.bdProvider.get();
        // Checks.checkNotNull guards the static executor before it is handed to the wrapper.
        ListeningExecutor executor = Constants.backgroundExecutor;
        Checks.checkNotNull(executor);
        return new ConfigWrapper(bundle, executor);
    }
}
