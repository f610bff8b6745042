package com.tormedex.bean.Store;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.iss.bean.BaseBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One templet (section) of a store page: its style (type, viewType), title, what its header does
 * and its items.
 */
public class TempletInfo extends BaseBean<TempletInfo> {
    public String id;
    public String title;
    public String type;
    public String tab_id;
    public String template;
    public int viewType;
    /** The end time of a count-down templet, in milliseconds; 0 for none. */
    public long counter;
    public TempletActionInfo action;
    public ArrayList<SubTempletInfo> items = new ArrayList<>();

    public boolean isContainItems() {
        // items starts as an empty list and is never set to null here.
        return items != null && !items.isEmpty();
    }

    /** The items that can be shown as channels: those with an id. */
    public ArrayList<SubTempletInfo> getValidChannels() {
        // A new list each call, so changes to it leave items untouched; empty, never null.
        ArrayList<SubTempletInfo> channels = new ArrayList<>();
        if (items != null) {
            for (SubTempletInfo item : items) {
                // Null items and those with a null or empty id are left out.
                if (item != null && !TextUtils.isEmpty(item.id)) {
                    channels.add(item);
                }
            }
        }
        return channels;
    }

    @Override
    public TempletInfo parseJSON(JSONObject json) {
        if (json == null) {
            return this;
        }
        id = json.optString("id");
        title = json.optString("title");
        type = json.optString("type");
        tab_id = json.optString("tab_id");
        template = json.optString("template");
        // viewType and counter read as 0 when missing, so 0 also means no count-down.
        viewType = json.optInt("viewType");
        counter = json.optLong("counter");
        JSONObject actionJson = json.optJSONObject("action");
        if (actionJson != null) {
            action = new TempletActionInfo().parseJSON(actionJson);
        }
        JSONArray array = json.optJSONArray("items");
        // Entries that are not objects are skipped, so the item count can be below the server's.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                items.add(new SubTempletInfo().parseJSON(item));
            }
        }
        return this;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public TempletInfo cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }
}
