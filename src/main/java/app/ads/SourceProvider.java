/*
 * Factory whose get builds a new ProviderImpl each call; getInstance delegates to
 * ProviderImplFactory.
 */
package app.ads;

public final class SourceProvider implements ContextProvider3{

    public SourceProvider() {
    }

    public static SourceProvider getInstance() {
        return ProviderImplFactory.getInstance();
    }

    @Override
    public final Object get() {
        return new ProviderImpl();
    }

}
