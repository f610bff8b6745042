package app.tracking;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tormedex.lib.utils.ALog;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Writes the app's statistics events to the log: page views, clicks and exposures, each with the page that
 * was showing, the time and a track id. The callers use many names for the same few kinds of event:
 * an event with a parameter map, a click or event on a module and zone, an exposure of one
 * position on a page (thirteen fields), and a page event for an activity.
 */
public class StatisticsManager {
    private static final StatisticsManager INSTANCE = new StatisticsManager();
    /**
     * Static and empty until onAppStart finds the meta-data.
     */
    private static String channel = "";

    private String currentPage = "";
    private String pageTag = "";
    private int openType;

    public static StatisticsManager getInstance() {
        return INSTANCE;
    }

    public static StatisticsManager getTracker() {
        return INSTANCE;
    }

    public static String generateTrackId() {
        // A random UUID with its four dashes removed: 36 characters become 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Builds a new random id on every call, so two calls never give the same token.
     */
    public static String generateToken() {
        return generateTrackId();
    }

    public static String createToken() {
        return generateTrackId();
    }

    public static String getStatKey() {
        return generateTrackId();
    }

    /** The distribution channel, read from the manifest's UMENG_CHANNEL meta-data at app start. */
    public static String getChannel() {
        return channel;
    }

    public static String getChannelId() {
        return channel;
    }

    /**
     * Keys come in a fixed order: event, page, time, trackId, then params. Because this is a
     * LinkedHashMap, a param named "time" replaces the value but keeps the fourth place.
     */
    private void record(String event, Map<String, String> params, String trackId) {
        Map<String, String> record = new LinkedHashMap<>();
        record.put("event", event);
        record.put("page", currentPage);
        record.put("time", String.valueOf(System.currentTimeMillis()));
        // A null trackId is written as an empty string.
        record.put("trackId", trackId == null ? "" : trackId);
        if (params != null) {
            record.putAll(params);
        }
        ALog.d("statistics " + record);
    }

    /**
     * module, zone and adid are put first; a key with the same name in map replaces their value.
     */
    private void recordAction(String event, String module, String zone, String adid, Map map, String trackId) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("module", module);
        params.put("zone", zone);
        params.put("adid", adid);
        if (map != null) {
            params.putAll(map);
        }
        record(event, params, trackId);
    }

    /**
     * A call with fewer than thirteen fields leaves the rest out; fields past the thirteenth are
     * dropped.
     */
    private void recordPosition(String event, String... fields) {
        String[] names = {"module", "type", "columnId", "columnName", "columnPos", "contentId", "contentName",
            "contentPos", "itemId", "itemName", "itemPos", "itemType", "time"};
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = 0; i < fields.length && i < names.length; i++) {
            params.put(names[i], fields[i]);
        }
        // Position events never carry a trackId, so it is always "".
        record(event, params, null);
    }

    // An event with its parameters.
    public void logEvent(String event, Map map, String trackId) { record(event, map, trackId); }
    public void trackEvent(String event, Map map, String trackId) { record(event, map, trackId); }
    public void reportEvent(String event, Map map, String trackId) { record(event, map, trackId); }
    public void reportScreenEvent(String event, Map map, String trackId) { record(event, map, trackId); }
    public void onEvent(String event, Map map, String trackId) { record(event, map, trackId); }
    public void logPageView(String event, Map map, String trackId) { record(event, map, trackId); }
    public void logPv(String event, Map map, String trackId) { record(event, map, trackId); }
    public void logShow(String event, Map map, String trackId) { record(event, map, trackId); }
    public void logViewEvent(String event, Map map, String trackId) { record(event, map, trackId); }
    public void reportEventMap(String event, Map map, String trackId) { record(event, map, trackId); }
    public void trackMapEvent(String event, Map map, String trackId) { record(event, map, trackId); }
    public void trackEventWithTrackId(String event, Map map, String trackId) { record(event, map, trackId); }

    // A click or event on a module and zone.
    public void logClick(String module, String zone, String adid, Map map, String trackId) { recordAction("click", module, zone, adid, map, trackId); }
    public void onClick(String module, String zone, String adid, Map map, String trackId) { recordAction("click", module, zone, adid, map, trackId); }
    public void reportClick(String module, String zone, String adid, Map map, String trackId) { recordAction("click", module, zone, adid, map, trackId); }
    public void trackClick(String module, String zone, String adid, Map map, String trackId) { recordAction("click", module, zone, adid, map, trackId); }
    public void logClickEvent(String module, String zone, String adid, Map map, String trackId) { recordAction("click", module, zone, adid, map, trackId); }
    /**
     * The overloads differ by arity. Three arguments with a Map in the middle reach the
     * event-and-map form, and five arguments reach the module-and-zone form. This holds even when
     * the map is null, because non-varargs methods are chosen first. An all-String call falls to
     * the varargs position form.
     */
    public void logEvent(String module, String zone, String adid, Map map, String trackId) { recordAction("event", module, zone, adid, map, trackId); }
    public void onEvent(String module, String zone, String adid, Map map, String trackId) { recordAction("event", module, zone, adid, map, trackId); }
    public void trackEvent(String module, String zone, String adid, Map map, String trackId) { recordAction("event", module, zone, adid, map, trackId); }
    public void reportEvent(String module, String zone, String adid, Map map, String trackId) { recordAction("event", module, zone, adid, map, trackId); }
    public void logAction(String module, String zone, String adid, Map map, String trackId) { recordAction("event", module, zone, adid, map, trackId); }
    public void reportEventWithSubtype(String module, String zone, String adid, Map map, String trackId) { recordAction("event", module, zone, adid, map, trackId); }
    public void trackEventWithSubtype(String module, String zone, String adid, Map map, String trackId) { recordAction("event", module, zone, adid, map, trackId); }
    public void trackEventWithValue(String module, String zone, String adid, Map map, String trackId) { recordAction("event", module, zone, adid, map, trackId); }
    public void trackTypedEvent(String module, String zone, String adid, Map map, String trackId) { recordAction("event", module, zone, adid, map, trackId); }
    /**
     * Recorded as "click", like the logClick group, not "event".
     */
    public void logBookClick(String module, String zone, String adid, Map map, String trackId) { recordAction("click", module, zone, adid, map, trackId); }
    // A book seen on a page: its module and id, the kind of spot, the spot's column fields and the book's own map.
    public void logBookExposure(String module, String bookId, String zone, String columnId, String columnName, String columnPos, Map map) {
        // The column fields go in first, so the same keys in map replace them.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("columnId", columnId);
        params.put("columnName", columnName);
        params.put("columnPos", columnPos);
        if (map != null) {
            params.putAll(map);
        }
        // bookId goes out under "adid", after module and zone; the trackId is always null.
        recordAction("exposure", module, zone, bookId, params, null);
    }
    public void reportSearchState(String module, String zone, String adid, Map map, String trackId) { recordAction("event", module, zone, adid, map, trackId); }

    // An exposure or click at one position of a page.
    public void logEvent(String... fields) { recordPosition("position", fields); }
    public void trackEvent(String... fields) { recordPosition("position", fields); }
    public void reportEvent(String... fields) { recordPosition("position", fields); }
    public void logModuleExposure(String... fields) { recordPosition("exposure", fields); }
    public void reportExposure(String... fields) { recordPosition("exposure", fields); }
    public void logExposure(String... fields) { recordPosition("exposure", fields); }
    public void logExposureEvent(String... fields) { recordPosition("exposure", fields); }
    public void reportExposureSimple(String... fields) { recordPosition("exposure", fields); }
    public void logBookAction(String... fields) { recordPosition("book", fields); }
    public void logBookEvent(String... fields) { recordPosition("book", fields); }
    public void logBookItem(String... fields) { recordPosition("book", fields); }
    public void logPageEvent(String... fields) { recordPosition("page", fields); }
    public void logPositionEvent(String... fields) { recordPosition("position", fields); }
    public void logRankBook(String... fields) { recordPosition("rank", fields); }
    public void logTempletEvent(String... fields) { recordPosition("templet", fields); }
    /**
     * With all-String arguments this records a position "click"; the five-argument logClick
     * records a module-and-zone click.
     */
    public void logClick(String... fields) { recordPosition("click", fields); }
    public void trackPageJump(String... fields) { recordPosition("jump", fields); }
    public void logItemEvent(String... fields) { recordPosition("item", fields); }
    public void logTrace(String... fields) { recordPosition("trace", fields); }
    public void onDetailEvent(String... fields) { recordPosition("detail", fields); }
    public void trackOperation(String... fields) { recordPosition("operation", fields); }
    public void logOperationItem(String... fields) { recordPosition("operation", fields); }
    public void reportClick(String... fields) { recordPosition("click", fields); }

    /** An ad shown in the reader: on which view and where, which ad and partner, in which book and chapter. */
    public void logAd(String view, String location, String adId, String adPartnerId, String bookId, String chapterId) {
        // The six values fill the first six position names: view as module, location as type, adId
        // as columnId, adPartnerId as columnName, bookId as columnPos and chapterId as contentId.
        recordPosition("ad", view, location, adId, adPartnerId, bookId, chapterId);
    }

    // A page event of an activity.
    private void recordPage(String event, Activity activity, Map map, String trackId) {
        Map<String, String> params = new LinkedHashMap<>();
        if (map != null) {
            params.putAll(map);
        }
        // Put after map, so map cannot replace it; a null activity gives an empty string.
        params.put("activity", activity == null ? "" : activity.getClass().getSimpleName());
        record(event, params, trackId);
    }

    public void logDoubleMode(Activity activity, Map map, String trackId) { recordPage("double", activity, map, trackId); }
    public void logPageEvent(Activity activity, Map map, String trackId) { recordPage("page", activity, map, trackId); }
    public void reportEventInContext(Activity activity, Map map, String trackId) { recordPage("page", activity, map, trackId); }
    public void reportPage(Activity activity, Map map, String trackId) { recordPage("page", activity, map, trackId); }
    public void trackActivityEvent(Activity activity, Map map, String trackId) { recordPage("page", activity, map, trackId); }
    public void trackPage(Activity activity, Map map, String trackId) { recordPage("page", activity, map, trackId); }

    public void onPageResume(Activity activity, boolean customPv) {
        // The page is set before the pv event, so that event already carries this page; a null
        // activity throws.
        currentPage = activity.getClass().getSimpleName();
        // For example, "ReaderActivity_" followed by the resume time in milliseconds, which is new
        // on each resume.
        pageTag = currentPage + "_" + System.currentTimeMillis();
        // With customPv the page still becomes current; only the automatic pv event is skipped.
        if (!customPv) {
            record("pv", null, null);
        }
    }

    public void onPagePause(Activity activity, boolean customPv) {
        // The current page is not reset here, so events after a pause still carry this page until
        // the next resume.
        if (!customPv) {
            record("pv_end", null, null);
        }
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public String getPageId() {
        return currentPage;
    }

    public String getPageTag() {
        return pageTag;
    }

    public void setOpenType(int openType) {
        // Kept until the next onAppStart, which writes it out; it is 0 until set.
        this.openType = openType;
    }

    public void onAppStart(Context context, Map map, String trackId) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            // String.valueOf is used because numeric meta-data comes back as an Integer: a channel
            // written as 1001 reads as the number 1001. If the key is missing, the earlier channel
            // stays.
            if (meta != null && meta.get("UMENG_CHANNEL") != null) {
                channel = String.valueOf(meta.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package cannot be found, the error is logged, the channel keeps its earlier
            // value, and app_start is still recorded.
            ALog.printStackTrace(e);
        }
        Map<String, String> params = new LinkedHashMap<>();
        if (map != null) {
            params.putAll(map);
        }
        // Put after map, so this openType replaces any openType the caller passed.
        params.put("openType", String.valueOf(openType));
        record("app_start", params, trackId);
    }
}
