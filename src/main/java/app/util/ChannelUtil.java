package app.util;

import android.content.Context;
import android.content.res.Configuration;

/**
 * What kind of device the app runs on.
 */
public class ChannelUtil {

    /**
     * A tablet: a screen of the large size class or bigger.
     */
    public static boolean isPad(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
