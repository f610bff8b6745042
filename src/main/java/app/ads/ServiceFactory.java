/*
 * Factory that creates a new ContextService on each get call. It combines the shared background
 * TaskExecutor with a Context taken from the context provider.
 */
package app.ads;

import android.content.Context;

public final class ServiceFactory implements InstanceFactory {
    public final InstanceProvider configProvider;
    public final InstanceProvider contextProvider;

    public ServiceFactory(InstanceProvider configFactory, InstanceProvider contextFactory) {
        this.configProvider = configFactory;
        this.contextProvider = contextFactory;
    }

    @Override
    public final Object get() {
        TaskExecutor key = AdExecutors.background;
        // The shared executor is null-checked before it is handed to the service.
        Checks.checkNotNull(key);

        // Requires contextProvider to be a ContextFactory; otherwise the cast throws
        // ClassCastException.
        ContextFactory contextSource = (ContextFactory) this.contextProvider;
        Context context = contextSource.getContext();

        return new ContextService(key, context);
    }
}
