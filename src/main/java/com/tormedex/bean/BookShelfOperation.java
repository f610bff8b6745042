/*
 * Holds the bookshelf operation slot parsed from a response. It combines an optional "pub" status
 * block, the slot's fields from "bookshelf_oper", and top-level sign-in and bubble flags. The
 * is... helpers classify the slot by type and sign state. getCommenActionType turns type into an
 * action type code, which it caches.
 */
package com.tormedex.bean;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

/**
 * 书架运营位活动类容
 */

public class BookShelfOperation extends BaseBean<BookShelfOperation> {

    //活动id
    public String id;
    //活动对应的跳转链接id
    public String action;
    //背景色
    public String background_color;
    //图片链接
    public String ad_img_url;
    //小图片链接
    public String ad_img_url_small;
    //类型 1 书籍  2 活动
    public int type;
    // 投放的位置 在运营书中的位置
    public int index;

    // 是否签到过  1 未签到  2 已签到
    public int is_sign_today;
    // 已连续签到的天数
    public int sign_days;
    //气泡显示状态
    public boolean bubbleShow;

    public boolean isBubbleShow() {
        return bubbleShow;
    }

    public void setBubbleShow(boolean bubbleShow) {
        this.bubbleShow = bubbleShow;
    }

    /**
     * Stays null when the response had no "pub" object.
     */
    private PublicResBean publicBean;


    public boolean isSuccess() {
        // Status "0" is success; false when the parsed JSON had no "pub" block.
        return (null != publicBean && "0".equals(publicBean.getStatus()));
    }

    /**
     * Null input returns null. Each block is optional and read independently; a missing
     * "bookshelf_oper" leaves those fields null or 0.
     */
    @Override
    public BookShelfOperation parseJSON(JSONObject json) {
        if (json == null) {
            return null;
        }
        JSONObject pubObj = json.optJSONObject("pub");
        if (pubObj != null) {
            publicBean = new PublicResBean();
            publicBean.parseJSON(pubObj);
        }

        JSONObject jsonObj = json.optJSONObject("bookshelf_oper");

        if (jsonObj != null) {
            id = jsonObj.optString("id");
            action = jsonObj.optString("action");
            background_color = jsonObj.optString("background_color");
            ad_img_url = jsonObj.optString("ad_img_url");
            ad_img_url_small = jsonObj.optString("ad_img_url_small");
            type = jsonObj.optInt("type");
            // index defaults to -1 when absent. type reads 0 instead, which matches neither isBook
            // nor isActivity.
            index = jsonObj.optInt("index", -1);

        }
        // The sign fields default to -1, so isSign is false unless "is_sign_today" is exactly 2.
        sign_days = json.optInt("sign_days", -1);
        is_sign_today = json.optInt("is_sign_today", -1);
        bubbleShow = json.optBoolean("bubbleShow", false);

        return this;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }

    @Override
    public BookShelfOperation cursorToBean(Cursor cursor) {
        return null;
    }


    /**
     * True only when "action" was present and non-empty.
     */
    public boolean isContailData() {
        return !TextUtils.isEmpty(action);
    }

    public boolean isBook() {
        return type == 1;
    }

    public boolean isActivity() {
        return type == 2;
    }


    public boolean isSign() {
        return is_sign_today == 2;
    }


    /**
     * Computes the code once and caches it in commenType: type 1 gives "3", type 2 gives "14" and
     * type 3 gives "1". Any other type leaves commenType null, so null is returned and recomputed
     * on the next call. A cached value is kept even if type later changes.
     */
    public String getCommenActionType() {
        if (!TextUtils.isEmpty(commenType)) {
            return commenType;
        } else {
            switch (type) {
                case 1:
                    commenType = "3";
                    break;
                case 2:
                    commenType = "14";
                    break;
                case 3:
                    commenType = "1";
                    break;
            }
            return commenType;
        }


    }

    private String commenType;

}
