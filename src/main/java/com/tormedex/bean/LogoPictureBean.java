package com.tormedex.bean;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * What the start asks of the server: the start picture's time and link, the user's level, VIP and ad-free state, the links of the app's pages, and the switches of sign-in, comments and login ways.
 */
public class LogoPictureBean implements Serializable {
    public int adFreeUser;
    public String cause;
    public int interval;
    public String loginWayListStr;
    public String severIp;
    public String rechargetip;
    public String levelNo;
    public String vipChannelId;
    public String levelName;
    public String user_avater;
    public String activityLastModify;
    public String awardStatus;
    public String beginTime;
    public String endTime;
    public String url;
    public String action;
    public int immersiveStatus;
    public String isOpenSign;
    public String freeUrl;
    public String secretUrl;
    public String agreementUrl;
    public String urls;
    public String infoFlowUrl;
    public String isRechargeSucLogin;
    public String comment_login;
    public String awardCenterUrl;
    public int isVip;
    public int isSuperVip;
    public String commentSum;
    public String myVipUrl;
    public String vipExpiredTime;
    public String superVipExpiredTime;
    public String readNum;
    public String readingRecomNum;
    public int coupon;
    public int wdMsg;
    public int newUser;
    public int todaySign;

    public LogoPictureBean parseJSON(JSONObject json) {
        // A null answer leaves the strings null, the ints 0 and rule null.
        if (json == null) {
            return this;
        }
        // In every int field a missing key reads as 0, so each flag reads as off.
        adFreeUser = json.optInt("adFreeUser");
        cause = json.optString("cause");
        interval = json.optInt("interval");
        loginWayListStr = json.optString("loginWayListStr");
        severIp = json.optString("severIp");
        rechargetip = json.optString("rechargetip");
        levelNo = json.optString("levelNo");
        vipChannelId = json.optString("vipChannelId");
        levelName = json.optString("levelName");
        user_avater = json.optString("user_avater");
        activityLastModify = json.optString("activityLastModify");
        awardStatus = json.optString("awardStatus");
        beginTime = json.optString("beginTime");
        endTime = json.optString("endTime");
        url = json.optString("url");
        action = json.optString("action");
        immersiveStatus = json.optInt("immersiveStatus");
        // isOpenSign and comment_login stay as text; nothing here turns them into a boolean.
        isOpenSign = json.optString("isOpenSign");
        freeUrl = json.optString("freeUrl");
        secretUrl = json.optString("secretUrl");
        agreementUrl = json.optString("agreementUrl");
        urls = json.optString("urls");
        infoFlowUrl = json.optString("infoFlowUrl");
        isRechargeSucLogin = json.optString("isRechargeSucLogin");
        comment_login = json.optString("comment_login");
        awardCenterUrl = json.optString("awardCenterUrl");
        // isVip and isSuperVip have no check here. As with the flags below, a missing key gives 0.
        isVip = json.optInt("isVip");
        isSuperVip = json.optInt("isSuperVip");
        commentSum = json.optString("commentSum");
        myVipUrl = json.optString("myVipUrl");
        vipExpiredTime = json.optString("vipExpiredTime");
        superVipExpiredTime = json.optString("superVipExpiredTime");
        readNum = json.optString("readNum");
        readingRecomNum = json.optString("readingRecomNum");
        coupon = json.optInt("coupon");
        wdMsg = json.optInt("wdMsg");
        newUser = json.optInt("newUser");
        todaySign = json.optInt("todaySign");
        // rule is set only when "rule" is an array. Otherwise it keeps its earlier value, which is
        // null on a new bean, while the string fields become empty. Items are kept as text, so an
        // object item is kept as its JSON.
        org.json.JSONArray rules = json.optJSONArray("rule");
        if (rules != null) {
            rule = new java.util.ArrayList<>();
            for (int i = 0; i < rules.length(); i++) {
                rule.add(rules.optString(i));
            }
        }
        return this;
    }
    public java.util.ArrayList<String> rule;

    /**
     * True only for exactly 1, as in the three checks below; 0, 2 or a missing key all give false.
     */
    public boolean hasCoupon() {
        return coupon == 1;
    }

    public boolean hasWdMsg() {
        return wdMsg == 1;
    }

    public boolean isNewUser() {
        return newUser == 1;
    }

    public boolean isTodaySign() {
        return todaySign == 1;
    }

}
