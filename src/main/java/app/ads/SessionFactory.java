/*
 * Factory that creates a new AdSession on each get call. It combines the shared background
 * TaskExecutor with a SessionConfig taken from the session provider.
 */
package app.ads;

public final class SessionFactory implements InstanceFactory {
    public final InstanceProvider configProvider;
    public final InstanceProvider sessionSource;

    public SessionFactory(InstanceProvider configFactory, InstanceProvider sessionFactory) {
        this.configProvider = configFactory;
        this.sessionSource = sessionFactory;
    }

    @Override
    public final AdSession get() {
        TaskExecutor key = AdExecutors.background;
        Checks.checkNotNull(key);

        // Requires sessionSource to be a SessionConfigFactory; otherwise the cast throws
        // ClassCastException.
        SessionConfigFactory provider = (SessionConfigFactory) this.sessionSource;
        SessionConfig session = provider.get();

        return new AdSession(key, session);
    }
}
