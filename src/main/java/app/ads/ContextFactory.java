/*
 * Wraps the context from a ContextHolder provider in a new ContextComponent on each call; the
 * provider must be a ContextHolder or the cast fails.
 */
package app.ads;

public final class ContextFactory implements TrackSource {
    public final Provider2 contextProvider;

    public ContextFactory(Provider2 contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final ContextComponent get() {
        return new ContextComponent(((ContextHolder) this.contextProvider).provide());
    }
}
