/*
 * Parses a chase-reading recommendation response into an end flag, a tip string and a list of
 * recommendation groups, each an inner ChaseRecommendBean holding its own book list. The outer
 * parse reads "pri" and hands every object in its "data" array to a fresh inner bean; isEndBook,
 * isSerialBook and isExsitData are meant to be read after parsing.
 */
package com.tormedex.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChaseRecommendBeanInfo extends PublicBean {
    public Integer isEnd;
    public List<ChaseRecommendBean> recommendBeans;
    public String bookId;
    public String bookName;
    public String showTips;

    /***
     *是否结束
     *
     * @return Boolean
     */
    public boolean isEndBook() {
        // Only 1 marks the book as finished; isSerialBook accepts only 0, so any other value makes
        // both return false.
        if (isEnd == 1) {
            return true;
        }
        return false;
    }

    public boolean isSerialBook() {
        if (isEnd == 0) {
            return true;
        }
        return false;
    }

    @Override
    public ChaseRecommendBeanInfo parseJSON(JSONObject json_obj) {
        super.parseJSON(json_obj);
        if (json_obj == null) {
            return null;
        }
        // A response without "pri" leaves isEnd at 0 and the other fields unset.
        JSONObject biPri = json_obj.optJSONObject("pri");
        if (biPri == null) {
            isEnd = 0;
            return this;
        }
        // A missing or non-numeric is_end becomes 0, so such a book is treated as serial.
        isEnd = biPri.optInt("is_end");
        showTips = biPri.optString("show_tips");
        JSONArray jsonArray = biPri.optJSONArray("data");
        // recommendBeans stays null when "data" is absent, and non-object entries are skipped, so
        // its size can be smaller than the array length.
        if (jsonArray != null) {
            recommendBeans = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jin = jsonArray.optJSONObject(i);
                if (jin != null) {
                    recommendBeans.add(new ChaseRecommendBean().parseJSON(jin));
                }
            }
        }
        return this;
    }

    /***
     * 是否有数据
     *
     * @return Boolean
     */
    public boolean isExsitData() {
        if (recommendBeans != null && recommendBeans.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * A non-static inner class, so each instance belongs to an outer ChaseRecommendBeanInfo; the
     * outer parse creates it from its own instance.
     */
    public class ChaseRecommendBean extends PublicBean {
        public String logName;
        public String name;
        public Integer bookSize;
        /**
         *1 书籍分类更多跳转
         */
        public Integer jumpType;

        public String url;

        public String moreName;
        /**
         * 0 不显示更多
         * 1 分类列表
         * 2 书籍攒书单详细
         */
        public Integer moreType;
        public List<BookSimpleBean> simpleBeans;

        /***
         *
         *是否是书单详细
         * @return Boolean
         */
        public boolean isBsJump() {
            // jumpType 2 selects the book-list detail jump; the -1 parse default and the
            // documented 1 both give false.
            if (jumpType == 2) {
                return true;
            }
            return false;
        }

        @Override
        public ChaseRecommendBean parseJSON(JSONObject json_obj) {
            super.parseJSON(json_obj);
            if (json_obj == null) {
                return null;
            }
            logName = json_obj.optString("log_name");
            name = json_obj.optString("name");
            // -1 marks book_size, jump_type and more_type as absent, while the missing string
            // fields become empty strings.
            bookSize = json_obj.optInt("book_size", -1);
            jumpType = json_obj.optInt("jump_type", -1);
            url = json_obj.optString("url");

            moreName = json_obj.optString("more_name");
            moreType = json_obj.optInt("more_type", -1);

            JSONArray jsonArray = json_obj.optJSONArray("books");
            if (jsonArray != null) {
                simpleBeans = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jin = jsonArray.optJSONObject(i);
                    if (jin != null) {
                        simpleBeans.add(new BookSimpleBean().parseJSON(jin));
                    }
                }
            }
            return this;
        }
    }
}
