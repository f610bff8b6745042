/*
 * Static entry points that build a TelemetryClientImpl for a context; createDefaultClient is
 * createClient with ApiKey.DEFAULT_KEY.
 */
package app.sdk.internal;

import android.content.Context;

 public abstract  class ClientFactory {
	    
	    public static TelemetryClient createDefaultClient(Context context)
	    {
	    	return createClient(context, ApiKey.DEFAULT_KEY);
	    }
	    
	    public static TelemetryClient createClient(Context context, ApiKey key)
	    {
	    	return new app.telemetry.TelemetryClientImpl(context, key);
	    }
}
