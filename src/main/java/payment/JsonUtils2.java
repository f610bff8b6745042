/*
 * Converts nested HashMap and ArrayList structures into org.json objects and text, and parses a
 * JSON array of strings back into a list. toJsonObject and toJsonArray call each other
 * recursively, so maps and lists may nest to any depth. Any other value, including maps and lists
 * that are not HashMap or ArrayList instances, goes to put unchanged.
 */
package payment;

import android.text.TextUtils;

import com.torsario.utils.PayLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonUtils2 {

    /**
     * Uses the same element rules as toJsonArray but returns the serialized text.
     */
    static public String listToJsonString(ArrayList<Object> resp) throws JSONException {
        JSONArray array = new JSONArray();
        for (Object obj : resp) {
            if (obj instanceof HashMap) {
                obj = toJsonObject((HashMap<String, Object>) obj);
            } else if (obj instanceof ArrayList) {
                obj = toJsonArray((ArrayList<Object>) obj);
            }
            array.put(obj);
        }
        return array.toString();
    }

    /**
     * Any Throwable during conversion, such as a JSONException, is printed and turned into an
     * empty string.
     */
    static public String toJsonString(HashMap<String, Object> data) {
        try {
            return toJsonObject(data).toString();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    static public JSONArray toJsonArray(ArrayList<Object> array) throws JSONException {
        JSONArray jsa = new JSONArray();
        for (Object obj : array) {
            Object jso;
            if (obj instanceof HashMap) {
                jso = toJsonObject((HashMap<String, Object>) obj);
            } else if (obj instanceof ArrayList) {
                jso = toJsonArray((ArrayList<Object>) obj);
            } else {
                jso = obj;
            }
            jsa.put(jso);
        }
        return jsa;
    }

    static public JSONObject toJsonObject(HashMap<String, Object> data) throws JSONException {
        JSONObject dst = new JSONObject();
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            Object value = entry.getValue();
            Object jso;
            if (value instanceof HashMap) {
                jso = toJsonObject((HashMap<String, Object>) value);
            } else if (value instanceof ArrayList) {
                jso = toJsonArray((ArrayList<Object>) value);
            } else {
                jso = value;
            }
            // JSONObject.put replaces an earlier value under the same key, and a null value
            // removes the key rather than storing JSON null.
            dst.put(entry.getKey(), jso);
        }
        return dst;
    }

    /**
     * 解析简单的List
     *
     * @param jsonData json字符串
     * @return list
     */
    public static ArrayList parseStringList(String jsonData) {
        // Null or empty input gives null, while unparseable input gives an empty list.
        if (TextUtils.isEmpty(jsonData)) {
            return null;
        }
        ArrayList<String> tagList = new ArrayList<String>();
        try {
            JSONArray jsonArray = new JSONArray(jsonData);
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    Object obj = jsonArray.get(i);
                    // Elements that are not strings, such as numbers or nested arrays, are skipped
                    // rather than converted.
                    if (obj instanceof String) {
                        tagList.add((String) obj);
                    }
                }
            }
        } catch (Exception exception) {
            PayLog.logCmt("Exception:" + exception.toString());
        }
        return tagList;
    }

}
