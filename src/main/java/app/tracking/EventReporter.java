/*
 * Turns reader, order, task and operation events into string maps and hands them to
 * StatisticsManager, and for operation events also to SensorsEventTracker. Each report method
 * fills a fresh HashMap, mostly leaving out empty values, then logs it under a fixed event name or
 * action pair. reportOperation and reportOperationWithMap also publish their map as JSON to
 * OfficialAccountTracker.currentInfo when action is "2", where ReportParams.putGlobalParams reads
 * it back. Only reportOperation suppresses repeats, through the shared static sentHashes set.
 */
package app.tracking;

import android.text.TextUtils;

import app.util2.JsonUtils2;

import app.util.DateUtils;
import app.util.OfficialAccountTracker;

import com.tormedex.bean.CellActivityBean;
import com.tormedex.bean.CellRechargeBean;
import com.torsario.netbean.PaySingleOrderBeanInfo;

import java.util.HashMap;
import java.util.HashSet;

public abstract class EventReporter {
    /**
     * Hash codes of operation keys already reported; it is static and this class only adds to it,
     * so within this class deduplication lasts for the whole process.
     */
    public static final HashSet sentHashes = new HashSet();

    /**
     * Encodes a boolean as "1" or "0"; reportTaskAd uses "1" and "2" instead.
     */
    public static String toFlag(boolean value) {
        return value ? "1" : "0";
    }

    public static void reportCellActivity(CellActivityBean activityBean) {
        // activityBean is dereferenced without a null check; an empty actId or productIds is left
        // out of the map rather than sent as an empty string.
        HashMap map = new HashMap();
        if (!TextUtils.isEmpty(activityBean.actId)) {
            map.put("actId", activityBean.actId);
        }
        if (!TextUtils.isEmpty(activityBean.productIds)) {
            map.put("productIds", activityBean.productIds);
        }
        StatisticsManager.getInstance().logEvent("ydq_cell_activity_show", map, "");
    }

    public static void reportCellActivityBook(CellActivityBean activityBean, String bookId) {
        HashMap hashMap = new HashMap();
        if (!TextUtils.isEmpty(activityBean.actId)) {
            hashMap.put("actId", activityBean.actId);
        }
        if (!TextUtils.isEmpty(activityBean.productIds)) {
            hashMap.put("productIds", activityBean.productIds);
        }
        if (!TextUtils.isEmpty(bookId)) {
            hashMap.put("bid", bookId);
        }
        // Logged as an action pair rather than an event, with the book id added as bid when
        // present.
        StatisticsManager.getInstance().logAction("ydq", "xsmf", "", hashMap, null);
    }

    public static void reportDzdgShow(PaySingleOrderBeanInfo singleOrderBeanInfo) {
        // Nothing is logged when the order info or its orderPage is null.
        if (singleOrderBeanInfo != null) {
            PaySingleOrderBeanInfo.OrderPageBean orderPageBean = singleOrderBeanInfo.orderPage;
            if (orderPageBean != null) {
                HashMap hashMap = new HashMap();
                if (!TextUtils.isEmpty(singleOrderBeanInfo.bookId)) {
                    hashMap.put("bid", singleOrderBeanInfo.bookId);
                }
                if (!TextUtils.isEmpty(singleOrderBeanInfo.orderPage.chapterId)) {
                    hashMap.put("cid", singleOrderBeanInfo.orderPage.chapterId);
                }
                PaySingleOrderBeanInfo.OrderActiveBean orderActiveBean = singleOrderBeanInfo.orderPage.openObj;
                // A missing openObj is reported as type "0" instead of skipping the event, unlike
                // reportUnlockStatus and reportVipOrder.
                hashMap.put("type", String.valueOf(orderActiveBean != null ? orderActiveBean.type : 0));
                StatisticsManager.getInstance().logEvent("ydq_dzdg_show", hashMap, null);
            }
        }
    }

    public static void reportLbCellShow() {
        HashMap map = new HashMap();
        map.put("from", "reader");
        StatisticsManager.getInstance().logEvent("lbcellzs", map, "");
    }

    public static void reportUnlockStatus(PaySingleOrderBeanInfo singleOrderBeanInfo) {
        if (singleOrderBeanInfo != null) {
            PaySingleOrderBeanInfo.OrderPageBean orderPageBean = singleOrderBeanInfo.orderPage;
            // openObj must be present because its unlockStatus is read below; otherwise no action
            // is logged.
            if (orderPageBean != null && orderPageBean.openObj != null) {
                HashMap map = new HashMap();
                if (!TextUtils.isEmpty(singleOrderBeanInfo.bookId)) {
                    map.put("bid", singleOrderBeanInfo.bookId);
                }
                if (!TextUtils.isEmpty(singleOrderBeanInfo.orderPage.chapterId)) {
                    map.put("cid", singleOrderBeanInfo.orderPage.chapterId);
                }
                map.put("status", "" + singleOrderBeanInfo.orderPage.openObj.unlockStatus);
                StatisticsManager.getInstance().logAction("dgdz", "dg_js", "", map, null);
            }
        }
    }

    public static void reportCellResume(long time) {
        HashMap map = new HashMap();
        // The long is written as its decimal text, so 1500 becomes "1500".
        map.put("time", "" + time);
        StatisticsManager.getInstance().logEvent("ydq_cell_resume", map, null);
    }

    public static void reportTaskAd(String taskId, boolean adSuccess) {
        HashMap map = new HashMap();
        if (!TextUtils.isEmpty(taskId)) {
            map.put("taskId", taskId);
        }
        // Success maps to "1" and failure to "2", not the "0" that toFlag would give.
        map.put("adStatus", adSuccess ? "1" : "2");
        StatisticsManager.getInstance().logAction("dgdz", "dg_task_ad", "", map, null);
    }

    public static void reportTaskMark(String taskId) {
        HashMap map = new HashMap();
        if (!TextUtils.isEmpty(taskId)) {
            map.put("taskId", taskId);
        }
        StatisticsManager.getInstance().logAction("dgdz", "dg_task_mark", "", map, null);
    }

    public static void reportVipOrder(PaySingleOrderBeanInfo singleOrderBeanInfo) {
        if (singleOrderBeanInfo != null) {
            PaySingleOrderBeanInfo.OrderPageBean orderPageBean = singleOrderBeanInfo.orderPage;
            if (orderPageBean != null && orderPageBean.openObj != null) {
                HashMap map = new HashMap();
                if (!TextUtils.isEmpty(singleOrderBeanInfo.bookId)) {
                    map.put("bid", singleOrderBeanInfo.bookId);
                }
                if (!TextUtils.isEmpty(singleOrderBeanInfo.orderPage.chapterId)) {
                    map.put("cid", singleOrderBeanInfo.orderPage.chapterId);
                }
                map.put("type", "" + singleOrderBeanInfo.orderPage.openObj.type);
                StatisticsManager.getInstance().logAction("dgdz", "dg_vip", "", map, null);
            }
        }
    }

    public static void reportRechargeCell(CellRechargeBean cellRechargeBean, String bookId) {
        HashMap map = new HashMap();
        // bid is stored even when bookId is null or empty, unlike the optional url and title.
        map.put("bid", bookId);
        if (!TextUtils.isEmpty(cellRechargeBean.getUrl())) {
            map.put("url", cellRechargeBean.getUrl());
        }
        if (!TextUtils.isEmpty(cellRechargeBean.getTitle())) {
            map.put("title", cellRechargeBean.getTitle());
        }
        // The recharge type goes into the third logAction argument as text rather than into the
        // map.
        StatisticsManager.getInstance().logAction("lbcell", "cell_reader", "" + cellRechargeBean.getType(), map, null);
    }

    public static String emptyIfNull(String value) {
        // Both null and "" become "", so every map value built through it is non-null.
        return TextUtils.isEmpty(value) ? "" : value;
    }

    public static void reportOperation(String origin, String action, String channelId, String channelName, String channelPos, String columnId, String columnName, String columnPos, String contentId, String contentName, String contentPos, String contentType, String triggerTime, String layerId, String layerName, String groupId, String operateId, String operateName, String sceneTypeName) {
        // The map gets 20 entries; all except triggerDate and scence_type_name pass through
        // emptyIfNull, and sceneTypeName is stored as given, possibly null.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("origin", emptyIfNull(origin));
        map.put("action", emptyIfNull(action));
        map.put("channel_id", emptyIfNull(channelId));
        map.put("channel_name", emptyIfNull(channelName));
        map.put("channel_pos", emptyIfNull(channelPos));
        map.put("column_id", emptyIfNull(columnId));
        map.put("column_name", emptyIfNull(columnName));
        map.put("column_pos", emptyIfNull(columnPos));
        map.put("content_id", emptyIfNull(contentId));
        map.put("content_name", emptyIfNull(contentName));
        map.put("content_pos", emptyIfNull(contentPos));
        map.put("content_type", emptyIfNull(contentType));
        map.put("trigger_time", emptyIfNull(triggerTime));
        // triggerDate is the current time from DateUtils, independent of the caller's triggerTime.
        map.put("triggerDate", DateUtils.currentDateTime());
        map.put("layerId", emptyIfNull(layerId));
        map.put("layer_name", emptyIfNull(layerName));
        map.put("groupId", emptyIfNull(groupId));
        map.put("operate_id", emptyIfNull(operateId));
        map.put("operate_name", emptyIfNull(operateName));
        map.put("scence_type_name", sceneTypeName);
        // This runs before the duplicate check, so a repeated call with action "2" still replaces
        // currentInfo even when no event is sent.
        if ("2".equals(action)) {
            OfficialAccountTracker.currentInfo = JsonUtils2.mapToJsonObject(map);
        }
        // Only the first twelve fields form the key; both times and the layer, group, operate and
        // scene values are left out, so calls differing only in those count as repeats. With
        // origin "a", action "1" and the rest null, the key is "a-1" followed by ten hyphens.
        String key = emptyIfNull(origin) + "-" + emptyIfNull(action) + "-" + emptyIfNull(channelId) + "-" + emptyIfNull(channelName) + "-" + emptyIfNull(channelPos) + "-" + emptyIfNull(columnId) + "-" + emptyIfNull(columnName) + "-" + emptyIfNull(columnPos) + "-" + emptyIfNull(contentId) + "-" + emptyIfNull(contentName) + "-" + emptyIfNull(contentPos) + "-" + emptyIfNull(contentType);
        int hashCode = key.hashCode();
        // Each combination of origin, channel, column and content fields is reported only once
        if (sentHashes.size() <= 0 || !sentHashes.contains(hashCode)) {
            HashSet hashSet = sentHashes;
            // The set stores the key's hash code, not the key itself, so keys with equal hash
            // codes share one report.
            hashSet.add(hashCode);
            StatisticsManager.getInstance().logEvent("OperationAction", map, null);
            // The same map goes to both sinks, converted to JSON for SensorsEventTracker.
            SensorsEventTracker.getInstance().trackRawEvent("OperationAction", JsonUtils2.mapToJsonObject(map));
        }
    }

    public static void reportOperationWithMap(HashMap map, String action, String layerId, String layerName, String groupId, String operateId, String operateName, String sceneTypeName) {
        // Writes into the caller's map, so these entries stay there after the call; a null map
        // throws NullPointerException.
        map.put("action", emptyIfNull(action));
        map.put("layerId", emptyIfNull(layerId));
        map.put("layer_name", emptyIfNull(layerName));
        map.put("groupId", emptyIfNull(groupId));
        map.put("operate_id", emptyIfNull(operateId));
        map.put("operate_name", emptyIfNull(operateName));
        map.put("scence_type_name", sceneTypeName);
        if ("2".equals(action)) {
            OfficialAccountTracker.currentInfo = JsonUtils2.mapToJsonObject(map);
        }
        // There is no sentHashes check here: every call is sent to both sinks.
        StatisticsManager.getInstance().logEvent("OperationAction", map, null);
        SensorsEventTracker.getInstance().trackRawEvent("OperationAction", JsonUtils2.mapToJsonObject(map));
    }
}
