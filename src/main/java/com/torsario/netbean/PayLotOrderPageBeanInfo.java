/*
 * Parses the settings for the batch-order page. The superclass reads the envelope, the raw JSON is
 * kept when pubStatus is "0", and the "pri" object fills the price, balance and tip fields plus
 * one LotOrderBean per "lots_tips" entry. Several keys have explicit defaults, so an absent value
 * does not always read as 0. isSingBook and needOrderRetain only read fields set by parseJSON.
 */
package com.torsario.netbean;

import com.torsario.bean.PublicResBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取批量订阅页开关的接口
 */
public class PayLotOrderPageBeanInfo extends PublicResBean {
    public String startChapter;
    public int status;
    public String coverWap;
    public String unit;
    public String message;
    public String priceUnit;
    public String price;
    public String bookName;
    public String notice;
    public int resFormat;
    public String turnTips;
    public String payDexUrl;
    public String payDexTime;

    public int remain_sum;
    public String vipDiscountTips;
    public String vipDiscount;
    /**
     * Private; it is read only through needOrderRetain.
     */
    private int isOrderRetain;
    public String superVipTips;

    public int lots_tips_type;
    public ArrayList<LotOrderBean> lotOrderBeans;
    public String vUnit;
    public String rUnit;

    public int remain;
    public int vouchers;
    public int remain_chapter_num;
    public int remain_chapter_limit_switch;
    public String vipDiscountRate; // VIP直降折扣

    public String jsonStr;

    public boolean isSingBook() {
        // res_format falls back to 0, so a missing key counts as not 4.
        return resFormat == 4;
    }

    public boolean needOrderRetain() {
        // is_order_retain defaults to 1 when missing, so this is true only when the server sends
        // 2.
        return isOrderRetain == 2;
    }

    @Override
    public PayLotOrderPageBeanInfo parseJSON(JSONObject rootJson) {
        super.parseJSON(rootJson);
        if ("0".equals(pubStatus)) {
            jsonStr = rootJson.toString();
        }
        JSONObject orderJson = rootJson.optJSONObject("pri");
        if (orderJson != null) {
            startChapter    = orderJson.optString("start_chapter");
            unit            = orderJson.optString("unit");
            turnTips        = orderJson.optString("turn_tips");
            notice          = orderJson.optString("notice");
            // A missing status reads as 1, not 0. If "pri" itself is absent, the field keeps the
            // int default 0.
            status          = orderJson.optInt("status",1);
            message         = orderJson.optString("message");
            priceUnit       = orderJson.optString("price_unit");
            price           = orderJson.optString("price");
            bookName        = orderJson.optString("book_name");
            resFormat       = orderJson.optInt("res_format");
            payDexUrl       = orderJson.optString("paydex_url");
            payDexTime      = orderJson.optString("paydex_time");
            vipDiscountTips = orderJson.optString("vip_discount_tips");
            vipDiscount     = orderJson.optString("vip_discount");
            vUnit           = orderJson.optString("v_unit");
            rUnit           = orderJson.optString("r_unit");
            // -1 stands for an absent value, so it differs from a genuine zero balance.
            remain          = orderJson.optInt("remain", -1);
            vouchers        = orderJson.optInt("vouchers", -1);
            JSONArray orderArray = orderJson.optJSONArray("lots_tips");
            // The list is replaced only when the array exists. Entries that are not objects are
            // skipped, so positions in lotOrderBeans may not match the array.
            if (orderArray != null) {
                lotOrderBeans = new ArrayList<>();
                int len = orderArray.length();
                for (int index = 0; index < len; index++) {
                    JSONObject vipJson = orderArray.optJSONObject(index);
                    if (vipJson != null) {
                        // LotOrderBean is a static nested class, so it is built here without an
                        // enclosing page bean.
                        LotOrderBean bean = new LotOrderBean();
                        lotOrderBeans.add(bean.parseJSON(vipJson));
                    }
                }
            }
            coverWap              = orderJson.optString("cover_wap");
            isOrderRetain         = orderJson.optInt("is_order_retain", 1);
            superVipTips          = orderJson.optString("super_vip_tips");
            // Unlike remain and vouchers, remain_sum falls back to 0, so absence and an empty
            // balance look the same.
            remain_sum            = orderJson.optInt("remain_sum", 0);
            // Defaults to 1 when the key is missing.
            lots_tips_type        = orderJson.optInt("lots_tips_type", 1);
            remain_chapter_num    = orderJson.optInt("remain_chapter_num", 0);
            remain_chapter_limit_switch    = orderJson.optInt("remain_chapter_limit_switch", 0);
            vipDiscountRate = orderJson.optString("vip_discount_rate");
        }
        return this;
    }

    // 批量下载
    public static class LotOrderBean extends PublicResBean {
        public String tips;
        public Integer afterNum;
        public String totalPriceTips;
        public String totalPrice;
        public String discountTips;
        public String discount;
        public String discountPrice;
        public String discountRate;
        public String action;
        public String actionTips;
        public String chapter_num_range;

        @Override
        public LotOrderBean parseJSON(JSONObject json) {
            if (json != null) {
                tips = json.optString("tips");
                // A missing after_num becomes 0, since optInt falls back to 0.
                afterNum = json.optInt("after_num");
                totalPriceTips = json.optString("total_price_tips");
                totalPrice = json.optString("total_price");
                discountTips = json.optString("discount_tips");
                discount = json.optString("discount");
                discountPrice = json.optString("discount_price");
                discountRate = json.optString("discount_rate");
                action = json.optString("action");
                actionTips = json.optString("action_tips");
                chapter_num_range = json.optString("chapter_num_range");
            }
            return this;
        }
    }

}
