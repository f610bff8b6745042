/*
 * Google Play order bean that adds the product sku, a previous sku and that sku's purchase token,
 * read from "pri"."data" after the OrderBase parse.
 */
package com.torsario.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 支付订单信息
 */
public class OrderBeanGooglePay extends OrderBase {


    public String sku = null;
    public String oldSku = null;// 原来商品ID
    public String oldSkuPurchaseToken = null;// 原来商品的购买凭证
    public List<String> goodsList;

    /**
     * Fills a fixed sku and a one-item goods list; parseJSON never sets goodsList.
     */
    public OrderBeanGooglePay createBean() {
        sku = "dz_0.99";
        goodsList = new ArrayList<>();
        goodsList.add("dz_0.99");
        return this;
    }


    @Override
    public OrderBeanGooglePay parseJSON(JSONObject object) {
        super.parseJSON(object);
        JSONObject pri = object.optJSONObject("pri");
        if (pri != null) {
            JSONObject data = pri.optJSONObject("data");
            if (data != null) {
                // A missing key gives an empty string through optString, which replaces the null
                // default.
                sku = data.optString("sku");
                oldSku = data.optString("oldSku");
                oldSkuPurchaseToken = data.optString("oldSkuPurchaseToken");
            }
        }
        return this;
    }


}
