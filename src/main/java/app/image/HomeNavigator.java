package app.image;

import android.app.Activity;
import android.content.Intent;

import app.util.ChannelUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Goes to the app's main screen or a web page, and tells the device's time, time zone, channel and
 * whether Google Play services are there. The screens are named by class name, so that this
 * class builds before them.
 */
public final class HomeNavigator {
    /**
     * A renamed or moved screen fails only when started, with ActivityNotFoundException.
     */
    private static final String MAIN_ACTIVITY = "com.tormedex.activity.Main2Activity";
    private static final String WEB_ACTIVITY = "com.tormedex.activity.CenterDetailActivity";

    private HomeNavigator() {
    }

    /** Opens the main screen over the ones on top of it. */
    public static void goHome(Activity activity) {
        Intent intent = new Intent().setClassName(activity, MAIN_ACTIVITY);
        // Clears the screens above it, and reuses a running main screen through onNewIntent rather
        // than creating a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    /** Opens the url in the app's web page screen. */
    public static void openUrl(Activity activity, String url) {
        Intent intent = new Intent().setClassName(activity, WEB_ACTIVITY);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    public static String getPhoneTime() {
        // Device local time. Locale.US keeps the digits ASCII whatever the device language.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    public static String getTimeZone() {
        // The zone's ID, not its offset.
        return TimeZone.getDefault().getID();
    }

    public static String getChannelId() {
        return ChannelUtils.getChannel(AppGlobals.getAppContext());
    }

    public static boolean isSupportGs() {
        // Any result but SUCCESS, including an update being required, counts as unavailable.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(AppGlobals.getAppContext())
            == ConnectionResult.SUCCESS;
    }
}
