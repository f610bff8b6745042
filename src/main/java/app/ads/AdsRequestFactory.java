/*
 * Builder subclass that passes its parent a default instance from a static library factory.
 */
package app.ads;

public final class AdsRequestFactory extends GeneratedBuilder implements ProtoBuilder {
    public AdsRequestFactory(BuilderAccessToken configuration) {
        super(com.google.android.gms.internal.ads.O0l_2.O0I());
    }
}
