/*
 * Collects app analytics: a lazily created singleton starts the SensorsDataAPI SDK, keeps one
 * shared JSONObject of super properties that the SDK attaches to later events, and turns screen,
 * reading, payment, ad, push and unlock actions into named events with a JSON property object.
 * Many event methods seed that object from a book's stored readerFrom JSON or from
 * OfficialAccountTracker's current and extra info, add their own keys, and pass it to trackEvent;
 * many also convert it to a string map for StatisticsManager.reportEvent. init must run first,
 * because it is the only place that sets trackingEnabled, and trackEvent drops events while that
 * flag is false. The super-property methods after init mutate and re-register one shared object,
 * so their call order decides which values later events carry.
 */
package app.tracking;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import app.image.AppGlobals;
import app.image.HomeNavigator;
import app.model2.DeviceIdHelper;
import app.security.SecurityChecks;
import app.util.AppPreferences;
import app.util.AppVersionUtils;
import app.util.BookDbHelper;
import app.util.DateUtils;
import app.util.DeviceInfoUtil;
import app.util.OfficialAccountTracker;
import app.util2.ThreadUtils;

import com.tormedex.database.bean.BookInfo;
import com.tormedex.lib.utils.ALog;
import com.dalreren.utils.JsonUtils;
import com.melroro.R;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All tracking state lives in static fields, so the flag and super properties are shared by the
 * whole process, whichever reference a caller holds.
 */
public class SensorsEventTracker {
    /**
     * Assigned only by getInstance; trackItemEvent also goes through getInstance rather than using
     * this directly.
     */
    public static SensorsEventTracker instance;
    /**
     * Starts false and is set to true only by init; trackEvent, loginUser, reportUserGender,
     * registerDeviceProperties and setFtDeviceProperty return early while it is false, so no
     * SensorsDataAPI call is made before init.
     */
    public static boolean trackingEnabled;
    /**
     * Shared super-property object registered with the SDK. registerDeviceProperties replaces it
     * wholesale, setFtDeviceProperty creates it when missing, and the item, pull, media and unset
     * methods edit it in place but do nothing while it is null.
     */
    public static JSONObject superProperties;
    /**
     * Set true by registerPullProperties and false by unsetPullProperties.
     */
    public static boolean pullPropsRegistered;

    /**
     * Double-checked lazy creation: the outer null test skips locking once the instance exists,
     * and the second test inside the lock stops two threads that both saw null from each creating
     * an instance.
     */
    public static SensorsEventTracker getInstance() {
        if (instance == null) {
            synchronized (SensorsEventTracker.class) {
                if (instance == null) {
                    instance = new SensorsEventTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Starts the SDK and registers the first batch of properties. The order matters: the flag is
     * set first because loginUser, registerDeviceProperties and reportUserGender return early
     * without it, and startWithConfigOptions must run before any sharedInstance call works with
     * the started SDK.
     */
    public void init(Context context) {
        trackingEnabled = true;

        SAConfigOptions config = new SAConfigOptions("https://collector.example/sa?project=F");
        // Queued events are flushed once 50 have gathered or every 30000 ms, which is 30 seconds.
        config.setFlushBulkSize(50);
        config.setFlushInterval(30000);
        config.setAutoTrackEventType(15);
        SensorsDataAPI.startWithConfigOptions(context, config);
        // SDK logging follows the app's debug mode as reported by ALog.
        SensorsDataAPI.sharedInstance().enableLog(ALog.isDebugMode());
        // Uses the stored user id; loginUser skips a null or empty id, so no login call is made
        // for a user without one.
        loginUser(AppPreferences.getInstance().getUserId());
        registerDeviceProperties(context);
        reportUserGender();
    }

    /**
     * Overwrites item_name_channel_source with action, re-registers the whole shared object, then
     * clears pullPropsRegistered. Does nothing until superProperties exists, and only a
     * JSONException is caught here.
     */
    public void unsetPullProperties(String action) {
        if (superProperties == null) {
            return;
        }
        try {
            superProperties.put("item_name_channel_source", action);
            SensorsDataAPI.sharedInstance().registerSuperProperties(superProperties);
            ALog.printDebug("SensorLog_", "  pub json= " + superProperties.toString());
            pullPropsRegistered = false;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the given device id as ft_device together with the current ad-tracking preference as
     * lat. Unlike the other editors it creates the shared object when missing, so it can run
     * before registerDeviceProperties; a later registerDeviceProperties replaces this object and
     * rewrites both keys from preferences.
     */
    public void setFtDeviceProperty(String value) {
        if (!trackingEnabled) {
            return;
        }
        try {
            boolean lat = AppPreferences.getInstance().isGoogleAdTracking();
            if (superProperties == null) {
                superProperties = new JSONObject();
            }
            superProperties.put("ft_device", value);
            superProperties.put("lat", lat);
            ALog.printDebug("SensorLog_", "  pub json= " + superProperties.toString());
            SensorsDataAPI.sharedInstance().registerSuperProperties(superProperties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the full set of super properties from preferences, globals, app resources and
     * SecurityChecks results, then registers it. The catch takes any Exception, so a failure in
     * any of these lookups leaves both the previous superProperties and the SDK registration
     * unchanged.
     */
    public final void registerDeviceProperties(Context context) {
        if (!trackingEnabled) {
            return;
        }
        try {
            AppPreferences pref = AppPreferences.getInstance();
            String appVersion = AppVersionUtils.getAppVersion(AppGlobals.getAppContext());

            JSONObject json = new JSONObject();
            // platform is fixed text; APPname and APPpackage come from the passed context, while
            // appVersion above is read through the global application context.
            json.put("platform", "AndroidApp");
            json.put("APPname", context.getResources().getString(R.string.app_name));
            json.put("APPpackage", context.getPackageName());
            json.put("item_type", pref.getPullType());
            json.put("item_id_channel_source", AppPreferences.getInstance().getTfBid());
            json.put("media_name", AppGlobals.defaultId);
            // emptyIfNull keeps the chid key present, since org.json's put removes a key whose
            // value is null.
            json.put("chid", emptyIfNull(HomeNavigator.getChannelId()));
            json.put("is_install_first_time", pref.isInstallFirst());
            json.put("phone_time", HomeNavigator.getPhoneTime());
            json.put("time_zone", HomeNavigator.getTimeZone());
            // Only a positive stored hour is reported. Example: a stored hour of 480000 gives
            // 480000 × 3600000 = 1728000000000 ms before formatting; the long literal keeps this
            // multiplication in long arithmetic, as the product is past the int limit.
            if (pref.getInstallHour() > 0L) {
                // install hour converted to milliseconds
                json.put("install_time", DateUtils.formatDateTime(AppPreferences.getInstance().getInstallHour() * 3600000L));
            }
            json.put("app_ver", appVersion);
            // ft_device and lat are set here as well, so this object already carries what
            // setFtDeviceProperty writes.
            json.put("ft_device", pref.getGaid());
            json.put("lat", pref.isGoogleAdTracking());
            json.put("support_gs", HomeNavigator.isSupportGs());
            json.put("pull_type", pref.getPullType());
            json.put("campaign_id", pref.getClipCampId());
            json.put("campaign_name", pref.getClipCampName());
            json.put("pull_log_id", pref.getClipLogId());
            json.put("h5uid", pref.getPullH5Uid());
            json.put("androidId", DeviceIdHelper.getDeviceId(context));
            // These five environment checks become plain values in the super properties and so
            // travel with later events.
            json.put("isVpn", SecurityChecks.isVpn());
            json.put("isProxy", SecurityChecks.isProxy());
            json.put("isRoot", SecurityChecks.isRoot());
            json.put("isXpose", SecurityChecks.isXposed());
            json.put("isEmulator", SecurityChecks.isEmulator(null));
            json.put("tf_group_id", pref.getPullGroupId());
            json.put("tf_group_name", pref.getPullGroupName());
            json.put("tf_ad_id", pref.getPullAdid());
            json.put("tf_ad_name", pref.getPullAdName());
            ALog.printDebug("SensorLog_", "  pub json= " + json.toString());
            if (superProperties == null) {
                superProperties = new JSONObject();
            }
            // The shared object is replaced, not merged: keys that only the other editors write,
            // such as item_name_channel_source, are gone until those methods run again.
            superProperties = json;
            SensorsDataAPI.sharedInstance().registerSuperProperties(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the item and channel keys from current preferences, sets item_name_channel_source
     * to action and re-registers the shared object; item_type and pull_type both take getPullType.
     * No effect before superProperties exists.
     */
    public void registerItemProperties(String action) {
        if (superProperties == null) {
            return;
        }
        try {
            AppPreferences pref = AppPreferences.getInstance();
            superProperties.put("item_type", pref.getPullType());
            superProperties.put("chid", emptyIfNull(HomeNavigator.getChannelId()));
            superProperties.put("pull_type", pref.getPullType());
            superProperties.put("item_id_channel_source", pref.getTfBid());
            superProperties.put("item_name_channel_source", action);
            SensorsDataAPI.sharedInstance().registerSuperProperties(superProperties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the current pull and campaign values from preferences into the shared object and
     * re-registers it. The flag is set before the puts, so it stays true even if one of them
     * throws. Does nothing while superProperties is null.
     */
    public void registerPullProperties() {
        if (superProperties == null) {
            return;
        }
        try {
            AppPreferences pref = AppPreferences.getInstance();
            pullPropsRegistered = true;
            superProperties.put("item_id_channel_source", pref.getTfBid());
            superProperties.put("chid", emptyIfNull(HomeNavigator.getChannelId()));
            superProperties.put("pull_type", pref.getPullType());
            superProperties.put("campaign_id", pref.getClipCampId());
            superProperties.put("campaign_name", pref.getClipCampName());
            superProperties.put("pull_log_id", pref.getClipLogId());
            superProperties.put("h5uid", pref.getPullH5Uid());
            superProperties.put("tf_group_id", pref.getPullGroupId());
            superProperties.put("tf_group_name", pref.getPullGroupName());
            superProperties.put("tf_ad_id", pref.getPullAdid());
            superProperties.put("tf_ad_name", pref.getPullAdName());
            SensorsDataAPI.sharedInstance().registerSuperProperties(superProperties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-reads AppGlobals.defaultId into media_name, so a change to that global reaches later
     * events only after this call.
     */
    public void setMediaNameProperty() {
        if (superProperties == null) {
            return;
        }
        try {
            superProperties.put("media_name", AppGlobals.defaultId);
            SensorsDataAPI.sharedInstance().registerSuperProperties(superProperties);
            ALog.printDebug("SensorLog_", "pub json=" + superProperties.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the SDK in under id; a null or empty id is ignored and any earlier login is left as it
     * was.
     */
    public void loginUser(String id) {
        if (!trackingEnabled) {
            return;
        }
        if (!TextUtils.isEmpty(id)) {
            SensorsDataAPI.sharedInstance().login(id);
        }
    }

    /**
     * Sends Gender as a profile property, not as an event. A stored value of -1 or less sends
     * nothing; 1 and 2 pick the two fixed labels; 0 or any value above 2 keeps the first, default
     * label.
     */
    public void reportUserGender() {
        if (!trackingEnabled) {
            return;
        }
        try {
            int i = AppPreferences.getInstance().getKeyPersonRead();
            if (i <= -1) {
                return;
            }
            JSONObject jsonObject = new JSONObject();
            String sex = "\u8df3\u8fc7";// "跳过"
            if (i == 1) {
                sex = "\u7537";// "男"
            } else if (i == 2) {
                sex = "\u5973";// "女"
            }
            jsonObject.put("Gender", sex);
            ALog.printDebug("SensorLog_", "profileSet = " + jsonObject.toString());
            SensorsDataAPI.sharedInstance().profileSet(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry point for list items that chooses between the operation-toast event and the item click
     * or show events. Channel ids dialog_expo, wd and event_push_open never produce an item event;
     * among those, only a call whose triggerDate is dialog_expo produces anything, through
     * trackOperationToast, and the rest are dropped.
     */
    public void trackItemEvent(String triggerDate, String triggerPage, String channelId, String channelName,
                               String channelPos, String columnId, String columnName, String columnPos, String contentId,
                               String contentName, String contentPos, String contentType, String triggerTime, String layerId) {
        if (TextUtils.equals(channelId, "dialog_expo")
                || TextUtils.equals(channelId, "wd")
                || TextUtils.equals(channelId, "event_push_open")) {
            if ("dialog_expo".equals(triggerDate)) {
                // Arguments pass straight through by position, so in trackOperationToast the
                // parameter named contentPos receives contentId, content_type receives contentName
                // and activityId receives contentType.
                SensorsEventTracker.getInstance().trackOperationToast(triggerDate,
                        triggerPage, channelId, channelName, channelPos, columnId, columnName, columnPos, contentId, contentName, contentPos, contentType);
            }
            return;
        }
        // The book database lookup and the send both happen inside this Runnable handed to
        // ThreadUtils.runOnBackground rather than in this call itself.
        ThreadUtils.runOnBackground(new Runnable() {
            @Override
            public void run() {
                String itemId = "";
                String itemName = "";
                boolean isBook = false;
                // Content types 3, 5, 14 and 37 count as book-like: only then are the item id and
                // name filled and the bookshelf flag looked up; for any other type both stay empty
                // and is_bookshelf is false.
                if (TextUtils.equals(contentType, "3")
                        || TextUtils.equals(contentType, "5")
                        || "14".equals(contentType)
                        || "37".equals(contentType)) {
                    itemId = contentId;
                    itemName = contentName;
                    BookInfo bookInfo = BookDbHelper.getBookInfo(AppGlobals.getAppContext(), itemId);
                    // A book missing from the database leaves isBook false.
                    if (bookInfo != null) {
                        isBook = bookInfo.isAddedBook();
                    }
                }
                // triggerPage 2 marks a click; every other value, null included, is reported as a
                // show.
                if (TextUtils.equals(triggerPage, "2")) {
                    SensorsEventTracker.this.trackItemClick(itemId, itemName, isBook, triggerDate, triggerPage, channelId, channelName,
                            channelPos, columnId, columnName, columnPos, contentId, contentName, contentPos,
                            contentType, triggerTime, layerId);
                } else {
                    SensorsEventTracker.this.trackItemShow(itemId, itemName, isBook, triggerDate, triggerPage, channelId, channelName,
                            channelPos, columnId, columnName, columnPos, contentId, contentName, contentPos,
                            contentType, triggerTime, layerId);
                }
            }
        });
    }

    /**
     * Reports viewBookDetail. The base comes from a copy of OfficialAccountTracker's current info
     * when that is set, otherwise from the book's stored readerFrom JSON; action defaults to 2
     * only when the base has none, so an inherited action wins.
     */
    public void trackViewBookDetail(String bookId, String item_name, boolean is_bookshelf, String serial_status) {
        try {
            JSONObject item;
            if (OfficialAccountTracker.currentInfo != null){
                item = OfficialAccountTracker.getCurrentInfoCopy();
            }else {
                item = getReaderFromJson(bookId, 0);
            }
            if (TextUtils.isEmpty(item.optString("action"))){
                item.put("action", "2");
            }
            item.put("item_id", emptyIfNull(bookId));
            item.put("item_name", emptyIfNull(item_name));
            // serial_status is put as given, so a null value leaves the key out.
            item.put("serial_status", serial_status);
            item.put("is_bookshelf", is_bookshelf);
            item.put("trigger_time", DateUtils.currentTimestamp());
            item.put("triggerDate", DateUtils.currentDateTime());
            trackEvent("viewBookDetail", item);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a subscription offer being shown. A non-empty bookId picks the book's readerFrom
     * JSON as base; a null or empty one falls back to a copy of the current info. The same object
     * goes to the SDK and, converted to a string map, to StatisticsManager, so both receive
     * identical keys.
     */
    public void trackSubShow(String bookId, String hdid, String hdname, double sub_money, String layerId, String groupId,
                            String cz_id, int bonus, int award_bonus, String service_cycle, String sub_position) {
        try {
            JSONObject item;
            if (!TextUtils.isEmpty(bookId)){
                item = getReaderFromJson(bookId, 0);
            }else {
                item = OfficialAccountTracker.getCurrentInfoCopy();
            }
            item.put("hdid", hdid);
            item.put("hdname", hdname);
            item.put("sub_money", sub_money);
            item.put("groupId", groupId);
            item.put("layerId", layerId);
            item.put("cz_id", cz_id);
            item.put("bonus", bonus);
            item.put("award_bonus", award_bonus);
            item.put("service_cycle", service_cycle);
            item.put("sub_position", sub_position);
            trackEvent("sub_show", item);
            HashMap<String, String> eventMap = JsonUtils.jsonToMap(item);
            StatisticsManager.getInstance().reportEvent("sub_show", eventMap, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same base selection and keys as trackSubShow, reported under sub_click.
     */
    public void trackSubClick(String bookId, String hdid, String hdname, double sub_money, String layerId, String groupId,
                             String cz_id, int bonus, int award_bonus, String service_cycle, String sub_position) {
        try {
            JSONObject item;
            if (!TextUtils.isEmpty(bookId)){
                item = getReaderFromJson(bookId, 0);
            }else {
                item = OfficialAccountTracker.getCurrentInfoCopy();
            }
            item.put("hdid", hdid);
            item.put("hdname", hdname);
            item.put("sub_money", sub_money);
            item.put("groupId", groupId);
            item.put("layerId", layerId);
            item.put("cz_id", cz_id);
            item.put("bonus", bonus);
            item.put("award_bonus", award_bonus);
            item.put("service_cycle", service_cycle);
            item.put("sub_position", sub_position);
            trackEvent("sub_click", item);
            HashMap<String, String> eventMap = JsonUtils.jsonToMap(item);
            StatisticsManager.getInstance().reportEvent("sub_click", eventMap, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a subscription purchase result as sub_rechargeresult with the same base selection as
     * trackSubShow. operate_id is sent under the key product_id, and error_desc, czcode and
     * google_code describe the outcome. trackRechargeResult sends the same event name with a
     * different key set.
     */
    public void trackSubscribeResult(String bookId, String hdid, String hdname, String orderid, int result, double sub_money, String layerId, String groupId,
                                        String operate_id, String cz_id, int bonus, int award_bonus, String service_cycle, String sub_type, String sub_position, String error_desc,
                                        String czcode, String google_code, String type) {
        try {
            JSONObject item;
            if (!TextUtils.isEmpty(bookId)){
                item = getReaderFromJson(bookId, 0);
            }else {
                item = OfficialAccountTracker.getCurrentInfoCopy();
            }
            item.put("hdid", hdid);
            item.put("hdname", hdname);
            item.put("sub_money", sub_money);
            item.put("orderid", orderid);
            item.put("result", result);
            item.put("groupId", groupId);
            item.put("layerId", layerId);
            item.put("product_id", operate_id);
            item.put("sub_type", sub_type);
            item.put("cz_id", cz_id);
            item.put("bonus", bonus);
            item.put("award_bonus", award_bonus);
            item.put("service_cycle", service_cycle);
            item.put("sub_position", sub_position);
            item.put("error_desc", error_desc);
            item.put("czcode", czcode);
            item.put("google_code", google_code);
            item.put("type", type);
            trackEvent("sub_rechargeresult", item);
            HashMap<String, String> eventMap = JsonUtils.jsonToMap(item);
            StatisticsManager.getInstance().reportEvent("sub_rechargeresult", eventMap, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts from a fresh object with no base info, so only these three keys plus the registered
     * super properties go with the event.
     */
    public void trackSubShelfClaim(int page_action, int claim_number, String service_cycle) {
        try {
            JSONObject item = new JSONObject();
            item.put("page_action", page_action);
            item.put("claim_number", claim_number);
            item.put("service_cycle", service_cycle);
            trackEvent("sub_shelf_claim", item);
            HashMap<String, String> eventMap = JsonUtils.jsonToMap(item);
            StatisticsManager.getInstance().reportEvent("sub_shelf_claim", eventMap, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same three keys as trackSubShelfClaim, reported under profile_claim.
     */
    public void trackProfileClaim(int page_action, int claim_number, String service_cycle) {
        try {
            JSONObject item = new JSONObject();
            item.put("page_action", page_action);
            item.put("claim_number", claim_number);
            item.put("service_cycle", service_cycle);
            trackEvent("profile_claim", item);
            HashMap<String, String> eventMap = JsonUtils.jsonToMap(item);
            StatisticsManager.getInstance().reportEvent("profile_claim", eventMap, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports activityPageView. The current info is copied by re-parsing its text, so the puts
     * below never change the shared OfficialAccountTracker object.
     */
    public void trackActivityPageView(String bookId, String bookName, String enterWay, String activitesId, String activitesName) {
        try {
            JSONObject item;
            if (OfficialAccountTracker.currentInfo != null){
                item = new JSONObject(OfficialAccountTracker.currentInfo.toString());
            }else {
                item = new JSONObject();
            }
            // Act type is cut to its first 30 characters; a null enterWay is sent without act_type.
            if(enterWay != null && enterWay.length() > 30){
                // substring(0, 30) keeps indices 0 to 29: a 45-character value is sent as its
                // first 30 characters, while 30 or fewer pass unchanged.
                enterWay = enterWay.substring(0, 30);
            }
            item.put("item_id", emptyIfNull(bookId));
            item.put("item_name", emptyIfNull(bookName));
            item.put("act_type", enterWay);
            item.put("activity_id", activitesId);
            item.put("activity_name", activitesName);
            item.put("triggerDate", DateUtils.currentDateTime());
            trackEvent("activityPageView", item);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * JSON keys differ from parameter names: triggerDate goes to act_type, pageName to task_type,
     * pagePosition to task_name, column2 to bonus, clickPosition to button_name,
     * receiveRewardsType to activity_id and contentId to activity_name. The event is sent even if
     * a put throws, carrying whatever keys were set before the failure.
     */
    public void trackActivityPageClick(String triggerDate, String pageName, String pagePosition, int column2, String clickPosition,
                                       String receiveRewardsType, String contentId) {
        JSONObject item = new JSONObject();
        try {
            item.put("act_type", triggerDate);
            item.put("task_type", pageName);
            item.put("task_name", pagePosition);
            item.put("bonus", column2);
            item.put("button_name", clickPosition);
            item.put("activity_id", receiveRewardsType);
            item.put("activity_name", contentId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String eventName = "activityPageClick";
        trackEvent(eventName, item);
    }

    /**
     * The first four parameters map to keys as in trackActivityPageClick, and clickPosition is
     * sent as is_success; the event name is signInResult.
     */
    public void trackSignInResult(String triggerDate, String pageName, String pagePosition, int column2, boolean clickPosition) {
        JSONObject item = new JSONObject();
        try {
            item.put("act_type", triggerDate);
            item.put("task_type", pageName);
            item.put("task_name", pagePosition);
            item.put("bonus", column2);
            item.put("is_success", clickPosition);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String eventName = "signInResult";
        trackEvent(eventName, item);
    }

    /**
     * Builds the actToastOperation event from twelve item fields. Parameter names are offset from
     * their values: pageName carries the trigger page, triggerPage the channel id, and so on
     * through activityId, which carries the content type; each value is written under the key that
     * matches what it carries.
     */
    public void trackOperationToast(String triggerDate, String pageName, String triggerPage, String pagePosition,
                                    String triggerPosition, String receiveRewardsType, String contentId,
                                    String contentName, String contentPos, String content_type, String itemPos, String activityId) {
        JSONObject item = new JSONObject();
        try {
            String itemId;
            String itemName;
            // item id and name are only reported for book-like content types
            if (!TextUtils.equals(activityId, "3") && !TextUtils.equals(activityId, "5") && !"14".equals(activityId)) {
                itemId = "";
                itemName = "";
            } else {
                // With activityId holding the content type, values 3, 5 and 14 reuse the content
                // id and name as item_id and item_name; any other value, null included, sends both
                // as empty text.
                itemId = contentPos;
                itemName = content_type;
            }
            item.put("item_id", itemId);
            item.put("item_name", itemName);
            item.put("origin", emptyIfNull(triggerDate));
            item.put("action", emptyIfNull(pageName));
            item.put("channel_id", emptyIfNull(triggerPage));
            item.put("channel_name", emptyIfNull(pagePosition));
            item.put("channel_pos", emptyIfNull(triggerPosition));
            item.put("column_id", emptyIfNull(receiveRewardsType));
            item.put("column_name", emptyIfNull(contentId));
            item.put("column_pos", emptyIfNull(contentName));
            item.put("content_id", emptyIfNull(contentPos));
            item.put("content_name", emptyIfNull(content_type));
            item.put("content_pos", emptyIfNull(itemPos));
            item.put("content_type", emptyIfNull(activityId));
            item.put("trigger_time", DateUtils.currentTimestamp());
            item.put("triggerDate", DateUtils.currentDateTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent("actToastOperation", item);
    }

    /**
     * Sends the same actToastOperation event but with caller-supplied book id and name. Parameter
     * names again differ from keys: pagePosition fills channel_id, triggerPage channel_name, and
     * the rest follow in order through actSourceId, which fills content_type.
     */
    public void trackActToastOperation(String bookId, String bookName, String triggerDate, String pageName,
                                       String pagePosition, String triggerPage, String receiveRewardsType, String contentId,
                                       String contentName, String contentPos, String content_type, String itemPos, String activityId, String actSourceId) {
        JSONObject item = new JSONObject();
        try {
            item.put("item_id", emptyIfNull(bookId));
            item.put("item_name", emptyIfNull(bookName));
            item.put("origin", emptyIfNull(triggerDate));
            item.put("action", emptyIfNull(pageName));
            item.put("channel_id", emptyIfNull(pagePosition));
            item.put("channel_name", emptyIfNull(triggerPage));
            item.put("channel_pos", emptyIfNull(receiveRewardsType));
            item.put("column_id", emptyIfNull(contentId));
            item.put("column_name", emptyIfNull(contentName));
            item.put("column_pos", emptyIfNull(contentPos));
            item.put("content_id", emptyIfNull(content_type));
            item.put("content_name", emptyIfNull(itemPos));
            item.put("content_pos", emptyIfNull(activityId));
            item.put("content_type", emptyIfNull(actSourceId));
            item.put("trigger_time", DateUtils.currentTimestamp());
            item.put("triggerDate", DateUtils.currentDateTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent("actToastOperation", item);
    }

    /**
     * Maps null and empty text to an empty string and returns anything else unchanged. It is used
     * before put because org.json removes a key when its value is null, so a null would make the
     * key vanish from the event instead of arriving empty.
     */
    public static String emptyIfNull(String text) {
        return TextUtils.isEmpty(text) ? "" : text;
    }

    /**
     * Reports a tap on a list item. Only item_id and item_name pass through emptyIfNull, so other
     * null arguments leave their keys out. triggerDate is the send time, while trigger_time is
     * whatever the caller passes.
     */
    public void trackItemClick(String bookId, String bookName, boolean is_bookshelf, String origin, String triggerPage,
                String channelId, String channelName, String channelPos, String columnId, String columnName
            , String columnPos, String contentId, String contentName, String contentPos, String contentType
            , String triggerTime, String layerId) {
        JSONObject item = new JSONObject();
        try {
            item.put("is_bookshelf", is_bookshelf);
            item.put("item_id", emptyIfNull(bookId));
            item.put("item_name", emptyIfNull(bookName));
            item.put("origin", origin);
            item.put("action", triggerPage);
            item.put("channel_id", channelId);
            item.put("channel_name", channelName);
            item.put("channel_pos", channelPos);
            item.put("column_id", columnId);
            item.put("column_name", columnName);
            item.put("column_pos", columnPos);
            item.put("content_id", contentId);
            item.put("content_name", contentName);
            item.put("content_pos", contentPos);
            item.put("content_type", contentType);
            item.put("trigger_time", triggerTime);
            item.put("layerId", layerId);
            item.put("triggerDate", DateUtils.currentDateTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String eventName = "itemClick";
        // Content type 37 renames the event to PlayletitemClick and also sends it to
        // StatisticsManager; any other type goes only to the SDK as itemClick.
        if(TextUtils.equals("37", contentType)){
            HashMap<String, String> eventMap = JsonUtils.jsonToMap(item);
            eventName = "PlayletitemClick";
            StatisticsManager.getInstance().reportEvent(eventName, eventMap,"");
        }
        trackEvent(eventName, item);
    }

    /**
     * Show counterpart of trackItemClick with the same keys; content type 37 becomes
     * PlayletitemShow and is also reported to StatisticsManager.
     */
    public void trackItemShow(String bookId, String bookName, boolean is_bookshelf, String origin, String triggerPage,
                String channelId, String channelName, String channelPos, String columnId, String columnName
            , String columnPos, String contentId, String contentName, String contentPos, String contentType
            , String triggerTime, String layerId) {
        JSONObject item = new JSONObject();
        try {
            item.put("is_bookshelf", is_bookshelf);
            item.put("item_id", emptyIfNull(bookId));
            item.put("item_name", emptyIfNull(bookName));
            item.put("origin", origin);
            item.put("action", triggerPage);
            item.put("channel_id", channelId);
            item.put("channel_name", channelName);
            item.put("channel_pos", channelPos);
            item.put("column_id", columnId);
            item.put("column_name", columnName);
            item.put("column_pos", columnPos);
            item.put("content_id", contentId);
            item.put("content_name", contentName);
            item.put("content_pos", contentPos);
            item.put("content_type", contentType);
            item.put("trigger_time", triggerTime);
            item.put("layerId", layerId);
            item.put("triggerDate", DateUtils.currentDateTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String eventName = "itemShow";
        if(TextUtils.equals("37", contentType)){
            HashMap<String, String> eventMap = JsonUtils.jsonToMap(item);
            eventName = "PlayletitemShow";
            StatisticsManager.getInstance().reportEvent(eventName, eventMap,"");
        }
        trackEvent(eventName, item);
    }

    /**
     * 短剧订购展示埋点
     */
    public void trackPlayletOrderShow(String item_id, String item_name, String chapter_id, int chapter_number, int price_pos,
                                     int price_number, boolean isVip, String hdid, String hdname, double amount, String product_id, String product_id2, String cz_id,
                                     String coins, String award_bonus, String service_type) {
        // The base is layered: a re-parsed copy of the current info, then
        // OfficialAccountTracker.copyJson with extraInfo, which trackPlayletOrderClick and
        // trackCzHddj store; the book's readerFrom JSON is used only if the result is still null.
        try {
            JSONObject item = null;
            if (OfficialAccountTracker.currentInfo != null){
                item = new JSONObject(OfficialAccountTracker.currentInfo.toString());
            }
            if (OfficialAccountTracker.extraInfo != null){
                item = OfficialAccountTracker.copyJson(item, OfficialAccountTracker.extraInfo);
            }
            if (item == null){
                item = getReaderFromJson(item_id, 0);
            }
            item.put("item_id", item_id);
            item.put("item_name", item_name);
            item.put("chapter_id", chapter_id);
            item.put("chapter_number", chapter_number);
            // isVip selects the subscription tier label plus service_type; otherwise the recharge
            // tier label plus coins, award_bonus and amount. coins and award_bonus are parsed as
            // int: "120" becomes 120, empty text is skipped, and text that is not a whole number
            // throws NumberFormatException, caught below, so no event is sent.
            if (isVip){
                item.put("price_type", "订阅档位");
                item.put("service_type", service_type);
            }else{
                item.put("price_type", "充值档位");
                if(!TextUtils.isEmpty(coins)){
                    item.put("coins", Integer.parseInt(coins));
                }
                if(!TextUtils.isEmpty(award_bonus)){
                    item.put("award_bonus", Integer.parseInt(award_bonus));
                }
                item.put("amount", amount);
            }
            item.put("price_pos", price_pos);
            item.put("price_number", price_number);
            // product_id is sent under operate_id and product_id2 under product_id.
            item.put("operate_id", product_id);
            item.put("product_id", product_id2);
            item.put("cz_id", cz_id);
            item.put("hdid", hdid);
            item.put("hdname", hdname);
            // StatisticsManager receives the map before the SDK receives the event.
            HashMap<String, String> eventMap = JsonUtils.jsonToMap(item);
            StatisticsManager.getInstance().reportEvent("playletorder_show", eventMap,"");
            trackEvent("playletorder_show", item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 短剧订购点击埋点
     */
    public void trackPlayletOrderClick(String item_id, String item_name, String chapter_id, int chapter_number, int price_pos,
                                     int price_number, boolean isVip, String hdid, String hdname, double amount, String product_id, String product_id2, String cz_id,
                                     String coins, String award_bonus, String service_type) {
        // Click counterpart of trackPlayletOrderShow; its base is only the current-info copy or
        // the book's readerFrom JSON, without merging extraInfo.
        try {
            JSONObject item = null;
            if (OfficialAccountTracker.currentInfo != null){
                item = new JSONObject(OfficialAccountTracker.currentInfo.toString());
            }
            if (item == null){
                item = getReaderFromJson(item_id, 0);
            }
            item.put("item_id", item_id);
            item.put("item_name", item_name);
            item.put("chapter_id", chapter_id);
            item.put("chapter_number", chapter_number);
            if (isVip){
                item.put("price_type", "订阅档位");
                item.put("service_type", service_type);
            }else{
                item.put("price_type", "充值档位");
                if(!TextUtils.isEmpty(coins)){
                    item.put("coins", Integer.parseInt(coins));
                }
                if(!TextUtils.isEmpty(award_bonus)){
                    item.put("award_bonus", Integer.parseInt(award_bonus));
                }
                item.put("amount", amount);
            }
            item.put("price_pos", price_pos);
            item.put("price_number", price_number);
            item.put("operate_id", product_id);
            item.put("product_id", product_id2);
            item.put("cz_id", cz_id);
            item.put("hdid", hdid);
            item.put("hdname", hdname);
            // The finished object is stored as OfficialAccountTracker.extraInfo, so later
            // trackPlayletOrderShow, trackRechargeResult and trackPayResult calls merge these
            // order fields into their own events; the stored object is the same one sent below.
            OfficialAccountTracker.extraInfo = item;
            HashMap<String, String> eventMap = JsonUtils.jsonToMap(item);
            StatisticsManager.getInstance().reportEvent("playletorder_click", eventMap,"");
            trackEvent("playletorder_click", item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports czhdbg from a copy of the current info plus the recharge offer fields; cz_coins and
     * cz_bonus stay text here. Unlike trackCzHddj it leaves extraInfo untouched.
     */
    public void trackCzHdbg(String cz_hdid, String cz_hdname, String cz_layerid, String czId,
                            String cz_coins, String cz_bonus, double amount) {
        try {
            JSONObject item = OfficialAccountTracker.getCurrentInfoCopy();
            item.put("cz_hdid", cz_hdid);
            item.put("cz_hdname", cz_hdname);
            item.put("cz_layerid", cz_layerid);
            item.put("cz_id", czId);
            item.put("cz_coins", cz_coins);
            item.put("cz_bonus", cz_bonus);
            item.put("amount", amount);
            HashMap<String, String> eventMap = JsonUtils.jsonToMap(item);
            StatisticsManager.getInstance().reportEvent("czhdbg", eventMap,"");
            trackEvent("czhdbg", item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same keys as trackCzHdbg under czhddj; it also stores the object as extraInfo, replacing
     * whatever trackPlayletOrderClick stored, for the result events that merge it.
     */
    public void trackCzHddj(String cz_hdid, String cz_hdname, String cz_layerid, String czId,
                            String cz_coins, String cz_bonus, double amount) {
        try {
            JSONObject item = OfficialAccountTracker.getCurrentInfoCopy();
            item.put("cz_hdid", cz_hdid);
            item.put("cz_hdname", cz_hdname);
            item.put("cz_layerid", cz_layerid);
            item.put("cz_id", czId);
            item.put("cz_coins", cz_coins);
            item.put("cz_bonus", cz_bonus);
            item.put("amount", amount);
            OfficialAccountTracker.extraInfo = item;
            HashMap<String, String> eventMap = JsonUtils.jsonToMap(item);
            StatisticsManager.getInstance().reportEvent("czhddj", eventMap,"");
            trackEvent("czhddj", item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports sub_rechargeresult for a purchase on the same layered base as trackPlayletOrderShow.
     * Some keys differ from parameter names: cz_name fills cz_id, type fills sub_type and czcode
     * fills service_type. The puts below overwrite any same-named keys merged from extraInfo.
     */
    public void trackRechargeResult(String bookId, int result, double amount, String orderid, int coins,
                                    int award_bonus, String cz_name, String product_id, String hdid, String hdname, String czcode, String type) {
        try {
            JSONObject item = null;
            if (OfficialAccountTracker.currentInfo != null){
                item = new JSONObject(OfficialAccountTracker.currentInfo.toString());
            }
            if (OfficialAccountTracker.extraInfo != null){
                item = OfficialAccountTracker.copyJson(item, OfficialAccountTracker.extraInfo);
            }
            if (item == null){
                item = getReaderFromJson(bookId, 0);
            }
            item.put("result", result);
            item.put("amount", amount);
            item.put("orderid", orderid);
            item.put("coins", coins);
            item.put("award_bonus", award_bonus);
            item.put("cz_id", cz_name);
            item.put("product_id", product_id);
            item.put("hdid", hdid);
            item.put("hdname", hdname);
            item.put("sub_type", type);
            item.put("service_type", czcode);
            HashMap<String, String> eventMap = JsonUtils.jsonToMap(item);
            StatisticsManager.getInstance().reportEvent("sub_rechargeresult", eventMap,"");
            trackEvent("sub_rechargeresult", item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports czjg for a payment result. action defaults to 2 only on the current-info copy,
     * before extraInfo is merged, so a base built only from extraInfo or readerFrom keeps its own
     * action or none. pagePosition goes to type, detailName to sku_type and desc to error_desc,
     * while the desc key holds fixed text.
     */
    public void trackPayResult(String bookId, int result, double amount, String orderid, String googleCode,
                               String coins, String bonus, double real_recharge, String desc
            , String czcode, String triggerDate, String pagePosition
            , String detailName) {
        try {
            JSONObject item = null;
            if (OfficialAccountTracker.currentInfo != null){
                item = new JSONObject(OfficialAccountTracker.currentInfo.toString());
                if (TextUtils.isEmpty(item.optString("action"))){
                    item.put("action", "2");
                }
            }
            if (OfficialAccountTracker.extraInfo != null){
                item = OfficialAccountTracker.copyJson(item, OfficialAccountTracker.extraInfo);
            }
            if (item == null){
                item = getReaderFromJson(bookId, 0);
            }
            item.put("result", result);
            item.put("amount", amount);
            item.put("type", pagePosition);
            item.put("sku_type", detailName);
            item.put("orderid", orderid);
            item.put("google_code", googleCode);
            item.put("error_desc", desc);
            item.put("desc", "Google Pay");
            item.put("coins", coins);
            item.put("bonus", bonus);
            item.put("real_recharge", real_recharge);
            item.put("czcode", czcode);
            // triggerDate is the caller's value here, not the current time set by most other
            // events.
            item.put("triggerDate", triggerDate);
            trackEvent("czjg", item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports checkRestore on a base of the current-info copy or the readerFrom JSON, without
     * extraInfo; pagePosition is sent as sku_type and originPage under its own name.
     */
    public void trackCheckRestore(String bookId, int result, double amount, String orderid, String googleCode,
                               String coins, String bonus, double real_recharge, String desc
            , String czcode, String triggerDate, String pagePosition
            , String originPage) {
        try {
            JSONObject item = null;
            if (OfficialAccountTracker.currentInfo != null){
                item = new JSONObject(OfficialAccountTracker.currentInfo.toString());
            }
            if (item == null){
                item = getReaderFromJson(bookId, 0);
            }
            item.put("result", result);
            item.put("amount", amount);
            item.put("orderid", orderid);
            item.put("google_code", googleCode);
            item.put("error_desc", desc);
            item.put("desc", "Google Pay");
            item.put("coins", coins);
            item.put("bonus", bonus);
            item.put("real_recharge", real_recharge);
            item.put("czcode", czcode);
            item.put("originPage", originPage);
            item.put("triggerDate", triggerDate);
            item.put("sku_type", pagePosition);
            trackEvent("checkRestore", item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports readplayletQuit with chapter details on top of the book's readerFrom JSON.
     * reading_duration is readingDuration cast to int with no unit change, and is_first_time_read
     * reads isFirstBook.
     */
    public void trackReadPlayletQuit(String bookId, String bookName, String chapterId, int chapterNumber,
                                     String chapterName, int chapterWordNumber, String serialStatus,
                                    boolean itemIsFirstRead, boolean chapterIsFirstRead, int readChapterNumber
            , String buyWay, long readingDuration) {
        try {
            // chapterId must be numeric text; a null or non-numeric value throws
            // NumberFormatException, which the catch below swallows, and the event is skipped.
            JSONObject item = getReaderFromJson(bookId, Long.parseLong(chapterId));
            item.put("item_id", emptyIfNull(bookId));
            item.put("item_name", emptyIfNull(bookName));
            item.put("chapter_id", chapterId);
            item.put("chapter_number", chapterNumber);
            item.put("chapter_name", chapterName);
            item.put("chapter_word_number", chapterWordNumber);
            item.put("serial_status", serialStatus);
            item.put("item_is_first_read", itemIsFirstRead);
            item.put("chapter_is_first_read", chapterIsFirstRead);
            item.put("is_first_time_read", AppPreferences.getInstance().isFirstBook());
            item.put("read_chapter_number", readChapterNumber);
            item.put("buy_way", buyWay);
            item.put("reading_duration", (int) readingDuration);
            // Reader events default action to 2 when the stored readerFrom JSON carries none.
            if (TextUtils.isEmpty(item.optString("action"))){
                item.put("action", "2");
            }
            HashMap<String, String> eventMap = JsonUtils.jsonToMap(item);
            // StatisticsManager is sent the map first, then the SDK the same object.
            StatisticsManager.getInstance().reportEvent("readplayletQuit", eventMap,"");
            trackEvent("readplayletQuit", item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports readplayletEnd. is_pull is derived from the column_pos stored in the book's
     * readerFrom JSON, and is_first_time_read here reads isFirstPlaylet.
     */
    public void trackReadPlayletEnd(String bookId, String bookName, String chapterId, int chapterNumber, String chapterName,
                                    int chapterWordNumber, String enterWay, String serialStatus, boolean itemIsFirstRead,
                                    boolean chapterIsFirstRead, String buyWay, String payWay) {
        try {
            JSONObject item = getReaderFromJson(bookId, Long.parseLong(chapterId));
            item.put("item_id", emptyIfNull(bookId));
            item.put("item_name", emptyIfNull(bookName));
            item.put("chapter_id", chapterId);
            item.put("chapter_number", chapterNumber);
            item.put("chapter_name", chapterName);
            item.put("chapter_word_number", chapterWordNumber);
            item.put("enter_way", enterWay);
            item.put("serial_status", serialStatus);
            item.put("item_is_first_read", itemIsFirstRead);
            item.put("chapter_is_first_read", chapterIsFirstRead);
            item.put("is_first_time_read", AppPreferences.getInstance().isFirstPlaylet());
            item.put("buy_way", buyWay);
            item.put("pay_way", payWay);
            item.optString("origin");
            // column_pos values 31, 32, 35 and 50 and the two fixed init_book texts set is_pull
            // true; any other value, including a missing key that optString returns as empty text,
            // gives false. Example: 35 gives true, 33 gives false.
            String receiveRewardsType = item.optString("column_pos");
            boolean isPull = false;
            if ("31".equals(receiveRewardsType)
                    || "35".equals(receiveRewardsType)) {
                isPull = true;
            } else if ("32".equals(receiveRewardsType)
                    || "init_book_precision_des".equals(receiveRewardsType)) {
                isPull = true;
            } else if ("50".equals(receiveRewardsType)) {
                isPull = true;
            } else if ("init_book_channale_des".equals(receiveRewardsType)) {
                isPull = true;
            } else {
                isPull = false;
            }
            item.put("is_pull", isPull);
            if (TextUtils.isEmpty(item.optString("action"))){
                item.put("action", "2");
            }
            // The map is built before triggerDate is added, so StatisticsManager gets the event
            // without triggerDate while the SDK gets it with.
            HashMap<String, String> eventMap = JsonUtils.jsonToMap(item);
            StatisticsManager.getInstance().reportEvent("readplayletEnd", eventMap,"");
            item.put("triggerDate", DateUtils.currentDateTime());
            trackEvent("readplayletEnd", item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Begin counterpart of trackReadPlayletEnd with the same is_pull rule; it reads isFirstBook
     * and sends to the SDK before StatisticsManager, whose map again lacks triggerDate.
     */
    public void trackReadPlayletBegin(String bookId, String bookName, String chapterId, int chapterNumber, String chapterName,
                                      int chapterWordNumber, String enterWay, String serialStatus, boolean itemIsFirstRead
            , boolean chapterIsFirstRead, String buyWay, String payWay) {
        try {
            JSONObject item = getReaderFromJson(bookId, Long.parseLong(chapterId));
            item.put("item_id", emptyIfNull(bookId));
            item.put("item_name", emptyIfNull(bookName));
            item.put("chapter_id", chapterId);
            item.put("chapter_number", chapterNumber);
            item.put("chapter_name", chapterName);
            item.put("chapter_word_number", chapterWordNumber);
            item.put("enter_way", enterWay);
            item.put("serial_status", serialStatus);
            item.put("item_is_first_read", itemIsFirstRead);
            item.put("chapter_is_first_read", chapterIsFirstRead);
            item.put("is_first_time_read", AppPreferences.getInstance().isFirstBook());
            item.put("buy_way", buyWay);
            item.put("pay_way", payWay);
            item.optString("origin");
            String receiveRewardsType = item.optString("column_pos");
            boolean isPull = false;
            if ("31".equals(receiveRewardsType)
                    || "35".equals(receiveRewardsType)) {
                isPull = true;
            } else if ("32".equals(receiveRewardsType)
                    || "init_book_precision_des".equals(receiveRewardsType)) {
                isPull = true;
            } else if ("50".equals(receiveRewardsType)) {
                isPull = true;
            } else if ("init_book_channale_des".equals(receiveRewardsType)) {
                isPull = true;
            } else {
                isPull = false;
            }
            item.put("is_pull", isPull);
            if (TextUtils.isEmpty(item.optString("action"))){
                item.put("action", "2");
            }
            HashMap<String, String> eventMap = JsonUtils.jsonToMap(item);
            item.put("triggerDate", DateUtils.currentDateTime());
            trackEvent("readplayletBegin", item);
            StatisticsManager.getInstance().reportEvent("readplayletBegin", eventMap,"");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends caller-built properties unchanged. The null check matters because trackEvent calls
     * data.toString() for its log line before its try block.
     */
    public void trackRawEvent(String eventName, JSONObject data) {
        if (data == null) {
            return;
        }
        try {
            trackEvent(eventName, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Final sink for the events built in this class. It drops everything while trackingEnabled is
     * false and, after logging, skips a null or empty event name without sending; SDK exceptions
     * are caught and printed.
     */
    public final void trackEvent(String eventName, JSONObject data) {
        if (!trackingEnabled) {
            return;
        }
        ALog.printDebug("SensorLog_", "  event=" + eventName + "; json= " + data.toString());
        try {
            if (!TextUtils.isEmpty(eventName)) {
                SensorsDataAPI.sharedInstance().track(eventName, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动埋点
     *
     * @param is_first_time_launch        是否首次打开
     * @param is_resume                   是否从后台恢复
     * @param is_push                     是否有通知参与
     * @param application_notify_title    通知标题
     * @param application_notify_contents 通知id
     */
    public void trackAppStart(boolean is_first_time_launch, boolean is_resume, boolean is_push, String application_notify_title, String application_notify_contents) {
        // push_title and push_id leave the event when their arguments are null, since put with
        // null removes the key.
        JSONObject item = new JSONObject();
        try {
            item.put("is_first_time", is_first_time_launch);
            item.put("resume_from_background", is_resume);
            //是否有通知参与
            item.put("is_push", is_push);
            item.put("push_title", application_notify_title);
            item.put("push_id", application_notify_contents);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String eventName = "appStart";
        trackEvent(eventName, item);
    }

    /**
     * splash carries no properties of its own; only the registered super properties go with it.
     */
    public void trackSplash() {
        String eventName = "splash";
        trackEvent(eventName, new JSONObject());
    }

    /**
     * Parameter names differ from keys: action is the end_way, title the ads_id and id the
     * view_duration, sent as a long.
     */
    public void trackSplashEnd(String action, String title, long id) {
        String eventName = "splashEnd";
        JSONObject item = new JSONObject();
        try {
            item.put("end_way", action);
            item.put("ads_id", title);
            item.put("view_duration", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, item);
    }

    /**
     * Keys for chargeStatus: orderId fills coins, type fills bonus, useCoupon fills msg and
     * productId fills sku_type.
     */
    public void trackChargeStatus(int status, double amount, String orderId, String type, String useCoupon, String productId) {
        try {
            JSONObject item = new JSONObject();
            item.put("status", status);
            item.put("amount", amount);
            item.put("coins", orderId);
            item.put("bonus", type);
            item.put("msg", useCoupon);
            item.put("sku_type", productId);
            trackEvent("chargeStatus", item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each notification argument goes under a push_ key, with the action URL under link_url.
     */
    public void trackPushClick(String applicationNotifyTitle, String applicationNotifyId, String nextReadId,
                               String applicationNotifyContents, String applicationNotifyAction,
                               String applicationNotifyActionUrl, String applicationNotifyShowType) {
        JSONObject item = new JSONObject();
        try {
            item.put("push_title", applicationNotifyTitle);
            item.put("push_id", applicationNotifyId);
            item.put("push_resource_id", nextReadId);
            item.put("push_content", applicationNotifyContents);
            item.put("push_type", applicationNotifyAction);
            item.put("link_url", applicationNotifyActionUrl);
            item.put("push_target_type", applicationNotifyShowType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String eventName = "pushClick";
        trackEvent(eventName, item);
    }

    /**
     * Book-only wrapper: empty channel ids, a zero content id and the pullBook event.
     */
    public void trackPullBook(String bookId, int result, String orderName, String orderDescription) {
        trackPullResult(bookId, result, orderName, orderDescription, "", 0, "", false);
    }

    /**
     * isSkits picks pullSkits or pullBook; channel and content ids are left empty or zero.
     */
    public void trackPullSkitsOrBook(String skitsId, int result, String orderName, String orderDescription, boolean isSkits) {
        trackPullResult(skitsId, result, orderName, orderDescription, "", 0, "", isSkits);
    }

    /**
     * Builds the pull-result event. pullChid is written as mbid, mbid as mchid, and mcid as text,
     * so 0 becomes "0"; isSkitsType picks between the two event names.
     */
    public void trackPullResult(String bookId, int result, String orderName, String orderDescription, String pullChid, long mcid, String mbid, boolean isSkitsType) {
        try {
            JSONObject item = new JSONObject();
            item.put("pullResult", result);
            item.put("originLink", bookId);
            item.put("pullDesc", orderDescription);
            item.put("pullType", orderName);
            item.put("mbid", pullChid);
            item.put("mchid", mbid);
            item.put("mcid", "" + mcid);
            if (isSkitsType) {
                trackEvent("pullSkits", item);
            } else {
                trackEvent("pullBook", item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Banner广告展示埋点
     */
    public void trackAdBannerShow(String status, String ad_loc_id, String network_firm_id
            , String network_ecpm, String network_placement, String network_type, String content_id, int content_position) {
        // StatisticsManager and the SDK get the same keys: status as adStep, ad_loc_id as adId,
        // network_firm_id as desc, network_ecpm as actSourceId, placement and type as item_id and
        // item_name, content id and position as chapter_id and chapter_number.
        JSONObject item = new JSONObject();
        try {
            item.put("adStep", status);
            item.put("adId", ad_loc_id);
            item.put("desc", network_firm_id);
            item.put("actSourceId", network_ecpm);
            item.put("item_id", network_placement);
            item.put("item_name", network_type);
            item.put("chapter_id", content_id);
            item.put("chapter_number", content_position);
            StatisticsManager.getInstance().reportEvent("adbanner_show", JsonUtils.jsonToMap(item),"");
            trackEvent("adbanner_show", item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void trackAdFeedClick(String adtype, String status, String target_ad_request_id, String ad_loc_id) {
        // Reports an ad click to StatisticsManager as ad_feed_click and to the SDK as adFeedClick.
        // adtype, after one fixed network name is swapped for a fixed label, becomes adProduct;
        // status is the ad id, spelled adid in the map and adId in the JSON.
        String channelName = adtype;
        if ("Pangle".equals(channelName)) {
            channelName = "\u7a7f\u5c71\u7532";// "穿山甲"
        }
        try {
            JSONObject item = new JSONObject();
            item.put("adProduct", channelName);
            item.put("adId", status);
            item.put("appId", target_ad_request_id);
            item.put("play_location", ad_loc_id);

            HashMap<String, String> eventMap = new HashMap<>();
            eventMap.put("adid", status);
            eventMap.put("adProduct", channelName);
            eventMap.put("appId", target_ad_request_id);
            eventMap.put("play_location", ad_loc_id);
            StatisticsManager.getInstance().reportEvent("ad_feed_click", eventMap,null);
            trackEvent("adFeedClick", item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //信息流展示
    public void trackAdFeedShow(String adtype, String status, String target_ad_request_id, String ad_loc_id, String ad_pos) {
        // Nothing is reported unless both status and target_ad_request_id are non-empty. Here
        // status is the network name that may be relabelled and target_ad_request_id is the ad id.
        if (TextUtils.isEmpty(status) || TextUtils.isEmpty(target_ad_request_id)) {
            return;
        }
        String channelName = status;
        if ("Pangle".equals(channelName)) {
            channelName = "\u7a7f\u5c71\u7532";// "穿山甲"
        }
        // StatisticsManager gets its map before the JSON for the SDK is built.
        HashMap<String, String> eventMap = new HashMap<>();
        eventMap.put("type", adtype);
        eventMap.put("adid", target_ad_request_id);
        eventMap.put("adProduct", channelName);
        eventMap.put("appId", ad_loc_id);
        eventMap.put("play_location", ad_pos);
        StatisticsManager.getInstance().reportEvent("ad_feed_show", eventMap,null);
        try {
            JSONObject item = new JSONObject();
            item.put("type", adtype);
            item.put("adProduct", channelName);
            item.put("adId", target_ad_request_id);
            item.put("appId", ad_loc_id);
            item.put("play_location", ad_pos);
            trackEvent("adFeedShow", item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //信息流加载
    public void trackAdFeedLoad(String adtype, String target_ad_request_id, String status, String ad_loc_id, String ad_pos) {
        // No empty checks here, so each argument reaches both reports as given. status is the ad
        // id and target_ad_request_id the network name, the opposite order to trackAdFeedShow's
        // parameters.
        HashMap<String, String> eventMap = new HashMap<>();
        eventMap.put("type", adtype);
        eventMap.put("adid", status);
        eventMap.put("adProduct", target_ad_request_id);
        eventMap.put("desc", ad_loc_id);
        eventMap.put("appId", ad_pos);
        StatisticsManager.getInstance().reportEvent("ad_feed_load", eventMap,null);
        try {
            JSONObject item = new JSONObject();
            item.put("type", adtype);
            item.put("adProduct", target_ad_request_id);
            item.put("adId", status);
            item.put("desc", ad_loc_id);
            item.put("appId", ad_pos);
            trackEvent("adFeedLoad", item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * adVideoLoad keys: adtype as type, ad_type1 as adProduct, status as adId,
     * target_ad_request_id as desc, ad_loc_id as appId, ad_pos as adapterName and
     * network_placement_id as play_location.
     */
    public void trackAdVideoLoad(String adtype, String ad_type1, String status, String target_ad_request_id, String ad_loc_id
            , String ad_pos, String network_placement_id) {
        try {
            JSONObject item = new JSONObject();
            item.put("type", adtype);
            item.put("adProduct", ad_type1);
            item.put("adId", status);
            item.put("desc", target_ad_request_id);
            item.put("appId", ad_loc_id);
            item.put("adapterName", ad_pos);
            item.put("play_location", network_placement_id);
            trackEvent("adVideoLoad", item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * adVideoPlay puts ad_loc_id under play_location, playCount under chapter_number, ad_pos under
     * chapter_id and network_placement_id under itemId.
     */
    public void trackAdVideoPlay(String adtype, String ad_type1, String status, String target_ad_request_id, String ad_loc_id
            , String network_placement_id, String ad_pos, int playCount) {
        try {
            JSONObject item = new JSONObject();
            item.put("type", adtype);
            item.put("adProduct", ad_type1);
            item.put("adId", status);
            item.put("desc", target_ad_request_id);
            item.put("play_location", ad_loc_id);
            item.put("chapter_number", playCount);
            item.put("chapter_id", ad_pos);
            item.put("itemId", network_placement_id);
            trackEvent("adVideoPlay", item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reward variant of the video keys: ad_pos goes to reward and network_placement_id to
     * play_location.
     */
    public void trackAdVideoPlayReward(String adtype, String ad_type1, String status, String target_ad_request_id, String ad_loc_id
            , String ad_pos, String network_placement_id) {
        try {
            JSONObject item = new JSONObject();
            item.put("type", adtype);
            item.put("adProduct", ad_type1);
            item.put("adId", status);
            item.put("desc", target_ad_request_id);
            item.put("appId", ad_loc_id);
            item.put("reward", ad_pos);
            item.put("play_location", network_placement_id);
            trackEvent("adVideoPlay", item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * playletad_show carries only the chapter and item ids; no base info is loaded.
     */
    public void trackPlayletAdShow(String item_id, String chapter_id, int chapter_number) {
        try {
            JSONObject item = new JSONObject();
            item.put("chapter_number", chapter_number);
            item.put("chapter_id", chapter_id);
            item.put("itemId", item_id);
            trackEvent("playletad_show", item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both reports carry the same four values, with snake_case keys for StatisticsManager and
     * camelCase keys for the SDK: ad_step, adid, desc and adapter_name match adStep, adId, desc
     * and adapterName.
     */
    public void trackAdScreenLoad(String status, String target_ad_request_id, String network_type, String network_ecpm) {
        try {
            HashMap<String, String> eventMap = new HashMap<>();
            eventMap.put("ad_step", status);
            eventMap.put("adid", target_ad_request_id);
            eventMap.put("desc", network_type);
            eventMap.put("adapter_name", network_ecpm);
            StatisticsManager.getInstance().reportEvent("ad_screen_load", eventMap,null);
            JSONObject item = new JSONObject();
            item.put("adStep", status);
            item.put("adId", target_ad_request_id);
            item.put("desc", network_type);
            item.put("adapterName", network_ecpm);
            trackEvent("adScreenLoad", item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds ad_loc_id as ad_page in the map and adPage in the JSON to the keys of
     * trackAdScreenLoad.
     */
    public void trackAdScreenShow(String status, String target_ad_request_id, String network_type, String network_ecpm, String ad_loc_id) {
        try {
            HashMap<String, String> eventMap = new HashMap<>();
            eventMap.put("ad_step", status);
            eventMap.put("adid", target_ad_request_id);
            eventMap.put("desc", network_type);
            eventMap.put("adapter_name", network_ecpm);
            eventMap.put("ad_page", ad_loc_id);
            StatisticsManager.getInstance().reportEvent("ad_screen_show", eventMap,null);
            JSONObject item = new JSONObject();
            item.put("adStep", status);
            item.put("adId", target_ad_request_id);
            item.put("desc", network_type);
            item.put("adapterName", network_ecpm);
            item.put("adPage", ad_loc_id);
            trackEvent("adScreenShow", item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * actSourceId is read from AppGlobals at call time, so it reflects whatever that global holds
     * when the ad loads; the int status goes out as a number.
     */
    public void trackAdInterstitialLoad(int status, String target_ad_request_id, String network_type, String network_ecpm) {
        try {
            JSONObject item = new JSONObject();
            item.put("adStep", status);
            item.put("adId", target_ad_request_id);
            item.put("desc", network_type);
            item.put("layerId", network_ecpm);
            item.put("actSourceId", AppGlobals.actSourceId);
            trackEvent("adInterstitialLoad", item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Show counterpart of trackAdInterstitialLoad with identical keys.
     */
    public void trackAdInterstitialShow(int status, String target_ad_request_id, String network_type, String network_ecpm) {
        try {
            JSONObject item = new JSONObject();
            item.put("adStep", status);
            item.put("adId", target_ad_request_id);
            item.put("desc", network_type);
            item.put("layerId", network_ecpm);
            item.put("actSourceId", AppGlobals.actSourceId);
            trackEvent("adInterstitialShow", item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Click event without a step or description; network_type goes to layerId.
     */
    public void trackAdInterstitialClick(String target_ad_request_id, String network_type) {
        try {
            JSONObject item = new JSONObject();
            item.put("adId", target_ad_request_id);
            item.put("layerId", network_type);
            item.put("actSourceId", AppGlobals.actSourceId);
            trackEvent("adInterstitialClick", item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parameter names differ from keys: item_id is sent as pageName, chapter_id as item_id, method
     * as chapter_id and need_show_ad as is_auto; trackClickUnlock and trackCloseUnlock use the
     * same mapping.
     */
    public void trackPvUnlock(String item_id, String chapter_id, String method, boolean need_show_ad) {
        try {
            JSONObject item = new JSONObject();
            item.put("pageName", item_id);
            item.put("item_id", chapter_id);
            item.put("chapter_id", method);
            item.put("is_auto", need_show_ad);
            trackEvent("pvUnlock", item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds clickWay as button_hint and adType as click_type to the pvUnlock mapping.
     */
    public void trackClickUnlock(String item_id, String chapter_id, String method, String clickWay, String adType, boolean need_show_ad) {
        try {
            JSONObject item = new JSONObject();
            item.put("pageName", item_id);
            item.put("item_id", chapter_id);
            item.put("chapter_id", method);
            item.put("button_hint", clickWay);
            item.put("click_type", adType);
            item.put("is_auto", need_show_ad);
            trackEvent("clickUnlock", item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same four keys as trackPvUnlock, under closeUnlock.
     */
    public void trackCloseUnlock(String item_id, String chapter_id, String method, boolean need_show_ad) {
        try {
            JSONObject item = new JSONObject();
            item.put("pageName", item_id);
            item.put("item_id", chapter_id);
            item.put("chapter_id", method);
            item.put("is_auto", need_show_ad);
            trackEvent("closeUnlock", item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The list is stored as the books value, bookName as sex and chapterId as is_success.
     */
    public void trackInBookLoading(List bookId, String bookName, boolean chapterId) {
        JSONObject item = new JSONObject();
        try {
            item.put("books", bookId);
            item.put("sex", bookName);
            item.put("is_success", chapterId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String eventName = "inBookLoading";
        trackEvent(eventName, item);
    }

    /**
     * The boolean is sent as text, "1" for true and "0" for false.
     */
    public void trackUniversalLinkMatched(boolean matched) {
        try {
            JSONObject item = new JSONObject();
            item.put("isUniversalLink", matched ? "1" : "0");
            trackEvent("IPUAMatched", item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares the IPUAMatched name with trackUniversalLinkMatched and adds status as type,
     * target_ad_request_id as msg and the int network_type as statusCode.
     */
    public void trackUniversalLinkResult(boolean matched, String status, String target_ad_request_id, int network_type) {
        try {
            JSONObject item = new JSONObject();
            item.put("isUniversalLink", matched ? "1" : "0");
            item.put("type", status);
            item.put("msg", target_ad_request_id);
            item.put("statusCode", network_type);
            trackEvent("IPUAMatched", item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The four email dialog events share this two-key shape and differ only in event name.
     */
    public void trackEmailDialogShow(String layerId, String actSourceId) {
        try {
            JSONObject item = new JSONObject();
            item.put("layerId", layerId);
            item.put("actSourceId", actSourceId);
            trackEvent("email_dialog_show", item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void trackEmailDialogClose(String layerId, String actSourceId) {
        try {
            JSONObject item = new JSONObject();
            item.put("layerId", layerId);
            item.put("actSourceId", actSourceId);
            trackEvent("email_dialog_close", item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void trackEmailSubmitSuccess(String layerId, String actSourceId) {
        try {
            JSONObject item = new JSONObject();
            item.put("layerId", layerId);
            item.put("actSourceId", actSourceId);
            trackEvent("email_submit_success", item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void trackEmailSubmitFail(String layerId, String actSourceId) {
        try {
            JSONObject item = new JSONObject();
            item.put("layerId", layerId);
            item.put("actSourceId", actSourceId);
            trackEvent("email_submit_fail", item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a JSON string instead of sending an event, so it does not check trackingEnabled.
     * notifySwitch is the cached screen type turned into text, and the dollar-prefixed keys hold
     * the OS release and manufacturer from Build; a JSONException leaves the keys set so far.
     */
    public String getDeviceInfoJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("notifySwitch", "" + DeviceInfoUtil.getCachedScreenType());
            jsonObject.put("$os_version", Build.VERSION.RELEASE);
            jsonObject.put("$manufacturer", Build.MANUFACTURER);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Reports readChapterBegin with the same base, action default and is_pull rule as the playlet
     * begin event, plus page_turning and font_size; it goes only to the SDK and has no
     * triggerDate. A null or non-numeric chapterId throws in Long.parseLong and skips the event.
     */
    public void trackReadChapterBegin(String bookId, String bookName, String chapterId, int chapterNumber, String chapterName,
                                      int chapterWordNumber, String enterWay, String serialStatus, boolean itemIsFirstRead
            , boolean chapterIsFirstRead, String buyWay, String payWay, String pageTurning, int fontSize) {
        try {
            JSONObject item = getReaderFromJson(bookId, Long.parseLong(chapterId));
            item.put("item_id", emptyIfNull(bookId));
            item.put("item_name", emptyIfNull(bookName));
            item.put("chapter_id", chapterId);
            item.put("chapter_number", chapterNumber);
            item.put("chapter_name", chapterName);
            item.put("chapter_word_number", chapterWordNumber);
            item.put("enter_way", enterWay);
            item.put("serial_status", serialStatus);
            item.put("item_is_first_read", itemIsFirstRead);
            item.put("chapter_is_first_read", chapterIsFirstRead);
            item.put("is_first_time_read", AppPreferences.getInstance().isFirstBook());
            item.put("buy_way", buyWay);
            item.put("pay_way", payWay);
            item.put("page_turning", pageTurning);
            item.put("font_size", fontSize);
            item.optString("origin");
            String receiveRewardsType = item.optString("column_pos");
            boolean isPull = false;
            if ("31".equals(receiveRewardsType)
                    || "35".equals(receiveRewardsType)) {
                isPull = true;
            } else if ("32".equals(receiveRewardsType)
                    || "init_book_precision_des".equals(receiveRewardsType)) {
                isPull = true;
            } else if ("50".equals(receiveRewardsType)) {
                isPull = true;
            } else if ("init_book_channale_des".equals(receiveRewardsType)) {
                isPull = true;
            } else {
                isPull = false;
            }
            item.put("is_pull", isPull);
            if (TextUtils.isEmpty(item.optString("action"))){
                item.put("action", "2");
            }
            String eventName = "readChapterBegin";
            trackEvent(eventName, item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void trackReadChapterEnd(String bookId, String bookName, long chapterId, int chapterNumber, String chapterName,
                                    int chapterWordNumber, String serialStatus, boolean itemIsFirstRead
            , boolean chapterIsFirstRead, String buyWay, String payWay, String pageTurning, int fontSize, long readingDuration) {
        // chapterId arrives as a long, so no parsing is needed and chapter_id is sent as a number.
        // The JSONException catch does not stop the send: the event goes out with the keys set
        // before any failure.
        JSONObject item = getReaderFromJson(bookId, chapterId);
        try {
            item.put("item_id", emptyIfNull(bookId));
            item.put("item_name", emptyIfNull(bookName));
            item.put("chapter_id", chapterId);
            item.put("chapter_number", chapterNumber);
            item.put("chapter_name", chapterName);
            item.put("chapter_word_number", chapterWordNumber);
            item.put("serial_status", serialStatus);
            item.put("item_is_first_read", itemIsFirstRead);
            item.put("chapter_is_first_read", chapterIsFirstRead);
            item.put("is_first_time_read", AppPreferences.getInstance().isFirstBook());
            // The cast to int applies before the division, taking milliseconds in and whole
            // seconds out: 65400 becomes 65.
            item.put("reading_duration", (int) readingDuration / 1000);
            item.put("buy_way", buyWay);
            item.put("pay_way", payWay);
            item.put("page_turning", pageTurning);
            item.put("font_size", fontSize);
            if (TextUtils.isEmpty(item.optString("action"))){
                item.put("action", "2");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String eventName = "readChapterEnd";
        trackEvent(eventName, item);
    }

    /**
     * Reports readNovelQuit with reading progress and layout settings; like readChapterEnd it
     * turns milliseconds into whole seconds, so 125000 becomes 125.
     */
    public void trackReadNovelQuit(String bookId, String bookName, String chapterId, int chapterNumber, String chapterName, int chapterWordNumber,
                                    String serialStatus,
                                    boolean itemIsFirstRead, boolean chapterIsFirstRead, int readChapterNumber
            , String buyWay, int rateOfProgress, String pageTurning, int fontSize, long readingDuration) {
        try {
            JSONObject item = getReaderFromJson(bookId, Long.parseLong(chapterId));
            item.put("item_id", emptyIfNull(bookId));
            item.put("item_name", emptyIfNull(bookName));
            item.put("chapter_id", chapterId);
            item.put("chapter_number", chapterNumber);
            item.put("chapter_name", chapterName);
            item.put("chapter_word_number", chapterWordNumber);
            item.put("serial_status", serialStatus);
            item.put("item_is_first_read", itemIsFirstRead);
            item.put("chapter_is_first_read", chapterIsFirstRead);
            item.put("is_first_time_read", AppPreferences.getInstance().isFirstBook());
            item.put("read_chapter_number", readChapterNumber);
            item.put("buy_way", buyWay);
            item.put("rate_of_progress", rateOfProgress);
            item.put("page_turning", pageTurning);
            item.put("font_size", fontSize);
            item.put("reading_duration", (int) readingDuration / 1000);
            if (TextUtils.isEmpty(item.optString("action"))){
                item.put("action", "2");
            }
            String eventName = "readNovelQuit";
            trackEvent(eventName, item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads a book's base properties from the readerFrom JSON text saved on its BookInfo row. A
     * null or empty bookId, a missing row, a null readerFrom or text that fails to parse each
     * yield a new empty object, never null. Each call returns a fresh object, so callers can add
     * keys without touching the stored text.
     */
    public static JSONObject getReaderFromJson(String bookId, long chapterId) {
        if(TextUtils.isEmpty(bookId)){
            return new JSONObject();
        }
        JSONObject item = null;
        BookInfo bookInfo = BookDbHelper.getBookInfo(AppGlobals.getAppContext(), bookId);
        if (bookInfo != null) {
            try {
                if (bookInfo.readerFrom != null) {
                    item = new JSONObject(bookInfo.readerFrom);
                } else {
                    item = new JSONObject();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (item == null) {
            item = new JSONObject();
        }
        return item;
    }

}
