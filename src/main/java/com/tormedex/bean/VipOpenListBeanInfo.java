package com.tormedex.bean;

import com.tormedex.bean.Store.TempletInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The VIP page: the VIP products ("vip_list"), the award for members, the notice and the books
 * that come with VIP.
 */
public class VipOpenListBeanInfo extends PublicBean<VipOpenListBeanInfo> {
    public List<VipOpenListBean> vipList;
    public List<TempletInfo> vipBookList;
    public String award;
    public boolean isVipAward;
    public String vipDesc;

    @Override
    public VipOpenListBeanInfo parseJSON(JSONObject json) {
        super.parseJSON(json);
        JSONObject pri = json == null ? null : json.optJSONObject("pri");
        if (pri == null) {
            return this;
        }
        award = pri.optString("award");
        isVipAward = pri.optInt("isVipAward") == 1;
        vipDesc = pri.optString("vipDesc");
        // Both lists are made anew on each parse, so old products never linger, and entries that
        // are not objects are skipped. Without "pri" the lists stay as they were, possibly null.
        vipList = new ArrayList<>();
        JSONArray list = pri.optJSONArray("vip_list");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item != null) {
                vipList.add(new VipOpenListBean().parseJSON(item));
            }
        }
        vipBookList = new ArrayList<>();
        JSONArray books = pri.optJSONArray("vipBookList");
        for (int i = 0; books != null && i < books.length(); i++) {
            JSONObject item = books.optJSONObject(i);
            if (item != null) {
                vipBookList.add(new TempletInfo().parseJSON(item));
            }
        }
        return this;
    }

    /** A VIP product. */
    public static class VipOpenListBean implements Serializable {
        public String id;
        public String plan_id;
        public String price;
        public String price_cur;
        public String priceDes;
        public String discount;
        public String deadline;
        public String moneyTips;
        public String priceNum;
        public String sourceNum;
        public String type;
        public int ordered;

        /**
         * json must not be null. Order matters: price is read before price_cur and priceNum fall
         * back to it, and priceNum is read before sourceNum.
         */
        public VipOpenListBean parseJSON(JSONObject json) {
            id = json.optString("id");
            plan_id = json.optString("sku");
            price = json.optString("price");
            price_cur = json.optString("price_cur", price);
            priceDes = json.optString("name");
            discount = json.optString("discount");
            // The length comes from "deadline", else from "days", else it is empty.
            deadline = json.optString("deadline", json.optString("days"));
            moneyTips = json.optString("money_tips");
            // Without "price_num" the price is cut to its digits and dots: "US$12.99" gives
            // "12.99", and a missing price gives an empty string.
            priceNum = json.optString("price_num", price.replaceAll("[^0-9.]", ""));
            sourceNum = json.optString("source_num", priceNum);
            type = json.optString("type");
            ordered = json.optInt("ordered");
            return this;
        }

        public String getMoney_tips() {
            return moneyTips;
        }

        public String getPrice_num() {
            return priceNum;
        }

        public String getSource_num() {
            return sourceNum;
        }

        public String getType() {
            return type;
        }

        public boolean isOrdered() {
            return ordered == 1;
        }
    }
}
