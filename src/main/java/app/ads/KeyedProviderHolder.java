/*
 * KeyedHolder implementation that keeps the KeyProvider passed at construction.
 */
package app.ads;

public final class KeyedProviderHolder implements KeyedHolder {
    public final KeyProvider keyProvider;

    public KeyedProviderHolder(KeyProvider kUnspecified, HolderToken dUnspecified) {
        this.keyProvider = kUnspecified;
    }
}
