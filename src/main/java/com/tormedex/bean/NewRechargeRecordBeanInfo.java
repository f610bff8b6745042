/*
 * Parses a recharge-history response into an isExist value and a list of NewRechargeRecordBean
 * built from the "records" array. isExistData reports whether that list has any entries.
 */
package com.tormedex.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * NewRechargeRecordBeanInfo
 */
public class NewRechargeRecordBeanInfo extends PublicBean {
    public List<NewRechargeRecordBean> recordBeans;
    /**
     * Read with optInt, so it is 0 when the key is missing; isExistData does not consult it.
     */
    public int isExist;

    /**
     * 是否存在充值记录
     *
     * @return 是否有记录
     */
    public boolean isExistData() {
        if (recordBeans != null && recordBeans.size() > 0) {
            return true;
        }
        return false;
    }

    @Override
    public NewRechargeRecordBeanInfo parseJSON(JSONObject obj) {
        // Runs before the null check below, so the superclass parse also receives null input.
        super.parseJSON(obj);
        if (obj != null) {
            isExist = obj.optInt("isExist");
            JSONArray jsonArray = obj.optJSONArray("records");
            // recordBeans is replaced only when "records" is an array. An empty array gives an
            // empty list, while a missing key keeps the previous list, which is null on a new
            // bean.
            if (jsonArray != null) {
                recordBeans = new ArrayList<>();
                int len = jsonArray.length();
                for (int i = 0; i < len; i++) {
                    JSONObject obj1 = jsonArray.optJSONObject(i);
                    // Non-object elements are skipped, so each record parse gets non-null input
                    // and no null entries are added.
                    if (obj1 != null) {
                        NewRechargeRecordBean rechargeRecordBean = new NewRechargeRecordBean();
                        recordBeans.add(rechargeRecordBean.parseJSON(obj1));
                    }
                }
            }
        }
        return this;
    }
}
