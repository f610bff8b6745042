/*
 * Process-wide holder for a RootTelemetryConfiguration, created lazily by the synchronized
 * getInstance, that keeps the newest configuration merged into it.
 */
package app.sdk.internal;

import com.google.android.gms.common.internal.RootTelemetryConfiguration;

public final class RootTelemetryManager {
	public static RootTelemetryManager instance;
	public static final RootTelemetryConfiguration DEFAULT_CONFIG = new RootTelemetryConfiguration(0, false, false, 0, 0);
	public RootTelemetryConfiguration configuration;
	
	public static synchronized RootTelemetryManager getInstance(){
		if (instance == null){
			instance = new RootTelemetryManager();
		}
		
		return instance;
	}
	
	// keeps whichever configuration has the higher version
	public final synchronized void mergeConfiguration(RootTelemetryConfiguration configuration){
		// A null argument resets to DEFAULT_CONFIG even when a newer configuration is held.
		if (configuration == null){
			this.configuration = DEFAULT_CONFIG;
			return;
		}
		// Only a strictly higher version replaces the current one, so an equal version keeps the
		// existing object.
		if (this.configuration == null || this.configuration.getVersion() < configuration.getVersion()){
			this.configuration = configuration;
		}
	}
	
	public RootTelemetryConfiguration getConfiguration(){
		return configuration;
	}
}
