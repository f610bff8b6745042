package app.book.api;

import android.app.Activity;
import android.text.TextUtils;

import app.config.PayManager;
import app.util2.JsonUtils2;
import app.util2.ThreadUtils;

import com.tormedex.lib.utils.ALog;
import com.tormedex.pay.LoadBookListener;
import com.torsario.netbean.PackBookOrder;

import java.util.ArrayList;

/**
 * Orders a book, or a pack of books, for a store card and tells the listener how it ended.
 */
public class BookOrderManager {
    /** The status of an order that went through. */
    private static final String STATUS_BOUGHT = "200";

    private static final BookOrderManager INSTANCE = new BookOrderManager();

    public static BookOrderManager getInstance() {
        return INSTANCE;
    }

    /**
     * Sends the order (bookIds is a JSON list of ids) in the background and answers on the main
     * thread: success with the order, or fail with "1" for bad ids, "2" for a refused order and
     * "3" when no order came back.
     */
    public void orderBook(final Activity activity, final String type, final String commodityId, final String buyType,
                          final String bookIds, final String originate, String extra, String source,
                          final LoadBookListener listener) {
        // The order is a network call, so it runs off the main thread; only the answer goes back
        // to the UI thread.
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                final ArrayList ids = JsonUtils2.parseStringList(bookIds);
                PackBookOrder order = null;
                // Null or empty ids skip the order, and the UI step then reports "1".
                if (ids != null && ids.size() > 0) {
                    try {
                        order = PayManager.getInstance(activity).parsePackBookOrder(buyType, commodityId, originate, ids);
                    } catch (Exception e) {
                        ALog.printStackTrace(e);
                    }
                }
                // Copied into a final local so the UI Runnable can read it.
                final PackBookOrder result = order;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked in this order, so bad ids are always "1" even though no order
                        // was sent. An order with no status is "3", and any status other than
                        // "200" is "2" with the server's message.
                        if (ids == null || ids.isEmpty()) {
                            listener.fail("1", "");
                        } else if (result == null || TextUtils.isEmpty(result.status)) {
                            listener.fail("3", "");
                        } else if (!STATUS_BOUGHT.equals(result.status)) {
                            listener.fail("2", result.message);
                        } else {
                            // Only the first id is handed back, even for a pack.
                            listener.success(type, (String) ids.get(0), result);
                        }
                    }
                });
            }
        });
    }
}
