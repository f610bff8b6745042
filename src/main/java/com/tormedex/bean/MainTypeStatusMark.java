/*
 * Holds one book-status filter option, filled by parseJSON from "title" and "markId" and tagged
 * through MarkedItem with MainTypeBean.TYPE_THREE.
 */
package com.tormedex.bean;

import org.json.JSONObject;

import app.model2.MarkedItem;

/**
 * 书籍状态分类
 */
public class MainTypeStatusMark extends PublicBean<MainTypeStatusMark> implements MarkedItem {

    public String title;
    public String markId;
    /**
     * Selection flag; parseJSON leaves it false.
     */
    public boolean isChecked;

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * obj must be non-null, because its fields are read after the superclass parse.
     */
    @Override
    public MainTypeStatusMark parseJSON(JSONObject obj) {
        super.parseJSON(obj);
        title = obj.optString("title");
        markId = obj.optString("markId");
        return this;
    }

    @Override
    public String getMarkId() {
        return markId;
    }
    @Override
    public String getType() {
        return MainTypeBean.TYPE_THREE;
    }
}
