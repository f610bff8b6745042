package app.util;

/**
 * The shelf style that this build of the app shows: "1" a grid of covers, "2" a list.
 */
public final class ShelfStyleConfig {
    /**
     * Fixed for each build; "2" turns the shelf into a list.
     */
    private static final String SHELF_STYLE = "1";

    private ShelfStyleConfig() {
    }

    public static String getShelfStyle() {
        return SHELF_STYLE;
    }
}
