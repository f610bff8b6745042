/*
 * Holds the ad attribution data returned by the server: a common status part under "pub" and
 * campaign, ad group, ad, book and channel fields under "pri". parseJSON fills both parts,
 * isSuccess() reads the status from the common part, and the getters and setters expose each
 * field. toString lists every field on one line, while the cursor, ContentValues and toJSON
 * conversions return null.
 */
package com.tormedex.bean;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

/**
 * Referrer
 */
public class Referrer extends BaseBean<Referrer> {

    /**
     * Null until parseJSON finds a "pub" object; isSuccess() treats that null as failure.
     */
    public PublicResBean publicBean;
    /**
     * Each private field below is read from the "pri" key of exactly the same name. The fields
     * stay null when "pri" is absent and become empty strings when only their own key is missing.
     */
    private String account_id;
    private String adType;
    private String ad_id;
    private String chapterId;
    private String ad_objective_name;
    private String adgroup_id;
    private String bookId;
    private String adgroup_name;
    private String campaign_group_id;
    private String campaign_group_name;
    private String campaign_id;
    private String campaign_name;
    private String channelCode;
    private boolean is_instagram;
    private String platform_position;
    private String publisher_platform;

    public String getAdType() {
        return adType;
    }

    /**
     * Setters only change the in-memory value; a later parseJSON with a "pri" object overwrites
     * every field again.
     */
    public void setAdType(String adType) {
        this.adType = adType;
    }

    /**
     * 广告id
     *
     * @return 广告id
     */
    public String getAd_id() {
        return ad_id;
    }

    /**
     * 设置广告id
     * @param ad_id ad_id
     */
    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getAdgroup_id() {
        return adgroup_id;
    }

    public void setAdgroup_id(String adgroup_id) {
        this.adgroup_id = adgroup_id;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }


    public String getCampaign_group_id() {
        return campaign_group_id;
    }

    public void setCampaign_group_id(String campaign_group_id) {
        this.campaign_group_id = campaign_group_id;
    }


    public String getCampaign_group_name() {
        return campaign_group_name;
    }

    public void setCampaign_group_name(String campaign_group_name) {
        this.campaign_group_name = campaign_group_name;
    }

    public String getAd_objective_name() {
        return ad_objective_name;
    }

    public void setAd_objective_name(String ad_objective_name) {
        this.ad_objective_name = ad_objective_name;
    }

    public String getAdgroup_name() {
        return adgroup_name;
    }

    public void setAdgroup_name(String adgroup_name) {
        this.adgroup_name = adgroup_name;
    }


    public String getCampaign_id() {
        return campaign_id;
    }

    public void setCampaign_id(String campaign_id) {
        this.campaign_id = campaign_id;
    }

    public String getCampaign_name() {
        return campaign_name;
    }

    public void setCampaign_name(String campaign_name) {
        this.campaign_name = campaign_name;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    /**
     * False when "is_instagram" was absent, because optBoolean defaults to false.
     */
    public boolean isIs_instagram() {
        return is_instagram;
    }

    public void setIs_instagram(boolean is_instagram) {
        this.is_instagram = is_instagram;
    }

    public String getPlatform_position() {
        return platform_position;
    }

    public void setPlatform_position(String platform_position) {
        this.platform_position = platform_position;
    }

    public String getPublisher_platform() {
        return publisher_platform;
    }

    public void setPublisher_platform(String publisher_platform) {
        this.publisher_platform = publisher_platform;
    }

    /**
     * 是否成功
     *
     * @return true成功 false 失败
     */
    public boolean isSuccess() {
        // Success means a "pub" object was parsed and its status equals the string "0"; a null
        // status just yields false through TextUtils.equals.
        if (publicBean != null && TextUtils.equals("0", publicBean.getStatus())) {
            return true;
        }
        return false;
    }

    @Override
    public Referrer parseJSON(JSONObject jsonObject) {
        // Null input returns null instead of this, so callers must check the result.
        if (jsonObject == null) {
            return null;
        }
        // Without a "pub" object publicBean keeps its earlier value, null on a fresh instance, and
        // isSuccess() then returns false.
        JSONObject pub = jsonObject.optJSONObject("pub");
        if (null != pub) {
            publicBean = new PublicResBean();
            publicBean.parseJSON(pub);
        }

        JSONObject pri = jsonObject.optJSONObject("pri");
        // The "pri" fields are read whether or not the status is success, unlike the PublicBean
        // subclasses, which check isSuccess() first.
        if (pri != null) {
            account_id = pri.optString("account_id");
            adType = pri.optString("adType");
            ad_id = pri.optString("ad_id");
            chapterId = pri.optString("chapterId");
            ad_objective_name = pri.optString("ad_objective_name");
            adgroup_id = pri.optString("adgroup_id");
            bookId = pri.optString("bookId");
            adgroup_name = pri.optString("adgroup_name");
            campaign_group_id = pri.optString("campaign_group_id");
            campaign_group_name = pri.optString("campaign_group_name");
            campaign_id = pri.optString("campaign_id");
            campaign_name = pri.optString("campaign_name");
            channelCode = pri.optString("channelCode");
            is_instagram = pri.optBoolean("is_instagram");
            platform_position = pri.optString("platform_position");
            publisher_platform = pri.optString("publisher_platform");
        }

        return this;
    }

    @Override
    public String toString() {
        // Prints every field, including publicBean through its own toString; strings are wrapped
        // in single quotes and the boolean is not, so an unset string shows as 'null'.
        return "Referrer{" +
                "publicBean=" + publicBean +
                ", account_id='" + account_id + '\'' +
                ", adType='" + adType + '\'' +
                ", ad_id='" + ad_id + '\'' +
                ", chapterId='" + chapterId + '\'' +
                ", ad_objective_name='" + ad_objective_name + '\'' +
                ", adgroup_id='" + adgroup_id + '\'' +
                ", adgroup_name='" + adgroup_name + '\'' +
                ", bookId='" + bookId + '\'' +
                ", campaign_group_id='" + campaign_group_id + '\'' +
                ", campaign_group_name='" + campaign_group_name + '\'' +
                ", campaign_id='" + campaign_id + '\'' +
                ", campaign_name='" + campaign_name + '\'' +
                ", channelCode='" + channelCode + '\'' +
                ", is_instagram=" + is_instagram +
                ", platform_position='" + platform_position + '\'' +
                ", publisher_platform='" + publisher_platform + '\'' +
                '}';
    }

    @Override
    public Referrer cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }
}
