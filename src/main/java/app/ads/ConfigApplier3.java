/*
 * Captures one tys_2 config and, on each accept, passes it to the given receiver's setConfig.
 */
package app.ads;

public final class ConfigApplier3 implements Consumer {
    public final com.google.android.gms.internal.ads.tys_2 config;

    public ConfigApplier3(com.google.android.gms.internal.ads.tys_2 config) {
        this.config = config;
    }

    @Override // app.ads.Consumer
    public final void accept(ConfigReceiver receiver) {
        receiver.setConfig(this.config);
    }
}
