package app.util;

import android.app.Activity;
import android.text.TextUtils;

import com.tormedex.activity.CenterDetailActivity;
import com.tormedex.bean.CellRechargeBean;
import com.tormedex.bean.ShelfNotificationBean;
import com.tormedex.pay.Listener;
import com.torsario.constant.RechargeAction;

import java.util.Map;

import app.presenter.RechargeListPresenter;
import app.tracking.StatisticsManager;

/**
 * Reports the promoted cells and notices that a screen shows or that are tapped, and opens what a
 * tapped cell leads to: the recharge page for a recharge offer, else the cell's page.
 */
public final class ActionJumper {

    /** Reports that the cell was shown, under the screen (module) and column it stands in. */
    public static void reportCellClick(Activity activity, String module, String moduleName, String columnId, String columnName,
                                       CellRechargeBean cell) {
        report(module, "1", columnId, columnName, cell);
    }

    /** Reports the tap on the cell and opens what it leads to. */
    public static void reportAndJump(Activity activity, String module, String moduleName, String columnId, String columnName,
                                     CellRechargeBean cell) {
        if (activity == null || cell == null) {
            return;
        }
        report(module, "2", columnId, columnName, cell);
        if (cell.isRechargeType()) {
            RechargeListPresenter.openRechargePage(activity, new Listener() {
                @Override
                public void onSuccess(int typeSuccess, Map<String, String> map) {
                }

                @Override
                public void onFail(Map<String, String> map) {
                }
            }, module, moduleName, RechargeAction.RECHARGE.ordinal(), null, null, null, null, "");
        } else if (!TextUtils.isEmpty(cell.getUrl())) {
            CenterDetailActivity.show(activity, cell.getUrl());
        }
    }

    /** Reports a notice of the shelf or the store; showType "1" when shown, "2" when tapped. */
    public static void reportShelfNotification(Activity activity, ShelfNotificationBean.ShelfNotification notification, String showType,
                                               String source, String module, String columnId, String moduleName, String columnName) {
        if (notification == null) {
            return;
        }
        StatisticsManager.getInstance().logEvent(module, showType, columnId, columnName, "0", notification.id,
                notification.title, "0", source, moduleName, "0", notification.noticeType, DateUtils.currentTimestamp());
    }

    private static void report(String module, String type, String columnId, String columnName, CellRechargeBean cell) {
        if (cell == null) {
            return;
        }
        StatisticsManager.getInstance().logEvent(module, type, columnId, columnName, "0", cell.getActionId(),
                cell.getTitle(), "0", cell.getTopicId(), cell.getMessage(), "0", String.valueOf(cell.getType()),
                DateUtils.currentTimestamp());
    }

    private ActionJumper() {
    }
}
