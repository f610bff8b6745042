/*
 * Callback receiving a logged event's name together with its parameters bundle.
 */
package app.ads;

import android.os.Bundle;

public interface EventBundleListener {
    public void onEventLogged(String name, Bundle params);
}
