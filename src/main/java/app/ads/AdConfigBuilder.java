/*
 * Builds an ad configuration message: the constructor starts from the instance y_2.jjs() returns,
 * and each setter runs copyOnWrite before changing that instance, then returns the builder so
 * calls can be chained.
 */
package app.ads;

import com.google.android.gms.internal.ads.y_2;
import com.google.android.gms.internal.ads.zzgoe;

public final class AdConfigBuilder extends GeneratedBuilder implements ProtoBuilder {
    public AdConfigBuilder(AdConfigBuilderAccess builder) {
        super(y_2.jjs());
    }

    public final AdConfigBuilder setPayload(zzgoe byteString) {
        copyOnWrite();
        y_2.Oja((y_2) instance, byteString);
        return this;
    }

    public final AdConfigBuilder setFlag(int value) {
        copyOnWrite();
        // the flag is written with the given value
        y_2.wre((y_2) instance, value);
        return this;
    }
}
