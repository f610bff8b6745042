/*
 * Holds a list of recommended books from a server reply and picks entries out of it by their type
 * value. parseJSON reads "pri"."recommend" only when the common part marks success, and the two
 * getters scan that list in order.
 */
package com.tormedex.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecommendBookBean extends PublicBean<RecommendBookBean> {

    public List<BookSimpleBean> recommend;

    /**
     * Returns the first book whose type is 2, or null when the list is null, empty or has no such
     * entry.
     */
    public BookSimpleBean getDialogBean() {
        if (recommend != null && recommend.size() > 0) {
            for (BookSimpleBean bookSimpleBeanParse : recommend) {
                if (bookSimpleBeanParse != null && bookSimpleBeanParse.type == 2) {
                    return bookSimpleBeanParse;
                }

            }
        }

        return null;
    }

    /**
     * Same scan as getDialogBean but for type 1; with types [2, 1, 1] it returns the element at
     * index 1.
     */
    public BookSimpleBean getZZRecBean() {
        if (recommend != null && recommend.size() > 0) {
            for (BookSimpleBean bookSimpleBeanParse : recommend) {
                if (bookSimpleBeanParse != null && bookSimpleBeanParse.type == 1) {
                    return bookSimpleBeanParse;
                }

            }
        }

        return null;
    }

    @Override
    public RecommendBookBean parseJSON(JSONObject jsonObject) {
        // Null input returns null before super.parseJSON runs, so the parent never sees null.
        if (jsonObject == null) {
            return null;
        }
        super.parseJSON(jsonObject);

        if (isSuccess()) {
            JSONObject obj = jsonObject.optJSONObject("pri");
            if (obj != null) {
                JSONArray arrayBooks = obj.optJSONArray("recommend");
                // recommend stays null when the array is missing or empty; non-object entries are
                // skipped.
                if (arrayBooks != null && arrayBooks.length() > 0) {
                    recommend = new ArrayList<BookSimpleBean>();
                    for (int i = 0; i < arrayBooks.length(); i++) {
                        JSONObject arrayBook = arrayBooks.optJSONObject(i);
                        if (arrayBook != null) {
                            BookSimpleBean bookRecordBean = new BookSimpleBean();
                            bookRecordBean.parseJSON(arrayBook);
                            recommend.add(bookRecordBean);
                        }
                    }
                }
            }
        }
        return this;
    }


}
