/*
 * Builds a request configuration message: the constructor takes its starting instance from
 * k0_2.sah(), and both setters call copyOnWrite before writing to that instance and return the
 * builder for chaining.
 */
package app.ads;

import com.google.android.gms.internal.ads.j0_2;
import com.google.android.gms.internal.ads.k0_2;

public final class RequestConfigBuilder extends GeneratedBuilder implements ProtoBuilder {
    public RequestConfigBuilder(RequestConfigBuilderAccess builder) {
        super(k0_2.sah());
    }

    public final RequestConfigBuilder setPayload(j0_2 byteString) {
        copyOnWrite();
        k0_2.Ok1((k0_2) instance, byteString);
        return this;
    }

    public final RequestConfigBuilder setFlag(int value) {
        copyOnWrite();
        k0_2.OI2((k0_2) instance, value);
        return this;
    }
}
