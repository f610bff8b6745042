package app.tracking;

/**
 * The names under which the pages report where an action came from.
 */
public class TrackingKeys {
    /**
     * The free tab reports under its fragment's class name.
     */
    public static final String FREE_TAB = "MainFreeFragment";
}
