/*
 * Fluent builder for a d0_2 message that starts from d0_2.plb(); each setter calls copyOnWrite
 * before changing this.message through a d0_2 static and returns the builder for chaining.
 */
package app.ads;

public final class RequestBuilder extends GeneratedBuilder implements ProtoBuilder {

    public RequestBuilder(ProtoBuilderArgs args) {
        super(com.google.android.gms.internal.ads.d0_2.plb());
    }

    public final RequestBuilder setVersion(int version) {
        copyOnWrite();
        com.google.android.gms.internal.ads.d0_2.Ok1((com.google.android.gms.internal.ads.d0_2) this.message, version);
        return this;
    }

    public final RequestBuilder setPayload(com.google.android.gms.internal.ads.e0_2 payload) {
        copyOnWrite();
        com.google.android.gms.internal.ads.d0_2.OI2((com.google.android.gms.internal.ads.d0_2) this.message, payload);
        return this;
    }
}
