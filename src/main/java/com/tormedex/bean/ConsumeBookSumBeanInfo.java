/*
 * Parses a consumption summary: after the base parse it reads an isExist flag and a "books" array
 * of ConsumeBookSumBean items straight from the top-level object, not from a "pri" object.
 */
package com.tormedex.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 消费汇总信息
 *
 */
public class ConsumeBookSumBeanInfo extends PublicBean {
    public int isExist;

    public List<ConsumeBookSumBean> consumeSumBeans;

    public boolean isExistData() {
        if (consumeSumBeans != null && consumeSumBeans.size() > 0) {
            return true;
        }
        return false;
    }

    @Override
    public ConsumeBookSumBeanInfo parseJSON(JSONObject jsonObject) {
        super.parseJSON(jsonObject);
        if (jsonObject != null) {
            isExist = jsonObject.optInt("isExist");
            JSONArray jsonArray = jsonObject.optJSONArray("books");
            // consumeSumBeans stays null without a "books" array and non-object entries are
            // skipped, so isExistData is false both when the array is missing and when it holds no
            // objects.
            if (jsonArray != null) {
                consumeSumBeans = new ArrayList<>();
                int len = jsonArray.length();
                for (int i = 0; i < len; i++) {
                    JSONObject json = jsonArray.optJSONObject(i);
                    if (json != null) {
                        consumeSumBeans.add(new ConsumeBookSumBean().parseJSON(json));
                    }
                }
            }
        }
        return this;
    }
}
