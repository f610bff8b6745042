package app.core;

/**
 * The order id of the Google purchase handled last, shared by all pay helpers.
 */
public class RecentGpaState {
    /**
     * Static and unsynchronized; null until a helper sets it.
     */
    public static String recentGpaId;
}
