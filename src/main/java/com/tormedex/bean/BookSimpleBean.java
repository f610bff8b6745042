/*
 * Parses a compact book record from snake_case keys and exposes it as a TypedBean with bean type
 * 5. Tags and cover images come from optional arrays. When no cover array is given, the single
 * cover stands in for it. Database and JSON-output conversions return null.
 */
package com.tormedex.bean;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import app.model2.TypedBean;

import com.iss.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * BookSimpleBean
 */
public class BookSimpleBean extends BaseBean<BookSimpleBean> implements TypedBean {

    public String bookName;
    public String bookId;
    public String coverWap;
    public String author;
    public String introduction;
    public String shortIntro;

    public int marketStatus;
    public String degree;

    public List<String> tags;

    public int hot;
    public int type;

    public ArrayList<String> coverWaps;
    /**
     * rcm_show_type
     */
    public int rcmShowType;
    /**
     * mark_name
     */
    public String markName;

    /**
     * Returns null for null input. Missing string keys read as empty strings and missing ints as
     * 0, so marketStatus defaults to 0 here, not the 1 that BookDetailInfoResBean uses.
     */
    @Override
    public BookSimpleBean parseJSON(JSONObject jsonObj) {
        if (jsonObj == null) {
            return null;
        }
        hot = jsonObj.optInt("hot");
        type = jsonObj.optInt("type");
        bookName = jsonObj.optString("book_name");
        bookId = jsonObj.optString("book_id");
        coverWap = jsonObj.optString("cover_wap");
        author = jsonObj.optString("author");
        introduction = jsonObj.optString("introduction");
        shortIntro = jsonObj.optString("shortIntro");
        marketStatus = jsonObj.optInt("marketStatus");
        degree = jsonObj.optString("degree");
        rcmShowType = jsonObj.optInt("rcm_show_type");
        markName = jsonObj.optString("mark_name");
        // tags stays null when the array is missing or empty. The list is created before the loop,
        // so a JSONException from getString ends the loop but keeps the tags read so far.
        try {
            JSONArray jsonTags = jsonObj.optJSONArray("tags");
            if (jsonTags != null && jsonTags.length() > 0) {
                tags = new ArrayList<>();
                for (int i = 0; i < jsonTags.length(); i++) {
                    String tag = jsonTags.getString(i);
                    tags.add(tag);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // Prefers the "cover_waps" array; otherwise it wraps coverWap in a one-element list,
            // so cover_wap "a.jpg" with no array gives [a.jpg]. If both are empty, coverWaps stays
            // null.
            JSONArray jsonArray = jsonObj.optJSONArray("cover_waps");
            if (jsonArray != null && jsonArray.length() > 0) {
                coverWaps = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    String coverWapTemp = jsonArray.getString(i);
                    coverWaps.add(coverWapTemp);
                }
            } else if (!TextUtils.isEmpty(coverWap)) {
                coverWaps = new ArrayList<>();
                coverWaps.add(coverWap);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }

    @Override
    public BookSimpleBean cursorToBean(Cursor cursor) {
        return null;
    }

    /**
     * Constant type code that TypedBean callers use to tell this bean apart.
     */
    @Override
    public int getBeanType() {
        return 5;
    }

    /**
     * Counts a record as present only when it has a non-empty book id.
     */
    public boolean notEmpty() {
        return !TextUtils.isEmpty(bookId);
    }

    /**
     * Same status value 3 as BookDetailInfoResBean.isFree, but a missing key here reads 0 instead
     * of 1.
     */
    public boolean isFree() {
        return marketStatus == 3;
    }

    /**
     * markName is not included in the string.
     */
    @Override
    public String toString() {
        return "BookSimpleBean{" +
                "bookName='" + bookName + '\'' +
                ", bookId='" + bookId + '\'' +
                ", coverWap='" + coverWap + '\'' +
                ", author='" + author + '\'' +
                ", introduction='" + introduction + '\'' +
                ", shortIntro='" + shortIntro + '\'' +
                ", degree='" + degree + '\'' +
                ", tags=" + tags +
                ", hot=" + hot +
                ", type=" + type +
                ", marketStatus=" + marketStatus +
                ", coverWaps=" + coverWaps +
                ", rcmShowType=" + rcmShowType +
                '}';
    }
}
