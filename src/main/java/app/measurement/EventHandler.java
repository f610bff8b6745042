/*
 * Callback that takes an event's source, name, parameter Bundle and timestamp.
 */
package app.measurement;

import android.os.Bundle;

public interface EventHandler {
    void onEvent(String source, String name, Bundle params, long timestamp);
}
