/*
 * Declares a generated-message builder seeded with the instance returned by a static factory call.
 */
package app.ads;

public final class AdapterBuilder extends GeneratedBuilder
        implements ProtoBuilder {
    public AdapterBuilder(ProtoConfig ctx) {
        super(com.google.android.gms.internal.ads.g2_2.O0I());
    }
}
