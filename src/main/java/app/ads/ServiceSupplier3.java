/*
 * On each get, wraps the future from the first provider in a future bound to a fixed shared key.
 */
package app.ads;

public final class ServiceSupplier3 implements ContextProvider3 {
    public final Provider2 afProvider;
    public final Provider2 firebaseProvider;

    public ServiceSupplier3(Provider2 afProvider, Provider2 firebaseProvider) {
        this.afProvider = afProvider;
        this.firebaseProvider = firebaseProvider;
    }

    @Override
    public final Object get() {
        ConvertedValue future = (ConvertedValue) this.afProvider.get();
        Key key = Constants.KEY;
        // Throws early if the shared key is null, before the key is bound to the future.
        Checks.requireNonNull(key);
        return new ExecutorBoundFuture(future, key);
    }
}
