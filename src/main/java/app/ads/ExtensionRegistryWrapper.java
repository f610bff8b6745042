/*
 * Builder whose initial state is whatever its base constructor receives from the call below.
 */
package app.ads;

public final class ExtensionRegistryWrapper extends GeneratedBuilder implements ProtoBuilder {
    public ExtensionRegistryWrapper(RegistryHolder registryHolder) {
        super(com.google.android.gms.internal.ads.iij_2.O0I());
    }
}
