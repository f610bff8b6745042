/*
 * Builder that starts from s0_2.O0I() and adds no setters beyond GeneratedBuilder's.
 */
package app.ads;

public final class SettingsBuilder extends GeneratedBuilder implements ProtoBuilder {

    public SettingsBuilder(SettingsArgs args) {
        super(com.google.android.gms.internal.ads.s0_2.O0I());
    }
}
