/*
 * Parses third-level consumption details: isExist and a "details" array of ConsumeThirdBean items
 * are read from the top-level object after the base parse.
 */
package com.tormedex.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConsumeThirdBeanInfo extends PublicBean {
    public int isExist;

    public List<ConsumeThirdBean> consumeThirdBeans;

    /***
     * 是否存在
     *
     * @return Boolean
     */
    public boolean isExistData() {
        // Reports data only when at least one object entry of "details" was parsed; the isExist
        // flag is not consulted.
        if (consumeThirdBeans != null && consumeThirdBeans.size() > 0) {
            return true;
        }
        return false;
    }

    @Override
    public ConsumeThirdBeanInfo parseJSON(JSONObject jsonObject) {
        super.parseJSON(jsonObject);
        // Null input skips the reads and still returns this.
        if (jsonObject != null) {
            isExist = jsonObject.optInt("isExist");
            JSONArray jsonArray = jsonObject.optJSONArray("details");
            if (jsonArray != null) {
                consumeThirdBeans = new ArrayList<>();
                int len = jsonArray.length();
                for (int i = 0; i < len; i++) {
                    JSONObject json = jsonArray.optJSONObject(i);
                    if (json != null) {
                        consumeThirdBeans.add(new ConsumeThirdBean().parseJSON(json));
                    }
                }
            }
        }
        return this;
    }

}
