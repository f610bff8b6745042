/*
 * Converts between org.json types and plain Java collections and strings. toJsonObject and
 * toJsonArray call each other to turn nested HashMap and ArrayList values into nested JSONObject
 * and JSONArray. The string helpers wrap these calls and log or discard JSON errors, returning
 * null, empty or partial results instead of throwing.
 */
package app.util2;

import android.text.TextUtils;

import com.tormedex.lib.utils.ALog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON转换的帮助类
 */
public abstract class JsonUtils2 {


    /**
     * 判断字符串是否为JsonObject 格式
     *
     * @param value 字符串
     * @return true if value is JsonObject
     */
    public static boolean isJsonObject(String value) {
        if (value == null) {
            return false;
        }
        try {
            // The text is valid only if the whole string parses as an object, so a JSON array
            // string or plain text returns false.
            new JSONObject(value);
        } catch (JSONException e) {
            return false;
        }
        return true;
    }

    /**
     * Map 转换为JsonObject
     *
     * @param mapJson map值
     * @return JsonObject
     * @throws JSONException JSONException
     */
    public static JSONObject toJsonObject(HashMap mapJson) throws JSONException {
        // Each key must be a String or the cast throws ClassCastException; values of other types
        // are put unchanged.
        JSONObject json = new JSONObject();
        for (Object object : mapJson.entrySet()) {
            Map.Entry entry = (Map.Entry) object;
            Object value = entry.getValue();
            // Only HashMap and ArrayList values are converted recursively; other Map or List types
            // go to put as they are.
            if (value instanceof HashMap) {
                value = toJsonObject((HashMap) value);
            } else if (value instanceof ArrayList) {
                value = toJsonArray((ArrayList) value);
            }
            json.put((String) entry.getKey(), value);
        }
        return json;
    }

    /**
     * Array 转换为JsonArray
     *
     * @param listJson list值
     * @return JsonArray
     * @throws JSONException JSONException
     */
    public static JSONArray toJsonArray(ArrayList listJson) throws JSONException {
        JSONArray json = new JSONArray();
        for (Object value : listJson) {
            if (value instanceof HashMap) {
                value = toJsonObject((HashMap) value);
            } else if (value instanceof ArrayList) {
                value = toJsonArray((ArrayList) value);
            }
            json.put(value);
        }
        return json;
    }

    /**
     * Json String List
     *
     * @param jsonArray json
     * @return ArrayList list
     */
    public static ArrayList toStringList(JSONArray jsonArray) {
        // Stays null when the array is null or empty, so callers must handle null as well as an
        // empty list.
        ArrayList list = null;
        try {
            if (isNotEmpty(jsonArray)) {
                list = new ArrayList();
                for (int i = 0; i < jsonArray.length(); i++) {
                    String key = jsonArray.getString(i);
                    // Empty strings are dropped; on a JSONException the list built so far is
                    // returned after logging.
                    if (!TextUtils.isEmpty(key)) {
                        list.add(key);
                    }
                }
            }
        } catch (JSONException e) {
            ALog.printStackTrace(e);
        }
        return list;
    }

    /**
     * 当JSONArray 不为null且不为空时才返回true
     *
     * @param array JSONArray
     * @return true if JSONArray not empty
     */
    public static boolean isNotEmpty(JSONArray array) {
        return array != null && array.length() > 0;
    }

    /**
     * HashMap 转换为JsonObject的字符串返回
     *
     * @param mapJson map值
     * @return JsonObject String
     */
    public static String toJsonString(HashMap mapJson) {
        // Returns an empty string if conversion fails, for example on a non-String key.
        String str = "";
        try {
            JSONObject json = toJsonObject(mapJson);
            str = json.toString();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return str;
    }

    /**
     * 解析出json格式的String集合
     *
     * @param jsonStr json jsonStr
     * @return ArrayList ArrayList
     */
    public static ArrayList parseStringList(String jsonStr) {
        // Returns null for empty input and an empty list when the text is not a JSON array;
        // otherwise it keeps only String elements, so ["a", 1, "b"] gives [a, b].
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        ArrayList list = new ArrayList();
        try {
            JSONArray array = new JSONArray(jsonStr);
            if (array.length() > 0) {
                Object itemObj;
                for (int i = 0; i < array.length(); i++) {
                    itemObj = array.get(i);
                    if (itemObj instanceof String) {
                        list.add(itemObj);
                    }
                }
            }
        } catch (Exception e) {
        }
        return list;
    }

    /**
     * json Map对象 转化jsonObject
     *
     * @param map map
     * @return jsonObject
     */
    public static JSONObject mapToJsonObject(Map map) {
        // Shallow: nested maps or lists are not passed through toJsonObject, and if a put or key
        // cast fails, the entries added before it are kept.
        JSONObject jsonObject = new JSONObject();
        try {
            for (Object key : map.keySet()) {
                jsonObject.put((String) key, map.get(key));
            }
        } catch (Exception e) {
            ALog.printStackTrace(e);
        }
        return jsonObject;
    }
}
