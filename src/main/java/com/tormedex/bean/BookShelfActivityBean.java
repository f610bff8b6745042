/*
 * Parses a bookshelf activity set: the set's id and modify time, then each entry of "activitys"
 * into an ActivityItemBean. Each item carries a parsed BookDetailInfoResBean and its chapter list.
 * The book details are also gathered into bookDetailInfoResBeans in input order, while
 * bookActivities is sorted by each book's marketingIndex. Parsing stores a non-empty setId in app
 * preferences as a side effect, and isValid reports whether the set has the data it needs.
 */
package com.tormedex.bean;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import app.image.AppGlobals;
import app.util.AppPreferences;
import app.util.ListUtils;

import com.iss.bean.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 书架运营位活动bean
 */
public class BookShelfActivityBean extends BaseBean<BookShelfActivityBean> {
    //运营活动数据
    public String setId;
    public String setModifyTime;
    public ArrayList<ActivityItemBean> bookActivities;
    /**
     * Raw text of the whole input object, kept alongside the parsed fields.
     */
    public String jsonStr;

    //书籍简要数据
    public ArrayList<BookDetailInfoResBean> bookDetailInfoResBeans;

    /**
     * Null input returns this with nothing set.
     */
    @Override
    public BookShelfActivityBean parseJSON(JSONObject jsonObj) {
        if (jsonObj != null) {
            jsonStr = jsonObj.toString();
            setId = jsonObj.optString("setId");
            setModifyTime = jsonObj.optString("setModifyTime");
            JSONArray jsonArray = jsonObj.optJSONArray("activitys");
            // Both lists are created only for a non-empty array; otherwise they stay null and
            // isValid returns false.
            if (jsonArray != null && jsonArray.length() > 0) {
                bookActivities = new ArrayList<>();
                bookDetailInfoResBeans = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonChild = jsonArray.optJSONObject(i);
                    if (jsonChild != null) {
                        ActivityItemBean itemBean = new ActivityItemBean().parseJson(jsonChild);
                        BookDetailInfoResBean infoResBean = itemBean.bookDetailInfoResBean;
                        if (infoResBean != null) {
                            bookDetailInfoResBeans.add(infoResBean);
                        }
                        bookActivities.add(itemBean);
                    }
                }
                if (!ListUtils.isEmpty(bookActivities)) {
                    // Sorts ascending by infoBeanIndex. Collections.sort is stable, so entries
                    // with equal indexes keep their input order: indexes 3, 1, 3 become 1, 3, 3.
                    // bookDetailInfoResBeans is not re-sorted, so its order can differ from
                    // bookActivities.
                    Collections.sort(bookActivities, new Comparator<ActivityItemBean>() {
                        @Override
                        public int compare(ActivityItemBean o1, ActivityItemBean o2) {
                            return compareIndex(o1, o2);
                        }

                        private int compareIndex(ActivityItemBean o1, ActivityItemBean o2) {
                            return o1.infoBeanIndex - o2.infoBeanIndex;
                        }
                    });
                }
            }
            // Writes under "shelf_book_setid" on every parse that sees a non-empty setId,
            // replacing the stored value.
            if (!TextUtils.isEmpty(setId)) {
                AppPreferences.initWithContext(AppGlobals.getAppContext()).putStringValue("shelf_book_setid", setId);
            }
        }
        return this;
    }

    /**
     * Needs a set id, a modify time and at least one parsed book.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(setId) && !TextUtils.isEmpty(setModifyTime) && !ListUtils.isEmpty(bookDetailInfoResBeans);
    }


    /**
     * An inner, non-static class, so each item is created through an existing
     * BookShelfActivityBean and keeps a reference to it.
     */
    public class ActivityItemBean implements Serializable {
        public int infoBeanIndex;
        public BookDetailInfoResBean bookDetailInfoResBean;
        public ArrayList<BookInfoResBeanInfo.ChapterInfo> chapterList;

        public ActivityItemBean parseJson(JSONObject jsonChild) {
            if (jsonChild != null) {
                bookDetailInfoResBean = new BookDetailInfoResBean().parseJSON(jsonChild);
                // Copies the book's marketingIndex, 0 when the key is missing, for use as the sort
                // key.
                infoBeanIndex = bookDetailInfoResBean.marketingIndex;
                JSONArray jsonArray = jsonChild.optJSONArray("chapterList");
                if (jsonArray != null && jsonArray.length() > 0) {
                    chapterList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        if (jsonObject != null) {
                            // Each chapter is stamped with the owning book's id, which may itself
                            // have come from marketTypeId.
                            BookInfoResBeanInfo.ChapterInfo bean = new BookInfoResBeanInfo().new ChapterInfo().parseJSON(jsonObject);
                            bean.bookId = bookDetailInfoResBean.bookId;
                            chapterList.add(bean);
                        }
                    }
                }
            }
            return this;
        }
    }

    //运营活动删除Bean
    public static class ActivityDeletebean implements Serializable {
        public String setId;
        public String marketTypeId;
        public int marketingIndex;
        public String actModifyTime;

        /**
         * Builds the delete payload. A JSONException from put is printed and the partly filled
         * object is still returned; with org.json, a null String field is left out of the object.
         */
        public JSONObject getJsonObj() {
            JSONObject object = new JSONObject();
            try {
                object.put("setId", setId);
                object.put("marketTypeId", marketTypeId);
                object.put("marketingIndex", marketingIndex);
                object.put("actModifyTime", actModifyTime);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return object;
        }

    }

    /**
     * Cursor, ContentValues and JSON-output conversions are not supported by this bean and return
     * null.
     */
    @Override
    public BookShelfActivityBean cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

}
