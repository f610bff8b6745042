/*
 * Parses second-level consumption details: after the base parse it reads isExist and a "details"
 * array of ConsumeSecondBean items from the top-level object, with no "pri" wrapper.
 */
package com.tormedex.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConsumeSecondBeanInfo extends PublicBean {
    public int isExist;

    public List<ConsumeSecondBean> consumeSecondBeans;

    /***
     * 是否存在
     *
     * @return Boolean
     */
    public boolean isExistData() {
        if (consumeSecondBeans != null && consumeSecondBeans.size() > 0) {
            return true;
        }
        return false;
    }

    @Override
    public ConsumeSecondBeanInfo parseJSON(JSONObject jsonObject) {
        super.parseJSON(jsonObject);
        // Null input skips the reads and still returns this.
        if (jsonObject != null) {
            isExist = jsonObject.optInt("isExist");
            JSONArray jsonArray = jsonObject.optJSONArray("details");
            // Without a "details" array the list stays null; isExistData checks the list, not
            // isExist, so the two can disagree.
            if (jsonArray != null) {
                consumeSecondBeans = new ArrayList<>();
                int len = jsonArray.length();
                for (int i = 0; i < len; i++) {
                    JSONObject json = jsonArray.optJSONObject(i);
                    if (json != null) {
                        consumeSecondBeans.add(new ConsumeSecondBean().parseJSON(json));
                    }
                }
            }
        }
        return this;
    }

}
