/*
 * Fluent builder over a q_2 message. The constructor seeds it from q_2.jjs(), and each setter
 * calls ensureMutable before writing one field through a static q_2 accessor. Each setter then
 * returns this, so calls can chain.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgoe;

public final class AdSignalProtoBuilder extends GeneratedBuilder implements ProtoBuilder {
    public AdSignalProtoBuilder(ProtoAccess delegate) {
        super(com.google.android.gms.internal.ads.q_2.jjs());
    }

    public final AdSignalProtoBuilder setSignalSource(zzgoe value) {
        ensureMutable();
        com.google.android.gms.internal.ads.q_2.lpa((com.google.android.gms.internal.ads.q_2) message, value);
        return this;
    }

    public final AdSignalProtoBuilder setSignal(com.google.android.gms.internal.ads.s_2 value) {
        ensureMutable();
        com.google.android.gms.internal.ads.q_2.Ok1((com.google.android.gms.internal.ads.q_2) message, value);
        return this;
    }

    /**
     * Takes a raw int, so no range check happens here before the value reaches q_2.OI2.
     */
    public final AdSignalProtoBuilder setFormat(int value) {
        ensureMutable();
        // Writes the given value as the format.
        com.google.android.gms.internal.ads.q_2.OI2((com.google.android.gms.internal.ads.q_2) message, value);
        return this;
    }
}
