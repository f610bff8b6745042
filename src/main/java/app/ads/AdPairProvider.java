/*
 * Each get call builds a new SetData from the first provider's AdDataSource and the second
 * provider's AdDataConsumer.
 */
package app.ads;

public final class AdPairProvider implements ContextProvider3 {
    public final Provider2 first;
    public final Provider2 second;

    public AdPairProvider(Provider2 provider2, Provider2 provider22) {
        this.first = provider2;
        this.second = provider22;
    }

    @Override
    public final Object get() {
        return new SetData((AdDataSource) this.first.get(), (AdDataConsumer) this.second.get());
    }
}
