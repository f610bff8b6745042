/*
 * Loads chapter lists through BookApiClient and sends analytics reports about chapter reading,
 * downloading and payment, all from one base class that subclasses share. The two loaders call the
 * API on the calling thread and return a chapter list only on a success response, otherwise null.
 * The report methods each build a parameter map and pass it to StatisticsManager or EventReporter;
 * reportCatalogClick, reportDownloadUrls and the two net-error reports send nothing when the
 * CatelogInfo is null. uploadIfPayError is the only method that moves its work to a background
 * thread, and it may update the catalog row through BookDbHelper before it sends events. The
 * Context given to the constructor is used by every API, database and event call.
 */
package app.chapter;

import android.content.Context;
import android.text.TextUtils;

import app.util.BookDbHelper;
import app.util.EventReporter;
import app.util.FileUtils2;
import app.payment.TempletViewHolder;
import app.util2.JsonUtils2;
import app.util2.ThreadUtils;
import app.tracking.StatisticsManager;
import app.book.api.BookApiClient;

import com.tormedex.bean.BookInfoResBeanInfo;
import com.tormedex.bean.ComicChapterBeanInfo;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.lib.utils.ALog;
import com.iss.httpclient.core.HttpRequestException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public abstract class ChapterStatsBase {

    /**
     * Root folder under the app files directory; booksUrl below is its books/ subfolder. This is
     * an instance field, so the path is built again for each object.
     */
    public final String baseUrl = FileUtils2.getFilesDirPath() + "melroro/";

    /**
     * Static, so it is computed once when the class is initialised, unlike baseUrl.
     */
    public static final String booksUrl = FileUtils2.getFilesDirPath() + "melroro/books/";

    /**
     * Public and non-final, so every call uses whatever context the field holds at the time of the
     * call.
     */
    public Context context;

    public ChapterStatsBase(Context context) {
        this.context = context;
    }

    /**
     * Returns the list only when a response arrives and its public bean has status "0". A thrown
     * exception is logged and handled like a missing response, so callers get null rather than an
     * exception on any failure.
     */
    public List loadChapterList(BookInfo bookInfo, String strBookId, String fSource, String id) {
        BookInfoResBeanInfo.ChapterInfoResBeanInfo chapterInfo = null;
        try {
            // The last two arguments are passed as empty strings.
            chapterInfo = BookApiClient.getInstance(context).fetchChapterInfo(bookInfo, strBookId, fSource, id, "", "");
        } catch (Exception e) {
            ALog.iij(e);
        }
        if (chapterInfo != null && chapterInfo.getPublicBean() != null
                && TextUtils.equals(chapterInfo.getPublicBean().getStatus(), "0")) {
            return chapterInfo.getChapterInfoList();
        } else {
            return null;
        }
    }

    /**
     * Sends nothing for a null catalog; otherwise the book id, chapter id and chapter name go out
     * under event xzzjwk with an empty third argument.
     */
    public void reportCatalogClick(CatelogInfo catelogInfo) {
        if (catelogInfo != null) {
            HashMap<String, Object> param = new HashMap<>();
            param.put("bid", catelogInfo.bookid);
            param.put("cid", catelogInfo.catelogid);
            param.put("cname", catelogInfo.catelogname);
            StatisticsManager.getInstance().trackEvent("xzzjwk", param, "");
        }
    }

    /**
     * Unlike loadChapterList, request errors reach the caller as the declared exceptions. bookInfo
     * must be non-null because its bookid is read to build the call, and "0" is passed as the
     * second argument.
     */
    public List loadComicChapters(BookInfo bookInfo, String fSource, String id) throws HttpRequestException, JSONException {
        final ComicChapterBeanInfo comicChapterBeanInfo = BookApiClient.getInstance(context).fetchComicChapter(bookInfo.bookid, "0", fSource, id, "", "");

        // A response that is not isSuccess yields null rather than an empty list.
        if (comicChapterBeanInfo.isSuccess()) {
            return comicChapterBeanInfo.chapterInfoList;
        } else {
            return null;
        }
    }

    /**
     * switchUrls goes into the map as the list object itself under back_urls.
     */
    public void reportDownloadUrls(CatelogInfo catelogInfo, String errCode, List switchUrls, String curUrl) {
        if (catelogInfo != null) {
            HashMap<String, Object> param = new HashMap<>();
            param.put("bid", catelogInfo.bookid);
            param.put("cid", catelogInfo.catelogid);
            param.put("url", errCode);
            param.put("back_urls", switchUrls);
            param.put("server_url", curUrl);
            StatisticsManager.getInstance().trackEvent("csxznrsb", param, "");
        }
    }

    /**
     * Logs only when both values are non-empty. The JSON holds pub as an empty object and pri with
     * both values, and any failure while serialising is logged and swallowed.
     */
    public void logPayDexInfo(String payDexUrl, String payDexTime) {
        try {
            if (!TextUtils.isEmpty(payDexUrl) && !TextUtils.isEmpty(payDexTime)) {
                HashMap<String, Object> pubData = new HashMap();
                HashMap<String, Object> priData = new HashMap();
                HashMap<String, Object> outMap = new HashMap();
                priData.put("payDexUrl", payDexUrl);
                priData.put("payDexTime", payDexTime);
                outMap.put("pub", pubData);
                outMap.put("pri", priData);
                String json = JsonUtils2.toJsonString(outMap);
                // Goes through logLoad, so the line carries the load_tag tag.
                logLoad("动态组件信息：" + json);
            }
        } catch (Exception e) {
            ALog.iij(e);
        }

    }


    /**
     * Returns at once on a null map; otherwise all work runs on a background thread, so exceptions
     * inside the runnable reach only the log. catelogInfo may be null: the book-specific steps are
     * skipped and the events get empty bid and cid.
     */
    public void uploadIfPayError(final CatelogInfo catelogInfo, final Map payMap, final int clickPosition, final String trackId) {
        if (payMap == null) {
            return;
        }

        ThreadUtils.runOnBackground(new Runnable() {
            @Override
            public void run() {
                // Read outside the try block so the outer catch can still put errorCode in its log
                // line.
                String errorCode = (String) payMap.get("err_code");
                String switchOrderModel = (String) payMap.get("switchOrderModel");
                String processState = (String) payMap.get("processstate");
                String jumppoint = (String) payMap.get("jumppoint");
                String exceptionstate = (String) payMap.get("exceptionstate");
                String operationstate = (String) payMap.get("operationstate");
                String migu_state = (String) payMap.get("migu_state");
                try {
                    ALog.I("uploadIfPayError errorCode=" + errorCode);
                    String clear_book_order = (String) payMap.get("clear_book_order");
                    // A null catelogInfo skips this call, as does any ispay other than "0" or any
                    // clear_book_order other than "1".
                    if (catelogInfo != null && "0".equals(catelogInfo.ispay) && "1".equals(clear_book_order)) {
                        TempletViewHolder.list(context, catelogInfo.bookid);
                    }

                    // a failure while reporting the error code does not stop the order events below
                    try {
                        // Only four-character codes whose first character is not "a" are handled.
                        // For "1203" the catalog row gets errType "03" (from index 2), and the
                        // events cm_group_12 and cm_error_1203 are sent; "a203" or "123" send
                        // nothing here.
                        if (errorCode != null && errorCode.length() == 4 && !TextUtils.equals(errorCode.substring(0, 1), "a")) {
                            if (catelogInfo != null && !TextUtils.isEmpty(catelogInfo.bookid)) {
                                // A new CatelogInfo built from only the book and chapter ids is
                                // passed to updateCatalog, not the caller's object.
                                CatelogInfo tempBookInfo = new CatelogInfo(catelogInfo.bookid, catelogInfo.catelogid);
                                tempBookInfo.errType = errorCode.substring(2);
                                BookDbHelper.updateCatalog(context, tempBookInfo);
                                Map<String, String> param = new HashMap();
                                param.put("code", errorCode);
                                EventReporter.reportEventWithParams(context, "errorCodeV1", param, 1);
                                ALog.tys(tempBookInfo.getKey() + " error_code: " + errorCode);
                            }

                            // The first two characters choose the group event name below.
                            String freeCmOrder = errorCode.substring(0, 2);

                            // Optional fields are added only when non-empty, so a missing entry
                            // and an empty one look the same to the event: switchOrderModel goes
                            // in as Model, the four state values as d1 to d4 in order, then
                            // migu_state.
                            Map<String, String> stringObjectMap = new HashMap<>();
                            stringObjectMap.put("code", errorCode);
                            if (!TextUtils.isEmpty(switchOrderModel)) {
                                stringObjectMap.put("Model", switchOrderModel);
                            }

                            if (!TextUtils.isEmpty(processState)) {
                                stringObjectMap.put("d1", processState);
                            }

                            if (!TextUtils.isEmpty(jumppoint)) {
                                stringObjectMap.put("d2", jumppoint);
                            }

                            if (!TextUtils.isEmpty(exceptionstate)) {
                                stringObjectMap.put("d3", exceptionstate);
                            }

                            if (!TextUtils.isEmpty(operationstate)) {
                                stringObjectMap.put("d4", operationstate);
                            }

                            if (!TextUtils.isEmpty(migu_state)) {
                                stringObjectMap.put("migu_state", migu_state);
                            }

                            EventReporter.reportEventWithParams(context, "cm_group_" + freeCmOrder, stringObjectMap, 1);
                            // The per-code event is sent with a null parameter map.
                            EventReporter.reportEventWithParams(context, "cm_error_" + errorCode, null, 1);
                        }
                    } catch (Exception e) {
                        ALog.I("uploadIfPayError errorCode=" + errorCode + " Exception:" + e.getMessage());
                        ALog.iij(e);
                    }

                    // Each of the next three events fires only when its flag is exactly "1",
                    // whether or not the error-code branch ran.
                    String pv_order_show = (String) payMap.get("pv_order_show");
                    String migu_click = (String) payMap.get("migu_click");
                    String group_click = (String) payMap.get("group_click");
                    String trackId2 = (String) payMap.get("trackId");
                    String pv_order_close = (String) payMap.get("pv_order_close");
                    String status_cm_order = (String) payMap.get("status_cm_order");
                    if ("1".equals(pv_order_show)) {
                        HashMap showParam = new HashMap();
                        String partFrom = (String) payMap.get("part_from");
                        // A missing or empty part_from makes ext "10".
                        showParam.put("ext", TextUtils.isEmpty(partFrom) ? "10" : partFrom);
                        showParam.put("bid", catelogInfo != null ? catelogInfo.bookid : "");
                        StatisticsManager.getInstance().trackEventWithTrackId("dgjdym", showParam, trackId2);
                    }

                    if ("1".equals(migu_click)) {
                        HashMap miguParam = new HashMap();
                        miguParam.put("bid", catelogInfo != null ? catelogInfo.bookid : "");
                        miguParam.put("cid", catelogInfo != null ? catelogInfo.catelogid : "");
                        // The click position is sent as a string value, for example 3 becomes "3";
                        // dgcmb and dgcmj use the same parameter layout and differ only in the
                        // event id.
                        StatisticsManager.getInstance().trackEventWithValue("dgcmb", "1", "" + clickPosition, miguParam, trackId2);
                    }

                    if ("1".equals(group_click)) {
                        HashMap groupParam = new HashMap();
                        groupParam.put("bid", catelogInfo != null ? catelogInfo.bookid : "");
                        groupParam.put("cid", catelogInfo != null ? catelogInfo.catelogid : "");
                        StatisticsManager.getInstance().trackEventWithValue("dgcmj", "1", "" + clickPosition, groupParam, trackId2);
                    }

                    // Close events need pv_order_close "1" and a non-empty status_cm_order. Status
                    // "1" maps to dgcmb and "2" to dgcmj, both with value "3" and no position; any
                    // other status sends nothing.
                    if (!"1".equals(pv_order_close) || TextUtils.isEmpty(status_cm_order)) {
                        return;
                    }

                    HashMap closeParam = new HashMap();
                    closeParam.put("bid", catelogInfo != null ? catelogInfo.bookid : "");
                    closeParam.put("cid", catelogInfo != null ? catelogInfo.catelogid : "");
                    if ("1".equals(status_cm_order)) {
                        StatisticsManager.getInstance().trackEventWithValue("dgcmb", "3", null, closeParam, trackId2);
                    } else if ("2".equals(status_cm_order)) {
                        StatisticsManager.getInstance().trackEventWithValue("dgcmj", "3", null, closeParam, trackId2);
                    }
                } catch (Exception e) {
                    // Covers the casts and reports outside the inner try; a failure here stops the
                    // remaining steps and is only logged.
                    ALog.I("uploadIfPayError errorCode=" + errorCode + " Exception:" + e.getMessage());
                    ALog.iij(e);
                }

            }
        });
    }


    /**
     * Every message goes out under the load_tag tag, including those from logPayDexInfo.
     */
    public void logLoad(String msg) {
        ALog.O("load_tag", msg);
    }

    /**
     * Sends the same xznrsb event as reportNetError plus altered_content. Nothing is sent for a
     * null catalog, and eStr goes into the map as the object given.
     */
    public void reportNetErrorFull(CatelogInfo catelogInfo, String url, Object eStr, String resCode,
                                   String netSize, String dldSize, String des, String alteredContent) {
        if (catelogInfo != null) {
            HashMap<String, Object> param = new HashMap<>();
            param.put("bid", catelogInfo.bookid);
            param.put("cid", catelogInfo.catelogid);
            param.put("url", url);
            param.put("exception", eStr);
            param.put("response_code", resCode);
            param.put("net_size", netSize);
            param.put("dldsize", dldSize);
            param.put("des", des);
            param.put("altered_content", alteredContent);
            StatisticsManager.getInstance().trackEvent("xznrsb", param, "");
        }
    }

    /**
     * Events from this shorter form have no altered_content key at all, rather than one that holds
     * null.
     */
    public void reportNetError(CatelogInfo catelogInfo, String url, Object eStr, String resCode, String netSize,
                               String dldSize, String des) {
        if (catelogInfo != null) {
            HashMap<String, Object> param = new HashMap<>();
            param.put("bid", catelogInfo.bookid);
            param.put("cid", catelogInfo.catelogid);
            param.put("url", url);
            param.put("exception", eStr);
            param.put("response_code", resCode);
            param.put("net_size", netSize);
            param.put("dldsize", dldSize);
            param.put("des", des);
            StatisticsManager.getInstance().trackEvent("xznrsb", param, "");
        }
    }
}
