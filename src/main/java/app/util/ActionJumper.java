package app.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.image.HomeNavigator;
import app.presenter.RechargeListPresenter;
import app.tracking.StatisticsManager;

import com.torsario.constant.RechargeAction;
import com.tormedex.bean.CellRechargeBean;
import com.tormedex.bean.ShelfNotificationBean;
import com.tormedex.pay.Listener;

import java.util.HashMap;
import java.util.Map;

/**
 * What a cell (a recharge offer or an activity shown on the shelf, the personal center, the
 * search or the reader) and a shelf notice do when tapped, and their reports: a recharge offer
 * opens the recharge page, any other cell its link.
 */
public final class ActionJumper {

    /** Reports the tap on a cell, then does what it offers. */
    public static void reportAndJump(Activity activity, String pageId, String pageName, String moduleId, String moduleName, CellRechargeBean cell) {
        // A null cell still sends a report with an empty topic id. dispatchCellAction then ignores
        // it.
        StatisticsManager.getInstance().logClick(pageId, moduleId, cell == null ? "" : cell.getTopicId(), cellParams(pageName, moduleName, cell), "");
        dispatchCellAction(activity, cell);
    }

    /** Reports a cell that is shown. */
    public static void reportCellClick(Activity activity, String pageId, String pageName, String moduleId, String moduleName, CellRechargeBean cell) {
        reportRecharge(activity, pageId, pageName, moduleId, moduleName, cell);
    }

    /** Reports a recharge cell that is shown. */
    public static void reportRecharge(Context context, String pageId, String pageName, String moduleId, String moduleName, CellRechargeBean cell) {
        // Shows are keyed by page and module joined with "_", e.g. "p1_m2". Taps pass the two
        // separately.
        StatisticsManager.getInstance().logShow(pageId + "_" + moduleId, cellParams(pageName, moduleName, cell), "");
    }

    /** Reports the tap on a recharge cell and opens the recharge page. */
    public static void openRecharge(Activity activity, String pageId, String pageName, String moduleId, String moduleName, CellRechargeBean cell) {
        StatisticsManager.getInstance().logClick(pageId, moduleId, cell == null ? "" : cell.getTopicId(), cellParams(pageName, moduleName, cell), "");
        // Here the recharge page gets the page name as its source; dispatchCellAction passes the
        // cell's title instead.
        openRechargePage(activity, pageName);
    }

    /** A recharge offer opens the recharge page; any other cell opens its link, when it has one. */
    public static void dispatchCellAction(Activity activity, CellRechargeBean cell) {
        // openRechargePage needs the activity for its class name, so a null activity does nothing.
        if (activity == null || cell == null) {
            return;
        }
        // A recharge offer always opens the recharge page, even when it also has a link.
        if (cell.isRechargeType()) {
            openRechargePage(activity, cell.getTitle());
        } else if (!TextUtils.isEmpty(cell.getUrl())) {
            HomeNavigator.openUrl(activity, cell.getUrl());
        }
    }

    /** Reports a shelf notice: action "1" when it is shown, "2" when it is tapped. */
    public static void reportShelfNotification(Activity activity, ShelfNotificationBean.ShelfNotification notification, String action,
                                               String sourceCode, String pageId, String moduleId, String pageName, String moduleName) {
        reportNotification(activity, notification, action, sourceCode, pageId, moduleId, pageName, moduleName);
    }

    public static void reportNotification(Context context, ShelfNotificationBean.ShelfNotification notification, String action,
                                          String sourceCode, String pageId, String moduleId, String pageName, String moduleName) {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", action);
        params.put("source", sourceCode);
        params.put("page_name", pageName);
        params.put("module_name", moduleName);
        if (notification != null) {
            params.put("id", notification.id);
            params.put("title", notification.title);
            params.put("notice_type", notification.noticeType);
        }
        // Only "2" is reported as a tap. Any other action, null included, is reported as a show.
        if ("2".equals(action)) {
            StatisticsManager.getInstance().logClick(pageId, moduleId, notification == null ? "" : notification.id, params, "");
        } else {
            StatisticsManager.getInstance().logShow(pageId + "_" + moduleId, params, "");
        }
    }

    /**
     * Passes the caller's simple class name and sourceWhere. Success and failure results are
     * dropped here.
     */
    private static void openRechargePage(Activity activity, String sourceWhere) {
        RechargeListPresenter.openRechargePage(activity, new Listener() {
            @Override
            public void onSuccess(int typeSuccess, Map<String, String> map) {
            }

            @Override
            public void onFail(Map<String, String> map) {
            }
        }, activity.getClass().getSimpleName(), sourceWhere, RechargeAction.RECHARGE.ordinal(), null, null, null, null, "");
    }

    /**
     * With a null cell, only the page and module names go out. The type is sent as text.
     */
    private static HashMap<String, String> cellParams(String pageName, String moduleName, CellRechargeBean cell) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page_name", pageName);
        params.put("module_name", moduleName);
        if (cell != null) {
            params.put("topic_id", cell.getTopicId());
            params.put("title", cell.getTitle());
            params.put("type", String.valueOf(cell.getType()));
            params.put("layer_id", cell.layerId);
        }
        return params;
    }

    private ActionJumper() {
    }
}
