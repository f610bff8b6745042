package app.tracking;

/**
 * Where a recharge or an order was opened from, as the "operatefrom" extra carries it: the simple
 * name of the screen that opened it, or a source's own code.
 */
public final class OperateFrom {
    /**
     * Screen sources are simple class names, the form that getClass().getSimpleName() gives.
     */
    public static final String FROM_READER = "ReaderActivity";
    public static final String FROM_BOOK_DETAIL = "BookDetailActivity";
    public static final String FROM_SHELF = "MainShelfFragment";
    /** The store's pages, which open an order with part "5". */
    public static final String FROM_CHAPTER = "StorePage";
    /**
     * Source codes are strings compared as they are, so "2" and "02" are different sources.
     */
    public static final String FROM_A = "A";
    public static final String FROM_B = "B";
    public static final String FROM_2 = "2";
    public static final String FROM_3 = "3";
    public static final String FROM_4 = "4";
    public static final String FROM_5 = "5";
    public static final String FROM_7 = "7";
    public static final String FROM_8 = "8";
    public static final String FROM_10 = "10";
    public static final String FROM_12 = "12";
    public static final String FROM_13 = "13";
    public static final String FROM_14 = "14";
    public static final String FROM_15 = "15";

    private OperateFrom() {
    }
}
