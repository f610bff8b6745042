package app.tracking;

/**
 * The sources of an order as the recharge and the store report them; the same screens as
 * OperateFrom names.
 */
public final class TrackingSource {
    public static final String READER = OperateFrom.FROM_READER;
    public static final String DETAIL = OperateFrom.FROM_BOOK_DETAIL;
    /**
     * CATALOG shares OperateFrom's shelf value, so reports can't tell it from the shelf.
     */
    public static final String CATALOG = OperateFrom.FROM_SHELF;
    public static final String PAGE = OperateFrom.FROM_CHAPTER;
    /** No particular source. */
    public static final String DEFAULT = "";

    private TrackingSource() {
    }
}
