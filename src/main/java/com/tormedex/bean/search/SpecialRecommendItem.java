/*
 * Parses one topic entry: cover image, title, recommendation text, type, jump url and column id.
 * Each value is read from its own key with optString, so a missing key gives an empty string
 * rather than null, and only the getters expose the values.
 */
package com.tormedex.bean.search;

import com.tormedex.bean.PublicBean;

import org.json.JSONObject;

/**
 * 搜索页实体类 专题列表
 */
public class SpecialRecommendItem extends PublicBean<SpecialRecommendItem> {

    private String coverImg; // 封面

    private String title; // 标题

    private String recommendTips; // 推荐语

    private String type; // 类型

    private String url; //跳转地址

    private String columnId; //专栏id

    public String getColumnId() {
        return columnId;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getRecommendTips() {
        return recommendTips;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public SpecialRecommendItem parseJSON(JSONObject json) {

        super.parseJSON(json);

        // A null json returns this with every field still null, which callers reading the getters
        // must allow for.
        if (json == null) {
            return this;
        }
        recommendTips = json.optString("recommend");
        type = json.optString("type");
        coverImg = json.optString("cover_img");
        url = json.optString("url");
        columnId = json.optString("column_id");
        title = json.optString("title");
        return this;
    }

}
