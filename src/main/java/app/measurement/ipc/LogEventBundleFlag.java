/*
 * Boolean supplier backed by the flag measurement.collection.log_event_and_bundle_v2, which
 * defaults to true and is built once when the class loads.
 */
package app.measurement.ipc;

public final class LogEventBundleFlag implements BooleanFlagSupplier {
	public static final FlagBase3 LOG_EVENT_AND_BUNDLE_V2 = new FlagBase(FlagPackage.of("com.google.android.gms.measurement")).setDefaults().setSettings().booleanFlag("measurement.collection.log_event_and_bundle_v2", true);

	@Override
	public final boolean get() {
		return ((Boolean) LOG_EVENT_AND_BUNDLE_V2.get()).booleanValue();
	}
}
