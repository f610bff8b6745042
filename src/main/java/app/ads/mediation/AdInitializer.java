/*
 * Contract for components that run their initialization when handed an Android Context.
 */
package app.ads.mediation;

import android.content.Context;

public interface AdInitializer {

    public void initialize(Context context);
}
