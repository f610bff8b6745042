/*
 * Builds a dhd_2 message that starts from the value of dhd_2.Ohw(). Each setter calls
 * ensureMutable first, then writes through the message's static setter on the inherited instance.
 * Each setter returns this for chaining.
 */
package app.ads;

/**
 * A {@link GeneratedBuilder} for {@link com.google.android.gms.internal.ads.dhd_2} messages.
 */
public final class ProtoSettingsBuilder extends GeneratedBuilder implements ProtoBuilder {
    public ProtoSettingsBuilder(SettingsBuilderAccess settings) {
        super(com.google.android.gms.internal.ads.dhd_2.Ohw());
    }

    public final ProtoSettingsBuilder setEnabled(boolean enabled) {
        ensureMutable();
        com.google.android.gms.internal.ads.dhd_2.plb((com.google.android.gms.internal.ads.dhd_2) this.instance, enabled);
        return this;
    }

    public final ProtoSettingsBuilder setLimit(int limit) {
        ensureMutable();
        com.google.android.gms.internal.ads.dhd_2.sah((com.google.android.gms.internal.ads.dhd_2) this.instance, limit);
        return this;
    }
}
