package app.ads;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads SDK's flag names and their set-up.
 */
public final class AdConstants {
    public static final String LOAD_ON_BACKGROUND = "gads:load_on_background_thread";

    /** The SDK reads its flags from the service here; the stand-in's flags are fixed. */
    public static void initialize(Context context) {
    }
}
