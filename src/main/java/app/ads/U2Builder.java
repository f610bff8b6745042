/*
 * Sets the version and source of a u_2 message through chained setters. Each setter calls
 * ensureMutable, passes the cast message to a static u_2 mutator and returns this.
 */
package app.ads;

public final class U2Builder extends BaseMessageBuilder implements ProtoBuilder {
    public U2Builder(U2BuilderToken builder) {
        // The base class keeps the value from u_2.jjs(), which both setters cast back to u_2.
        super(com.google.android.gms.internal.ads.u_2.jjs());
    }

    public final U2Builder setVersion(int version) {
        ensureMutable();
        com.google.android.gms.internal.ads.u_2.Oja((com.google.android.gms.internal.ads.u_2) this.message, version);
        return this;
    }

    public final U2Builder setSource(com.google.android.gms.internal.ads.v_2 source) {
        ensureMutable();
        com.google.android.gms.internal.ads.u_2.wre((com.google.android.gms.internal.ads.u_2) this.message, source);
        return this;
    }
}
