/*
 * Holds one sort option for a category listing, filled by parseJSON from "title" and "markId" and
 * tagged through MarkedItem with MainTypeBean.TYPE_FIRST.
 */
package com.tormedex.bean;

import org.json.JSONObject;

import app.model2.MarkedItem;

/**
 * 目录 排序
 */
public class MainTypeSortMark extends PublicBean<MainTypeSortMark> implements MarkedItem {

    public String title;
    public String markId; //排序id
    /**
     * Selection flag; parseJSON leaves it false.
     */
    public boolean isChecked;

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getMarkId() {
        return markId;
    }
    /**
     * obj must be non-null, because its fields are read after the superclass parse.
     */
    @Override
    public MainTypeSortMark parseJSON(JSONObject obj) {
        super.parseJSON(obj);
        title = obj.optString("title");
        markId = obj.optString("markId");
        return this;
    }

    @Override
    public String getType() {
        return MainTypeBean.TYPE_FIRST;
    }
}
