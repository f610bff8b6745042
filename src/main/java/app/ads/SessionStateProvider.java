/*
 * On each get, reads the SessionState from providerSource and wraps it, together with
 * Constants.secondary, in a new ConfigWrapper.
 */
package app.ads;

public final class SessionStateProvider implements ContextProvider3 {
    public final SessionModule factory;
    public final Provider2 providerSource;

    public SessionStateProvider(SessionModule factory, Provider2 providerSource) {
        this.factory = factory;
        this.providerSource = providerSource;
    }

    @Override
    public final Object get() {
        SessionState state = (SessionState) providerSource.get();
        return new ConfigWrapper(state, Constants.secondary);
    }
}
