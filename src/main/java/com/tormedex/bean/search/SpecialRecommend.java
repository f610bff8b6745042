/*
 * Parses a topic module of the search page: right and left titles plus the "subject_recommend"
 * array, which JsonListUtil turns into SpecialRecommendItem entries. index is public and is left
 * to callers.
 */
package com.tormedex.bean.search;

import util.JsonListUtil;

import com.tormedex.bean.PublicBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 搜索页实体类 专题
 * 
 */
public class SpecialRecommend extends PublicBean<SpecialRecommend> {

    public int index;

    private String right_title; //专题标题

    private String left_title; //专题标题

    private List<SpecialRecommendItem> subject_recommend; // 专题列表

    public String getLeft_title() {
        return left_title;
    }

    public String getRight_title() {
        return right_title;
    }

    public List<SpecialRecommendItem> getSubjectRecommend() {
        return subject_recommend;
    }

    @Override
    public SpecialRecommend parseJSON(JSONObject json) {

        super.parseJSON(json);

        // A null json returns this after the base parser has run, leaving the titles and the list
        // null. When json is present, absent title keys become empty strings instead.
        if (json == null) {
            return this;
        }

        right_title = json.optString("right_title");
        left_title = json.optString("left_title");
        JSONArray specialArray = json.optJSONArray("subject_recommend");
        subject_recommend = JsonListUtil.parseSpecialRecommendList(specialArray);

        return this;
    }
}
