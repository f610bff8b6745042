/*
 * Lets a caller hand an Android Context to an implementation through bind.
 */
package app.ads.mediation;

import android.content.Context;

public interface ContextBinder {

    void bind(Context context);
}
