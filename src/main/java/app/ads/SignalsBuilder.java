/*
 * Fills a qwk_2 message through chained setters, starting from the value of qwk_2.sah(). Each
 * setter first calls ensureMutable and then writes its field on the inherited instance through the
 * message's static method. The source and label strings and the start time, duration and end time
 * longs are written independently of each other. Values are stored exactly as given, with no range
 * or consistency check between them here.
 */
package app.ads;

/**
 * Builder for {@link com.google.android.gms.internal.ads.qwk_2} messages.
 */
public final class SignalsBuilder extends GeneratedBuilder implements ProtoBuilder {
    public SignalsBuilder(SignalsBuilderAccess options) {
        super(com.google.android.gms.internal.ads.qwk_2.sah());
    }

    public final SignalsBuilder setSource(String value) {
        // ensureMutable must run before each write, because the instance is shared with the
        // inherited builder state.
        ensureMutable();
        com.google.android.gms.internal.ads.qwk_2.lpp((com.google.android.gms.internal.ads.qwk_2) this.instance, value);
        return this;
    }

    public final SignalsBuilder setLabel(String value) {
        ensureMutable();
        com.google.android.gms.internal.ads.qwk_2.lha((com.google.android.gms.internal.ads.qwk_2) this.instance, value);
        return this;
    }

    public final SignalsBuilder setStartTime(long value) {
        ensureMutable();
        com.google.android.gms.internal.ads.qwk_2.l1l((com.google.android.gms.internal.ads.qwk_2) this.instance, value);
        return this;
    }

    public final SignalsBuilder setDuration(long value) {
        ensureMutable();
        com.google.android.gms.internal.ads.qwk_2.l0l((com.google.android.gms.internal.ads.qwk_2) this.instance, value);
        return this;
    }

    public final SignalsBuilder setEndTime(long value) {
        ensureMutable();
        com.google.android.gms.internal.ads.qwk_2.lfg((com.google.android.gms.internal.ads.qwk_2) this.instance, value);
        return this;
    }
}
