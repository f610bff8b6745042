/*
 * Fluent builder for a lO_2 message that holds millisecond timing fields. It starts from
 * lO_2.Ohw(). Each setter calls copyOnWrite, passes this.instance and the value to a static lO_2
 * setter, and returns the builder for chaining.
 */
package app.ads;

import com.google.android.gms.internal.ads.lO_2;

public final class LongValueProtoBuilder extends GeneratedBuilder implements ProtoBuilder {
    public LongValueProtoBuilder(ConfigBuilder configBuilder2) {
        super(lO_2.Ohw());
    }

    public final LongValueProtoBuilder setCreateTimeMillis(long j) {
        // copyOnWrite runs before every write so that each setter modifies the builder's current
        // instance.
        copyOnWrite();
        lO_2.Oja((lO_2) this.instance, j);
        return this;
    }

    public final LongValueProtoBuilder setExpireTimeMillis(long j) {
        copyOnWrite();
        lO_2.plb((lO_2) this.instance, j);
        return this;
    }

    public final LongValueProtoBuilder setLoadTimeMillis(long j) {
        copyOnWrite();
        lO_2.jjs((lO_2) this.instance, j);
        return this;
    }

    public final LongValueProtoBuilder setRefreshIntervalMillis(long j) {
        copyOnWrite();
        lO_2.wre((lO_2) this.instance, j);
        return this;
    }

    public final LongValueProtoBuilder setDisplayTimeMillis(long j) {
        copyOnWrite();
        lO_2.sah((lO_2) this.instance, j);
        return this;
    }
}
