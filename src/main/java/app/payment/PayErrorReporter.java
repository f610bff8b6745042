/*
 * Turns a map of payment-error and popup flags into local chapter updates and statistics events.
 * The public method returns at once on a null map; otherwise it queues one background job that
 * reads map values as Strings. The job may call TempletViewHolder.list for the book, records a
 * qualifying four-character error code on the chapter and reports it, then logs popup view, click
 * and close actions. The synchronized modifier covers only the scheduling step, not the background
 * work.
 */
package app.payment;

import android.content.Context;
import android.text.TextUtils;

import app.util.BookDbHelper;
import app.util.EventReporter;
import app.util2.ThreadUtils;
import app.tracking.StatisticsManager;

import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.lib.utils.ALog;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付错误上送
 */
public abstract class PayErrorReporter {

    /**
     * catelogInfo and position only supply ids for the events. Inside the job a local trackId read
     * from the map shadows the trackId argument, and the statistics calls receive that local
     * value.
     */
    public synchronized static void uploadIfPayError(Context context, CatelogInfo catelogInfo, final Map mop, final int position, final String trackId) {

        if (mop == null) {
            return;
        }
        // The background job captures only the application context, not the caller's context.
        final Context appContext = context.getApplicationContext();

        ThreadUtils.runOnBackground(new Runnable() {
            @Override
            public void run() {
                String errCode = (String) mop.get("err_code");
                String switchOrderModel = (String) mop.get("switchOrderModel");
                String processstate = (String) mop.get("processstate");
                String jumppoint = (String) mop.get("jumppoint");
                String exceptionstate = (String) mop.get("exceptionstate");
                String operationstate = (String) mop.get("operationstate");
                String miguState = (String) mop.get("migu_state");
                try {
                    ALog.info("uploadIfPayError errorCode=" + errCode);
                    String clear_book_order = (String) mop.get("clear_book_order");

                    // The call is made only for a chapter whose ispay is "0", and only when the
                    // map's clear_book_order is "1".
                    if (catelogInfo != null) {
                        // 清除书籍订购信息
                        if ("0".equals(catelogInfo.ispay) && "1".equals(clear_book_order)) {
                            TempletViewHolder.list(appContext, catelogInfo.bookid);
                        }
                    }

                    try {
                        // Codes are handled only when exactly four characters long and not
                        // starting with "a". For example, "1203" stores errType "03" on the
                        // chapter, then sends the group event cm_group_12 and the error event
                        // cm_error_1203.
                        if (errCode != null && errCode.length() == 4 && !TextUtils.equals(errCode.substring(0, 1), "a")) {
                            if (catelogInfo != null && !TextUtils.isEmpty(catelogInfo.bookid)) {
                                // The row passed to updateCatelog is built from the two ids plus
                                // errType, not from the caller's object.
                                CatelogInfo catalog = new CatelogInfo(catelogInfo.bookid, catelogInfo.catelogid);
                                catalog.errType = errCode.substring(2);
                                BookDbHelper.updateCatelog(appContext, catalog);
                                // This errorCodeV1 event fires only when a book id is known; the
                                // group and error events below fire for every qualifying code.
                                java.util.Map<String, String> map = new HashMap<>();
                                map.put("code", errCode);
                                EventReporter.reportEventWithParams(appContext, "errorCodeV1", map, 1);
                                ALog.debug(catalog.getKey() + " error_code: " + errCode);
                            }

                            // 模块+错误码
                            String errorgroupCode = errCode.substring(0, 2);// 错误码 的 模块
                            // Optional fields are added under their short keys only when
                            // non-empty, so an absent value never appears as an empty entry.
                            java.util.Map<String, String> map = new HashMap<>();
                            map.put("code", errCode);// 错误码点具体明细
                            if (!TextUtils.isEmpty(switchOrderModel)) {// 接口模式
                                map.put("Model", switchOrderModel);
                            }
                            if (!TextUtils.isEmpty(processstate)) {// 流程
                                map.put("d1", processstate);
                            }
                            if (!TextUtils.isEmpty(jumppoint)) {// 跳转方向，
                                map.put("d2", jumppoint);
                            }
                            if (!TextUtils.isEmpty(exceptionstate)) {
                                map.put("d3", exceptionstate);
                            }
                            if (!TextUtils.isEmpty(operationstate)) {
                                map.put("d4", operationstate);
                            }
                            if (!TextUtils.isEmpty(miguState)) {
                                map.put("migu_state", miguState);
                            }

                            EventReporter.reportEventWithParams(appContext, "cm_group_" + errorgroupCode, map, 1);
                            EventReporter.reportEventWithParams(appContext, "cm_error_" + errCode, null, 1);
                        }
                    } catch (Exception e) {
                        // 错误码上送失败时继续上送弹窗统计
                        ALog.info("uploadIfPayError errorCode=" + errCode + " Exception:" + e.getMessage());
                        ALog.printStackTrace(e);
                    }

                    // 提交统计：弹窗统计（PV、点击、关闭）
                    String pv_order_show = (String) mop.get("pv_order_show");
                    String migu_click = (String) mop.get("migu_click");
                    String group_click = (String) mop.get("group_click");
                    // Popup statistics use the trackId taken from the map, which is null when the
                    // map has no such entry.
                    String trackId = (String) mop.get("trackId");
                    String pv_order_close = (String) mop.get("pv_order_close");
                    String status_cm_order = (String) mop.get("status_cm_order");
                    if ("1".equals(pv_order_show)) {
                        Map<String, String> extraMap = new HashMap<>();// 扩展
                        String part_from = (String) mop.get("part_from");
                        // part_from falls back to "10" when it is missing or empty. A null
                        // catelogInfo gives empty book and chapter ids in every extra map.
                        extraMap.put("ext", TextUtils.isEmpty(part_from) ? "10": part_from);
                        extraMap.put("bid", catelogInfo != null ? catelogInfo.bookid : "");

                        StatisticsManager.getInstance().logPv("dgjdym", extraMap, trackId);
                    }
                    if ("1".equals(migu_click)) {
                        Map<String, String> extraMap = new HashMap<>();// 扩展
                        extraMap.put("bid", catelogInfo != null ? catelogInfo.bookid : "");
                        extraMap.put("cid", catelogInfo != null ? catelogInfo.catelogid : "");
                        // 弹窗，按钮点击
                        StatisticsManager.getInstance().logAction("dgcmb", "1", position+"", extraMap, trackId);
                    }
                    if ("1".equals(group_click)) {
                        Map<String, String> extraMap = new HashMap<>();// 扩展
                        extraMap.put("bid", catelogInfo != null ? catelogInfo.bookid : "");
                        extraMap.put("cid", catelogInfo != null ? catelogInfo.catelogid : "");
                        // 弹窗，套餐点击
                        StatisticsManager.getInstance().logAction("dgcmj", "1", position+"", extraMap, trackId);
                    }

                    // A close is logged only when status_cm_order is set: "1" logs against dgcmb,
                    // "2" against dgcmj, and any other value logs nothing.
                    if ("1".equals(pv_order_close) && !TextUtils.isEmpty(status_cm_order)) {
                        // 关闭弹窗
                        Map<String, String> extraMap = new HashMap<>();// 扩展
                        extraMap.put("bid", catelogInfo != null ? catelogInfo.bookid : "");
                        extraMap.put("cid", catelogInfo != null ? catelogInfo.catelogid : "");
                        if ("1".equals(status_cm_order)) {
                            StatisticsManager.getInstance().logAction("dgcmb", "3", null, extraMap, trackId);
                        } else if ("2".equals(status_cm_order)) {
                            StatisticsManager.getInstance().logAction("dgcmj", "3", null, extraMap, trackId);
                        }
                    }
                } catch (Exception e) {
                    // Any other failure ends the job after it is logged, and statistics not yet
                    // sent are skipped.
                    ALog.info("uploadIfPayError errorCode=" + errCode + " Exception:" + e.getMessage());
                    ALog.printStackTrace(e);
                }
            }
        });

    }
}
