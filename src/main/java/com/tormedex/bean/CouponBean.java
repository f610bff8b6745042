/*
 * Models one red-packet coupon, filled either by the full constructor or by parseJSON from a
 * single coupon object; neither path sets the isCouponUse selection flag.
 */
package com.tormedex.bean;

import org.json.JSONObject;

/**
 * 红包
 *
 */
public class CouponBean extends PublicBean {
    public String id;
    public String title;
    public String limit;
    public String des;
    public String expireTime;
    public String status;
    public int price;

    public boolean isCouponUse;//组件使用，标记是否选中

    public CouponBean() {

    }

    /**
     * 构造方法初始化
     *
     * @param id String
     * @param title String
     * @param limit String
     * @param des String
     * @param expireTime String
     * @param status String
     * @param price int
     */
    public CouponBean(String id, String title, String limit, String des,
                      String expireTime, String status, int price) {
        super();
        this.id = id;
        this.title = title;
        this.limit = limit;
        this.des = des;
        this.expireTime = expireTime;
        this.status = status;
        this.price = price;
    }

    @Override
    public CouponBean parseJSON(JSONObject jobj) {
        if (jobj == null) {
            return null;
        }
        id = jobj.optString("id");
        title = jobj.optString("title");
        limit = jobj.optString("limit");
        des = jobj.optString("des");
        // expireTime is read from the camelCase key "expireTime"; missing strings become empty and
        // a missing price becomes 0.
        expireTime = jobj.optString("expireTime");
        status = jobj.optString("status");
        price = jobj.optInt("price");
        return this;
    }

}
