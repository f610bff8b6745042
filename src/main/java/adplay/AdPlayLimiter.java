package adplay;

import android.content.Context;

import app.util.AppPreferences;

/**
 * How many reward videos the reader may still play: a daily allowance less the ads shown so far
 * (AppPreferences' ad-show count); a VIP user sees no ads at all.
 */
public class AdPlayLimiter {
    /**
     * The reward videos a user may watch for ad-free reading. This build's own value: neither the
     * code nor the server names the reader's allowance (the server's watch_ad_day_count comes only
     * with a short drama episode's order).
     */
    public static final int DAILY_PLAYS = 5;

    /**
     * Never below zero, e.g. 2 ads shown leaves 3 plays, and 7 shown leaves 0 rather than -2.
     */
    public int getRemainingCount(Context context) {
        return Math.max(0, DAILY_PLAYS - AppPreferences.initWithContext(context).getAdShowNumber());
    }

    public boolean isTodayPlayAvailable(Context context) {
        return getRemainingCount(context) > 0;
    }

    /**
     * Read fresh from AppPreferences on each call, so a change of VIP status shows at once.
     */
    public boolean isVipUser(Context context) {
        return AppPreferences.initWithContext(context).isVip();
    }
}
