package com.tormedex.bean;

import org.json.JSONObject;

/**
 * The user's account as the server tells it ("pri"): balance and vouchers with their units, VIP
 * state, level, sign-in, reading totals and the person page's links.
 */
public class UserInfoBean extends PublicBean<UserInfoBean> {
    /**
     * -1 means not yet known; a "pri" block without "remain" or "vouchers" also gives -1.
     */
    public int remain = -1;
    public String rUnit;
    public int vouchers = -1;
    public String vUnit;
    public int isVip;
    public int isSuperVip;
    public String vipExpiredTime;
    public String superVipExpiredTime;
    public String level_name;
    public String level_no;
    public boolean signFlag;
    public String commentSum;
    public String myVipUrl;
    public String couponRuleUrl;
    public int isCloseBtn;
    public int h_wdmsg;
    public int has_coupon;
    /** When the shelf was last synced, -1 when the server doesn't say. */
    public long readTime = -1;
    public String readNum;
    public CellRechargeBean mCellRechargeBean;
    public SubscribeInfo subscribeInfo;

    @Override
    public UserInfoBean parseJSON(JSONObject json) {
        super.parseJSON(json);
        JSONObject pri = json == null ? null : json.optJSONObject("pri");
        // Without a "pri" block every field keeps the value it had, so a reused bean still shows
        // the last account.
        if (pri == null) {
            return this;
        }
        remain = pri.optInt("remain", -1);
        rUnit = pri.optString("r_unit");
        vouchers = pri.optInt("vouchers", -1);
        vUnit = pri.optString("v_unit");
        isVip = pri.optInt("isVip");
        isSuperVip = pri.optInt("isSuperVip");
        vipExpiredTime = pri.optString("vipExpiredTime");
        superVipExpiredTime = pri.optString("superVipExpiredTime");
        level_name = pri.optString("level_name");
        level_no = pri.optString("level_no");
        // Only a value of 1 counts as signed in; an absent value or any other number is false.
        signFlag = pri.optInt("signFlag") == 1;
        commentSum = pri.optString("commentSum");
        myVipUrl = pri.optString("myVipUrl");
        couponRuleUrl = pri.optString("couponRuleUrl");
        isCloseBtn = pri.optInt("isCloseBtn");
        h_wdmsg = pri.optInt("h_wdmsg");
        has_coupon = pri.optInt("has_coupon");
        readTime = pri.optLong("readTime", -1);
        readNum = pri.optString("readNum");
        // An answer without "cellRecharge" or "subscribeInfo" leaves the earlier object in place
        // rather than clearing it.
        JSONObject cell = pri.optJSONObject("cellRecharge");
        if (cell != null) {
            mCellRechargeBean = new CellRechargeBean().parseJSON(cell);
        }
        JSONObject subscribe = pri.optJSONObject("subscribeInfo");
        if (subscribe != null) {
            subscribeInfo = new SubscribeInfo().parseJSON(subscribe);
        }
        return this;
    }
}
