package app.tracking;

/**
 * A switch as the reports write it: "1" on, "0" off.
 */
public final class FlagUtils {

    public static String toFlag(boolean on) {
        // Only "1" or "0" is ever returned.
        return on ? "1" : "0";
    }

    private FlagUtils() {
    }
}
