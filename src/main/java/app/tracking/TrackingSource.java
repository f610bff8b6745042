package app.tracking;

/**
 * Where an order or a recharge started, as the page's activity names itself.
 */
public class TrackingSource {
    public static final String DEFAULT = "Main2Activity";
    public static final String READER = "ReaderActivity";
    public static final String DETAIL = "BookDetailActivity";
    public static final String CATALOG = "ReaderCatelogActivity";
    public static final String PAGE = "CenterDetailActivity";
}
