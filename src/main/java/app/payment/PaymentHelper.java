package app.payment;

import android.content.Context;

import java.util.HashMap;

import app.tracking.StatisticsManager;

/**
 * Notes, for the statistics, that a chapter order of a book was sent to be paid.
 */
public class PaymentHelper {

    public static void onPayStart(Context context, String bookId) {
        HashMap<String, String> map = new HashMap<>();
        // A null book id is sent as an empty string, so the map never holds null.
        map.put("bid", bookId == null ? "" : bookId);
        StatisticsManager.getInstance().logEvent("order_pay", map, null);
    }
}
