/*
 * Wraps a context's application context, or the context itself when that is null, in a
 * ForwardingEventListener via AppContextHolder.
 */
package app.ads;

import android.content.Context;

public abstract class ContextWrappers {
    public static ResponseListener with(Context context) {
        // Prefers the application context so the listener does not keep the passed context when an
        // application context exists.
        Context applicationContext = context.getApplicationContext();
        if (applicationContext == null) {
            applicationContext = context;
        }
        return new ForwardingEventListener(new AppContextHolder(applicationContext));
    }
}
