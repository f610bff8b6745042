package app.util;

import android.content.Context;
import android.content.res.Configuration;

/**
 * The screen's orientation.
 */
public final class DisplayUtils {

    public static boolean isLandscape(Context context) {
        // A square or undefined orientation counts as not landscape.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    private DisplayUtils() {
    }
}
