/*
 * Parses one pinned book: its recommendation text and a nested SimpleBookInfo built from the
 * "book_info" object.
 */
package com.tormedex.bean.search;

import com.tormedex.bean.PublicBean;
import com.tormedex.bean.SimpleBookInfo;

import org.json.JSONObject;

/**
 * 轮播 书籍
 * 
 */
public class SowingBookInfo extends PublicBean<SowingBookInfo> {

    private SimpleBookInfo simpleBookInfo; // 具体书籍

    private String recommendTip; // 推荐语

    public String getRecommendTip() {
        return recommendTip;
    }

    public SimpleBookInfo getSimpleBookInfo() {
        return simpleBookInfo;
    }

    @Override
    public SowingBookInfo parseJSON(JSONObject json) {

        super.parseJSON(json);
        if (json == null) {
            return this;
        }

        // 推荐语
        recommendTip = json.optString("recommend");

        // SimpleBookInfo
        simpleBookInfo = new SimpleBookInfo();
        // A fresh SimpleBookInfo is made even when "book_info" is absent, in which case
        // optJSONObject hands it null.
        simpleBookInfo.parseJSON(json.optJSONObject("book_info"));

        return this;
    }

}
