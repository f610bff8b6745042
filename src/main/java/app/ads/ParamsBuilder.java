/*
 * Builder whose constructor ignores config and starts from the z1_2.O0I() default.
 */
package app.ads;

public final class ParamsBuilder extends GeneratedBuilder implements ProtoBuilder {
    public ParamsBuilder(ProtoConfig config) {
        super(com.google.android.gms.internal.ads.z1_2.O0I());
    }
}
