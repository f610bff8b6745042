/*
 * Declares a generated-message builder seeded with the instance returned by a static factory call.
 */
package app.ads;

public final class OpsBuilder extends GeneratedBuilder
        implements ProtoBuilder {
    public OpsBuilder(OpsBuilderMarker builderParent) { super(com.google.android.gms.internal.ads.Ops_2.O0I()); }
}
