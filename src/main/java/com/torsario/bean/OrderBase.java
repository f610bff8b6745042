/*
 * Order reply bean: after the shared parse, it reads the order number, type and coupon status from
 * the "pri" child. It also turns an optional "couponResult" object into a notify bean.
 */
package com.torsario.bean;

import org.json.JSONObject;

public class OrderBase extends PublicResBean {
    public int coupon_status;
    public String orderNum;
    public String type;
    public OrderNotifyBeanInfo orderNotifyBeanInfo;


    /**
     * Coupon status codes are 1 offset, 2 occupancy and 3 used; any other value matches none of
     * them, including the 0 that optInt gives for a missing key.
     */
    public boolean isCouponOffset() {
        return coupon_status == 1;
    }

    public boolean isOccupancy() {
        return coupon_status == 2;
    }

    public boolean isUsed() {
        return coupon_status == 3;
    }

    @Override
    public OrderBase parseJSON(JSONObject object) {
        super.parseJSON(object);
        JSONObject pri = object.optJSONObject("pri");
        if (pri != null) {
            orderNum = pri.optString("orderNum");
            type = pri.optString("type");
            coupon_status = pri.optInt("coupon_status");

            // couponResult holds the notify fields directly, so directParseJSON is used; parseJSON
            // would look for a nested "pri".
            JSONObject couponResult = pri.optJSONObject("couponResult");
            if (couponResult != null) {
                orderNotifyBeanInfo = new OrderNotifyBeanInfo();
                orderNotifyBeanInfo.directParseJSON(couponResult);
            }
        }
        return this;
    }

}
