package app.ads;

/**
 * The ServiceProvider provides a Key built from a pooled executor when requested.
 */
public final class ServiceProvider implements ContextProvider3 {

    /**
     * Returns the shared ServiceProvider instance.
     *
     * @return The ServiceProvider instance.
     */
    public static ServiceProvider create() {
        // Always returns the same instance from the holder; nothing new is built.
        return ServiceProviderHolder.getInstance();
    }

    @Override
    public final Object get() {
        // Each call builds a new executor sized 2 for the key, and Checks.checkNotNull rejects a
        // null result.
        Key key = com.google.android.gms.internal.ads.d_2.qbxsmfdq(FactoryHolder.getInstance().createExecutor(2));
        Checks.checkNotNull(key);
        return key;
    }

}
