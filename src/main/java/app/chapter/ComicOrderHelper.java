package app.chapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tormedex.database.bean.BookInfo;
import com.tormedex.lib.utils.ALog;
import com.tormedex.pay.RechargeListener;
import com.tormedex.recharge.RechargeObserver;
import com.tormedex.recharge.order.ComicOrderPageActivity;
import com.torsario.constant.RechargeAction;
import com.torsario.netbean.ComicPayOrderBeanInfo;

import org.json.JSONArray;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config.PayManager;
import app.payment.BookRequestParams;
import app.presenter.RechargeController;
import okhttp3.OkHttpClient;

/**
 * Asks the server for the pages of comic chapters. Chapters that may be read come back with their
 * pages; when one must be ordered first, the comic order page opens for it.
 */
public class ComicOrderHelper {
    public final Context context;
    public final OkHttpClient httpClient;

    public ComicOrderHelper(Context context, OkHttpClient httpClient) {
        this.context = context;
        this.httpClient = httpClient;
    }

    /**
     * Success (1) carries the order's JSON in errorMessageKey; 36 when the order page was opened
     * instead, 24 with the server's message when the server refused.
     */
    public ComicLoadResult payChapters(Activity activity, BookInfo bookInfo, List<String> chapterIds, String rechargeKey, BookRequestParams params) {
        ComicPayOrderBeanInfo order;
        // Any exception from the order request ends as 25, with no message and no order.
        try {
            order = PayManager.getInstance(context).parseComicPayOrder(bookInfo.bookid, chapterIds, "1", "1");
        } catch (Exception e) {
            ALog.printStackTrace(e);
            return new ComicLoadResult(25);
        }
        // A reply that failed, or that carries no status, counts as a refusal, and its message
        // goes back to the caller.
        if (!order.isSuccess() || order.status == null) {
            return new ComicLoadResult(24, order.message);
        }
        if (order.singleCheckIsSuccess()) {
            ComicLoadResult result = new ComicLoadResult(1);
            result.errorMessageKey = order.jsonStr;
            return result;
        }
        // The order page needs an activity to start from. Without one, a chapter that must be
        // ordered ends as a refusal (24).
        if (order.singleCheckIsGoToOrder() && activity != null) {
            openOrderPage(activity, bookInfo.bookid, chapterIds, order.jsonStr);
            return new ComicLoadResult(36, "");
        }
        return new ComicLoadResult(24, order.message);
    }

    /**
     * The page reads its inputs from the "params" extra as a HashMap, which is Serializable. The
     * chapter ids go in as a JSON array string.
     */
    private void openOrderPage(Activity activity, String bookId, List<String> chapterIds, String orderJson) {
        HashMap<String, String> params = new HashMap<>();
        params.put("bookId", bookId);
        params.put("chapter_ids_json", new JSONArray(chapterIds).toString());
        params.put("recharge_list_json", orderJson);
        params.put("is_reader", "1");
        // The observer goes into a static field of RechargeController, replacing any set before.
        // These callbacks only log the outcome.
        RechargeController.rechargeObserver = new RechargeObserver(activity, new RechargeListener() {
            @Override
            public void onSuccess(int code, Map<String, String> map) {
                ALog.d("comic chapters ordered " + map);
            }

            @Override
            public void onStatusChange(int status, Map<String, String> map) {
            }

            @Override
            public void onRechargeStatus(int flag, Map<String, String> map) {
            }

            @Override
            public void onFail(Map<String, String> map) {
                ALog.d("comic order failed " + map);
            }
        }, RechargeAction.COMIC_PAY);
        Intent intent = new Intent(activity, ComicOrderPageActivity.class);
        intent.putExtra("params", params);
        activity.startActivity(intent);
    }
}
