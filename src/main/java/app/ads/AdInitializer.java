/*
 * Contract for setting up ads from a context, a test-mode flag and a show-timeout scheduler; setup
 * may throw zzdev.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.zzdev;

public interface AdInitializer {
    void initialize(boolean inTest, Context context, ShowTimeoutScheduler showTimeoutScheduler) throws zzdev;
}
