/*
 * Holds one second-level category filter tag, a title and a markId, and exposes it through
 * MarkedItem tagged with MainTypeBean.TYPE_SECOND. It is built either with the two-argument
 * constructor or by parseJSON.
 */
package com.tormedex.bean;

import org.json.JSONObject;

import app.model2.MarkedItem;

/**
 * 二级分类标签
 */
public class MainTypeCategoryMark extends PublicBean<MainTypeCategoryMark> implements MarkedItem {

    public String title;
    public String markId;
    /**
     * Neither the constructors nor parseJSON set this, so it starts false.
     */
    public boolean isChecked;

    public MainTypeCategoryMark() {
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getMarkId() {
        return markId;
    }
    public MainTypeCategoryMark(String title, String markId) {
        this.title = title;
        this.markId = markId;
    }

    /**
     * obj must be non-null, because its fields are read right after the superclass parse.
     */
    @Override
    public MainTypeCategoryMark parseJSON(JSONObject obj) {
        super.parseJSON(obj);
        title = obj.optString("title");
        markId = obj.optString("markId");
        return this;
    }

    @Override
    public String getType() {
        return MainTypeBean.TYPE_SECOND;
    }
}
