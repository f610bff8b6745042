/*
 * Provider implementation whose get returns null on every call.
 */
package app.ads;

public final class NullSupplier implements ContextProvider3 {

    @Override
    public final Object get() {
        return null;
    }
}
