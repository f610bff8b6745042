/*
 * Builder subclass that passes its parent a default instance from a static library factory.
 */
package app.ads;

public final class AdsSessionFactory extends GeneratedBuilder implements ProtoBuilder {
    public AdsSessionFactory(BuilderAccessToken configuration) {
        super(com.google.android.gms.internal.ads.shs_2.O0I());
    }
}
