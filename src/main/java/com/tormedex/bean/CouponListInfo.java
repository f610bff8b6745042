/*
 * Parses a coupon list response: after the base parse and a passing isSuccess() check, "pri"
 * supplies a has_more flag and a "coupons" array built into CouponBean items, exposed through
 * getters and setters, with hasData reporting a non-empty list.
 */
package com.tormedex.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CouponListInfo extends PublicBean {
    private List<CouponBean> mCouponBeanList;
    /**
     * 是否还有数据
     */
    private int hasMore;

    public List<CouponBean> getCouponBeanList() {
        return mCouponBeanList;
    }

    public void setCouponBeanList(List<CouponBean> mCouponBeanList) {
        this.mCouponBeanList = mCouponBeanList;
    }

    public int getHasMore() {
        return hasMore;
    }

    public void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }

    public boolean hasData() {
        if (mCouponBeanList != null && mCouponBeanList.size() > 0) {
            return true;
        }
        return false;
    }

    @Override
    public CouponListInfo parseJSON(JSONObject json_obj) {
        super.parseJSON(json_obj);
        if (isSuccess()) {
            JSONObject jsonPRI = json_obj.optJSONObject("pri");
            if (jsonPRI != null) {
                JSONArray jsonArray = jsonPRI.optJSONArray("coupons");
                // has_more defaults to 0, so a missing flag reads as no more data.
                hasMore = jsonPRI.optInt("has_more", 0);
                // An empty or missing array leaves the list null; each non-null object is parsed
                // into a fresh CouponBean, and the bean itself is added, so the parse result is
                // not needed.
                if (jsonArray != null && jsonArray.length() > 0) {
                    mCouponBeanList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        if (jsonArray.optJSONObject(i) != null) {
                            CouponBean mCouponBean = new CouponBean();
                            mCouponBean.parseJSON(jsonArray.optJSONObject(i));
                            mCouponBeanList.add(mCouponBean);
                        }

                    }
                }

            }
        }
        return this;
    }

}
