/*
 * Flag source backed by the flag named measurement.integration.disable_firebase_instance_id,
 * created once in a static field with false as its second argument. isEnabled unboxes that flag's
 * current value.
 */
package app.measurement.ipc;

public final class DisableInstanceIdFlag implements FlagSource {
    public static final FlagBase3 disableInstanceId = new ExperimentalFeatureFlag(FlagPackage.forPackage("com.google.android.gms.measurement")).prepare().configure()
            .createFlag("measurement.integration.disable_firebase_instance_id", false);

    @Override
    public final boolean isEnabled() {
        return ((Boolean) disableInstanceId.getValue()).booleanValue();
    }

    @Override
    public final boolean isAlwaysEnabled() {
        // Reports true no matter what the flag value is.
        return true;
    }
}
