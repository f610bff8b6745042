/*
 * Parses one hot search keyword with its badge text, badge color and hot flag, each read with
 * optString so absent keys become empty strings.
 */
package com.tormedex.bean.search;

import com.tormedex.bean.PublicBean;

import org.json.JSONObject;

/**
 * 实体 - 热搜关键字
 */
public class SearchKeyAndHot extends PublicBean<SearchKeyAndHot> {
    private static final long serialVersionUID = 2886058639144980067L;
    private String tags;
    public String tagsMark;  // 角标文案
    public String tagsMarkColor; // 角标颜色值
    private String isHot; // 是否热门

    public String getIsHot() {
        return isHot;
    }

    /**
     * Returns the keyword with surrounding whitespace removed; the stored value is left unchanged.
     */
    public String getTags() {
        return tags.trim();
    }

    @Override
    public SearchKeyAndHot parseJSON(JSONObject json) {
        // A null json returns this with the fields unchanged.
        if (json == null) {
            return this;
        }
        tags = json.optString("tags");
        tagsMark = json.optString("tagsMark");
        tagsMarkColor = json.optString("tagsMarkColor");
        isHot = json.optString("isHot");
        return this;
    }
}
