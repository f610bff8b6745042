package com.tormedex.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A page of the user's vouchers.
 */
public class VouchersListBeanInfo extends PublicBean<VouchersListBeanInfo> {
    public List<VouchersListBean> vouchersListBeans;

    /**
     * False before any parse and for a page with no vouchers.
     */
    public boolean isExistData() {
        return vouchersListBeans != null && !vouchersListBeans.isEmpty();
    }

    @Override
    public VouchersListBeanInfo parseJSON(JSONObject json) {
        super.parseJSON(json);
        JSONObject pri = json == null ? null : json.optJSONObject("pri");
        JSONArray list = pri == null ? null : pri.optJSONArray("list");
        // The list is always made, even without "pri", and items that are not objects are skipped.
        vouchersListBeans = new ArrayList<>();
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item != null) {
                vouchersListBeans.add(new VouchersListBean().parseJSON(item));
            }
        }
        return this;
    }
}
