/*
 * Produces a new ConfigWrapper on every call, wrapping the RequestContext from the injected
 * provider and the shared executor from Constants.
 */
package app.ads;

public final class RequestContextFactory implements ContextProvider3 {
    public final ConstantsHolder module;
    public final Provider2 contextProvider;

    public RequestContextFactory(ConstantsHolder module, Provider2 contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        // The provider must yield a RequestContext, or this cast throws.
        RequestContext context = (RequestContext) this.contextProvider.get();
        return new ConfigWrapper(context, Constants.sharedExecutor);
    }
}
