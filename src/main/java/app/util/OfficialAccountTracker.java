/*
 * Keeps the tracking fields of the current event in the static JSONObject currentInfo.
 * setEventInfo replaces it wholesale, while setCurrentInfo, updatePageInfo and putCurrentValue
 * edit or rebuild it. setCurrentInfo draws on a per-page entry in infoMap, but only when
 * checkAndClear finds that page key, and a visit to the shelf page clears currentInfo first.
 * Readers such as getGhType, getCurrentPageName, getCurrentInfoCopy and mergeCurrentInfo turn the
 * state into strings, copies or HashMap parameter sets, and the conversion helpers store each
 * value in its string form. No locking guards these static fields.
 */
package app.util;

import android.text.TextUtils;

import com.tormedex.fragment.main.MainShelfFragment;
import com.tormedex.lib.utils.ALog;
import com.iss.app.IssActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import app.main.tab.BaseFragment;

/**
 * desc   : 公众号追踪者，保存当前事件的追踪字段
 */
public abstract class OfficialAccountTracker {

    /**
     * Saved tracking JSON per page key. checkAndClear tests membership and setCurrentInfo casts
     * entries to JSONObject, so a value of any other type throws inside that method's try and is
     * only logged.
     */
    public static HashMap infoMap;

    public static JSONObject extraInfo;

    /**
     * Tracking fields of the current event; null means there are none, and every reader here
     * checks for null before using it.
     */
    public static JSONObject currentInfo;

    /**
     * Returns gh_type only when it is stored as a String. A missing key makes get throw
     * JSONException, which is printed; that case, a non-string value and a null currentInfo all
     * yield the empty string.
     */
    public static String getGhType() {
        String ghType = "";
        if (currentInfo != null) {
            try {
                Object value = currentInfo.get("gh_type");
                if (value != null && value instanceof String) {
                    ghType = (String) value;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return ghType;
    }

    /**
     * Adds gh_pi, gh_ps and gh_pn to info in place and never overwrites keys already there. pi and
     * ps stay empty for objects that are neither IssActivity nor BaseFragment, while gh_pn is
     * always the runtime simple class name. A null info returns null, and a null object returns
     * info unchanged.
     */
    public static JSONObject appendPageInfo(Object object, JSONObject info) {
        if (info == null) {
            return null;
        }

        if (object != null) {
            try {
                String pi = "";
                String ps = "";

                if (object instanceof IssActivity) {
                    pi = ((IssActivity) object).getPI();
                    ps = ((IssActivity) object).getPS();
                } else if (object instanceof BaseFragment) {
                    pi = ((BaseFragment) object).getPI();
                    ps = ((BaseFragment) object).getPS();
                }

                //页面
                if (!info.has("gh_pi")) {
                    info.put("gh_pi", pi);
                }
                if (!info.has("gh_ps")) {
                    info.put("gh_ps", ps);
                }
                if (!info.has("gh_pn")) {
                    String className = object.getClass().getSimpleName();
                    info.put("gh_pn", className);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return info;
    }

    /**
     * Parses json and puts each key into map as its optString value, so numbers and nested objects
     * arrive as text and replace any existing entry. For example map {a=1} with json
     * {"a":2,"b":true} becomes {a="2", b="true"}. A parse failure is printed and the map comes
     * back unchanged, never null.
     */
    public static HashMap mergeJson(HashMap map, String json) {
        if (map == null) {
            map = new HashMap();
        }

        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                Iterator<String> it = jsonObject.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    if (!TextUtils.isEmpty(key) && map.containsKey(key)) {
                        map.remove(key);
                    }
                    map.put(key, jsonObject.optString(key));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return map;
    }

    /**
     * 将当前事件的追踪参数添到给定的参数集
     */
    public static HashMap mergeCurrentInfo(HashMap map) {
        // Round-trips currentInfo through its JSON text, so every value reaches the map as a
        // string; a null currentInfo returns the given or fresh map untouched.
        if (map == null) {
            map = new HashMap();
        }

        if (currentInfo != null) {
            map = mergeJson(map, currentInfo.toString());
        }

        return map;
    }

    /**
     * Builds a standalone event object with the same fields as setEventInfo, but stamps
     * trigger_time itself and leaves currentInfo untouched. On Android's org.json, a null argument
     * makes put drop that key instead of storing null.
     */
    public static JSONObject buildEventJson(String origin, String channelId, String channelName, String channelPos, String columnId, String columnName, String columnPos,
                                            String contentId, String contentName, String contentPos, String contentType) {
        JSONObject object = new JSONObject();

        try {
            object.put("origin", origin);
            object.put("channel_id", channelId);
            object.put("channel_name", channelName);
            object.put("channel_pos", channelPos);
            object.put("column_id", columnId);
            object.put("column_name", columnName);
            object.put("column_pos", columnPos);
            object.put("content_id", contentId);
            object.put("content_name", contentName);
            object.put("content_pos", contentPos);
            object.put("content_type", contentType);
            object.put("trigger_time", DateUtils.currentTimestamp());
            object.put("triggerDate", DateUtils.currentDateTime());

            // Content types 3, 5 and 14 also mirror the content id and name into item_id and
            // item_name; for example contentType "5" with contentId "88" adds item_id "88". A null
            // contentType matches none of them, since both comparisons are null-safe.
            if (TextUtils.equals(contentType, "3") || TextUtils.equals(contentType, "5") || "14".equals(contentType)) {
                object.put("item_id", contentId);
                object.put("item_name", contentName);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object;
    }

    /**
     * 设置当前事件的追踪信息
     * @param origin      入口
     * @param channelId   频道id
     * @param channelName 频道名称
     * @param channelPos  频道位置
     * @param columnId    栏目id
     * @param columnName  栏目名称
     * @param columnPos   栏目位置
     * @param contentId   内容id
     * @param contentName 内容名称
     * @param contentPos  内容位置
     * @param contentType 内容类型
     * @param triggerTime 触发时间
     */
    public static void setEventInfo(String origin, String channelId, String channelName, String channelPos, String columnId, String columnName, String columnPos,
                                    String contentId, String contentName, String contentPos, String contentType, String triggerTime) {

        // Replaces currentInfo entirely, discarding any gh_ page fields set earlier; the caller
        // supplies trigger_time, while triggerDate is taken from the clock.
        JSONObject object = new JSONObject();
        try {
            object.put("origin", origin);
            object.put("channel_id", channelId);
            object.put("channel_name", channelName);
            object.put("channel_pos", channelPos);
            object.put("column_id", columnId);
            object.put("column_name", columnName);
            object.put("column_pos", columnPos);
            object.put("content_id", contentId);
            object.put("content_name", contentName);
            object.put("content_pos", contentPos);
            object.put("content_type", contentType);
            object.put("trigger_time", triggerTime);
            object.put("triggerDate", DateUtils.currentDateTime());

            if (TextUtils.equals(contentType, "3") || TextUtils.equals(contentType, "5") || "14".equals(contentType)) {
                object.put("item_id", contentId);
                object.put("item_name", contentName);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        currentInfo = object;
    }

    /**
     * Returns a new object whose values are string copies of currentInfo, so edits to it do not
     * reach the shared state; with no current info it returns an empty object, never null.
     */
    public static JSONObject getCurrentInfoCopy() {
        JSONObject jsonObject = null;

        jsonObject = copyJson(jsonObject, currentInfo);

        return jsonObject;
    }

    /**
     * 书架页面时清空当前追踪数据，并返回该页面是否有已保存的追踪数据
     */
    public static boolean checkAndClear(String pageName) {
        // Entering the shelf page drops the current tracking info as a side effect. The returned
        // result depends only on infoMap: it is true only when pageName is non-empty and infoMap
        // holds it.
        if (MainShelfFragment.class.getSimpleName().equals(pageName)) {
            currentInfo = null;
        }

        return infoMap != null && !TextUtils.isEmpty(pageName) && infoMap.containsKey(pageName);
    }

    /**
     * Returns the gh_pn written by setCurrentInfo or putCurrentValue; it is null when there is no
     * current info or no such key.
     */
    public static String getCurrentPageName() {
        String pageName = null;
        try {
            if (currentInfo != null && currentInfo.has("gh_pn")) {
                pageName = currentInfo.optString("gh_pn");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pageName;
    }

    /**
     * Copies each JSON value into map as a string and returns the map cast to HashMap. A null
     * jsonObject returns map as given, even null, and any map that is not a HashMap makes the cast
     * throw ClassCastException.
     */
    public static HashMap toHashMap(Map map, JSONObject jsonObject) {
        if (jsonObject == null) {
            return (HashMap) map;
        }

        if (map == null) {
            map = new HashMap();
        }

        try {
            Iterator<String> it = jsonObject.keys();
            while (it.hasNext()) {
                String key = it.next();
                map.put(key, jsonObject.optString(key));
            }
        } catch (Exception e) {
            ALog.iij(e);
        }

        return (HashMap) map;
    }

    /**
     * Copies map entries into jsonObject, creating it when null and overwriting same keys. A null
     * map or a non-String key throws inside the try, which only logs it, so jsonObject keeps
     * whatever was copied before the failure.
     */
    public static JSONObject toJsonObject(Map map, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }

        try {
            Set<String> keys = map.keySet();
            for (String key : keys) {
                jsonObject.put(key, map.get(key));
            }
        } catch (Exception e) {
            ALog.iij(e);
        }

        return jsonObject;
    }

    /**
     * 此方法只新加，不覆盖
     * @param pageKey    页面key
     * @param valueMap   新字段
     * @param fragObject 可能为null
     */
    public static void setCurrentInfo(String pageKey, HashMap valueMap, Object fragObject) {
        // Acts only when checkAndClear finds pageKey in infoMap. It then rebuilds currentInfo from
        // the saved entry's gh_type alone, plus valueMap entries and page fields, and keys already
        // present are skipped. For example a saved {gh_type:"2", x:"1"} with valueMap
        // {gh_type:"9", k:"v"} gives {gh_type:"2", k:"v", …}.
        if (checkAndClear(pageKey)) {
            try {
                // If the saved entry lacks gh_type, the get below throws and the exception is
                // logged, and currentInfo stays as this stored object itself rather than a rebuilt
                // one.
                currentInfo = (JSONObject) infoMap.get(pageKey);
                if (currentInfo != null) {
                    JSONObject newJsonObject = new JSONObject();
                    newJsonObject.put("gh_type", currentInfo.get("gh_type"));

                    if (valueMap != null) {
                        Set<Map.Entry<String, String>> entries = valueMap.entrySet();
                        for (Map.Entry<String, String> entry : entries) {
                            String tempKey = entry.getKey();
                            String tempValue = entry.getValue();
                            if (!newJsonObject.has(tempKey)) {
                                newJsonObject.put(tempKey, tempValue);
                            }
                        }
                    }

                    //页面
                    if (fragObject != null) {
                        String pi = "";
                        String ps = "";

                        if (fragObject instanceof IssActivity) {
                            pi = ((IssActivity) fragObject).getPI();
                            ps = ((IssActivity) fragObject).getPS();
                        } else if (fragObject instanceof BaseFragment) {
                            pi = ((BaseFragment) fragObject).getPI();
                            ps = ((BaseFragment) fragObject).getPS();
                        }

                        if (!newJsonObject.has("gh_pi")) {
                            newJsonObject.put("gh_pi", pi);
                        }
                        if (!newJsonObject.has("gh_ps")) {
                            newJsonObject.put("gh_ps", ps);
                        }
                        if (!newJsonObject.has("gh_pn")) {
                            String className = fragObject.getClass().getSimpleName();
                            newJsonObject.put("gh_pn", className);
                        }
                    }
                    currentInfo = newJsonObject;
                }
            } catch (Exception e) {
                ALog.iij(e);
            }
        }
    }

    /**
     * Refreshes gh_pi and gh_ps only when object's simple class name equals the recorded gh_pn;
     * other objects are ignored. object must be non-null whenever currentInfo is set, or getClass
     * throws NullPointerException.
     */
    public static void updatePageInfo(Object object) {
        if (currentInfo == null || !object.getClass().getSimpleName().equals(currentInfo.optString("gh_pn"))) {
            return;
        }

        // The old values are removed first, so an object that is neither IssActivity nor
        // BaseFragment leaves both keys absent instead of stale.
        if (currentInfo.has("gh_pi")) {
            currentInfo.remove("gh_pi");
        }
        if (currentInfo.has("gh_ps")) {
            currentInfo.remove("gh_ps");
        }

        try {
            if (object instanceof IssActivity) {
                currentInfo.put("gh_pi", ((IssActivity) object).getPI());
                currentInfo.put("gh_ps", ((IssActivity) object).getPS());
            } else if (object instanceof BaseFragment) {
                currentInfo.put("gh_pi", ((BaseFragment) object).getPI());
                currentInfo.put("gh_ps", ((BaseFragment) object).getPS());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets key in currentInfo to value, replacing any earlier value; an empty pageKey, an empty
     * value or missing current info makes the call a no-op.
     */
    public static void putCurrentValue(String key, String pageKey, String value) {
        if (TextUtils.isEmpty(pageKey) || currentInfo == null || TextUtils.isEmpty(value)) {
            return;
        }

        if (currentInfo.has(key)) {
            currentInfo.remove(key);
        }

        try {
            currentInfo.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies every originObject value into targetObject as its string form, overwriting shared
     * keys. For example {"n":1,"o":{"a":true}} yields {"n":"1","o":"{\"a\":true}"}. A null target
     * is replaced by a new object, and a null origin returns the target as it is.
     */
    public static JSONObject copyJson(JSONObject targetObject, JSONObject originObject) {
        if (targetObject == null) {
            targetObject = new JSONObject();
        }

        if (originObject == null) {
            return targetObject;
        }

        try {
            Iterator<String> it = originObject.keys();
            while (it.hasNext()) {
                String key = it.next();
                targetObject.put(key, originObject.optString(key));
            }
        } catch (Exception e) {
            ALog.iij(e);
        }

        return targetObject;
    }

    /**
     * Adds item_id and item_name from content_id and content_name whatever the content type;
     * missing source fields become empty strings, and input that fails to parse is printed and
     * returned unchanged.
     */
    public static String addItemFields(String eventJson) {
        try {
            JSONObject object = new JSONObject(eventJson);
            String contentId = object.optString("content_id");
            String contentName = object.optString("content_name");

            object.put("item_id", contentId);
            object.put("item_name", contentName);

            return object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return eventJson;
    }
}
