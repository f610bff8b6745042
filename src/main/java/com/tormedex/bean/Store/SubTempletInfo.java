package com.tormedex.bean.Store;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.iss.bean.BaseBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One item of a store templet: a book, a short drama, a channel or a banner, with what a tap on it
 * does.
 */
public class SubTempletInfo extends BaseBean<SubTempletInfo> {
    public String id;
    public String title;
    public String subtitle;
    /** Cover urls; most items have one. */
    public ArrayList<String> img_url = new ArrayList<>();
    public String author;
    public String desc;
    public String type;
    public String subscript;
    public String clickNum;
    public String readUser;
    public String del_line;
    public String warn;
    public String tabId;
    public String titlecolor;
    public int has_got;
    public int limit;
    /** "1" for a short drama, "1" in isAdStr for an ad slot, "1" in limitFree for a free-for-now book. */
    public String isPlayLetStr;
    public String isAdStr;
    public String limitFree;
    public ArrayList<String> book_marks = new ArrayList<>();
    public ArrayList<SubTempletInfo> items = new ArrayList<>();
    public TempletActionInfo action;
    public VipInfo vipInfo;
    /** Whether this tab of an Xm0 templet is the selected one; set by the view. */
    public boolean isXm0Selected;
    private String commonType;

    public void setCommonType(String commonType) {
        this.commonType = commonType;
    }

    /** The statistics code of the item: the one set by the view, else its action's. */
    public String getCommenActionType() {
        // A code set by the view wins when it is not empty.
        if (!TextUtils.isEmpty(commonType)) {
            return commonType;
        }
        // Falls back to the item's own type only when there is no action; an action with an empty
        // type gives that empty type.
        return action == null ? type : action.getCommenActionType();
    }

    public boolean isPlayLet() {
        // Only the exact string "1" counts; a missing key gives an empty string, which never does.
        return TextUtils.equals(isPlayLetStr, "1");
    }

    public boolean isAd() {
        return TextUtils.equals(isAdStr, "1");
    }

    public boolean isLimitFree() {
        return TextUtils.equals(limitFree, "1");
    }

    @Override
    public SubTempletInfo parseJSON(JSONObject json) {
        // A null json leaves every string field null and every list empty.
        if (json == null) {
            return this;
        }
        id = json.optString("id");
        title = json.optString("title");
        subtitle = json.optString("subtitle");
        JSONArray images = json.optJSONArray("img_url");
        for (int i = 0; images != null && i < images.length(); i++) {
            img_url.add(images.optString(i));
        }
        author = json.optString("author");
        desc = json.optString("desc");
        type = json.optString("type");
        subscript = json.optString("subscript");
        clickNum = json.optString("clickNum");
        readUser = json.optString("readUser");
        del_line = json.optString("del_line");
        warn = json.optString("warn");
        tabId = json.optString("tabId");
        titlecolor = json.optString("titlecolor");
        // Missing ints read as 0.
        has_got = json.optInt("has_got");
        limit = json.optInt("limit");
        isPlayLetStr = json.optString("isPlayLet");
        isAdStr = json.optString("isAd");
        limitFree = json.optString("limitFree");
        JSONArray marks = json.optJSONArray("book_marks");
        for (int i = 0; marks != null && i < marks.length(); i++) {
            book_marks.add(marks.optString(i));
        }
        // Sub-items are parsed the same way, as deep as the json nests them; entries that are not
        // objects are skipped.
        JSONArray array = json.optJSONArray("items");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                items.add(new SubTempletInfo().parseJSON(item));
            }
        }
        JSONObject actionJson = json.optJSONObject("action");
        // action and vipInfo stay null when their blocks are missing.
        if (actionJson != null) {
            action = new TempletActionInfo().parseJSON(actionJson);
        }
        JSONObject vipJson = json.optJSONObject("vipInfo");
        if (vipJson != null) {
            vipInfo = new VipInfo().parseJSON(vipJson);
        }
        return this;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public SubTempletInfo cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }
}
