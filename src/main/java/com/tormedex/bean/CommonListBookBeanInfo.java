/*
 * Parses a paged book list response: "pri" supplies a has_more flag and a "books" array turned
 * into BookSimpleBean items, and the two predicates report whether more pages and any books exist.
 */
package com.tormedex.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommonListBookBeanInfo extends PublicBean {
    /***
     * 0 : 没有更多，1：有更多
     */
    public Integer hasMore;

    public List<BookSimpleBean> simpleBeans;

    /***
     * 判断是否有更多数据
     *
     * @return Boolean
     */
    public boolean isExsitMoreData() {
        // Only 1 counts as more data; the -1 set when "pri" or has_more is missing gives false.
        if (hasMore == 1) {
            return true;
        }
        return false;
    }

    /***
     * 是否有数据
     *
     * @return Boolean
     */
    public boolean isExsitData() {
        if (simpleBeans != null && simpleBeans.size() > 0) {
            return true;
        }
        return false;
    }

    @Override
    public CommonListBookBeanInfo parseJSON(JSONObject json_obj) {
        super.parseJSON(json_obj);
        // Null input returns null rather than this.
        if (json_obj == null) {
            return null;
        }
        JSONObject data = json_obj.optJSONObject("pri");
        // A response without "pri" has no books and no more data.
        if (data == null) {
            hasMore = -1;
            return this;
        }
        hasMore = data.optInt("has_more", -1);
        JSONArray jsonArray = data.optJSONArray("books");
        // simpleBeans stays null when "books" is missing, and non-object entries are skipped.
        if (jsonArray != null) {
            simpleBeans = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.optJSONObject(i);
                if (obj != null) {
                    simpleBeans.add(new BookSimpleBean().parseJSON(obj));
                }
            }

        }
        return this;
    }
}
