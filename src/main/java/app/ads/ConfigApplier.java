/*
 * Sets the held value on the message inside a MessageBuilder: the message is turned into a
 * ConfigBuilder, updated, and stored back with setMessage.
 */
package app.ads;

public final class ConfigApplier implements Consumer {
    public final com.google.android.gms.internal.ads.OI2_2 value;

    public ConfigApplier(com.google.android.gms.internal.ads.OI2_2 value) {
        this.value = value;
    }

    @Override
    public final void accept(MessageBuilder obj) {
        com.google.android.gms.internal.ads.OI2_2 value = this.value;
        // The message's builder must be a ConfigBuilder or this cast throws ClassCastException.
        ConfigBuilder configBuilder = (ConfigBuilder) obj.getMessage().toBuilder();
        configBuilder.setValue(value);
        obj.setMessage(configBuilder);
    }
}
