package com.dalreren.utils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * JSON helpers of the pay library.
 */
public class JsonUtils {
    /** Each top-level entry of the object as text. */
    public static HashMap<String, String> jsonToMap(JSONObject json) {
        HashMap<String, String> map = new HashMap<>();
        // Only top-level keys are walked.
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // Nested objects and arrays come out as their JSON text.
            map.put(key, json.optString(key));
        }
        return map;
    }
}
