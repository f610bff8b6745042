/*
 * Lets a caller register a callback that later receives a ValueProvider.
 */
package app.callback3;

public interface ValueRegistrar {
	void registerCallback(ValueCallback2 callback);
	
	public interface ValueCallback2 {
		void onValueProvided(ValueProvider value);
	}
}
