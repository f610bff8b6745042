/*
 * Holds an activity prompt's fields read straight from a flat JSON object: ids, award, product
 * ids, message, image, display time and action name. Only parsing is supported; the database and
 * JSON-output methods return null.
 */
package com.tormedex.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

/**
 * CellActivityBean
 */

public class CellActivityBean extends BaseBean<CellActivityBean> {

    public String actId;
    public int award;
    public String productIds;
    public String msg;
    public String img;
    public int showTime;//显示时间
    public String actionName;


    /**
     * Returns null for null input. Missing keys give empty strings or 0, so showTime is 0 when
     * "show_time" is absent.
     */
    @Override
    public CellActivityBean parseJSON(JSONObject jsonObj) {
        if (jsonObj == null) {
            return null;
        }
        actId = jsonObj.optString("act_id");
        award = jsonObj.optInt("award");
        productIds = jsonObj.optString("product_ids");
        msg = jsonObj.optString("msg");
        img = jsonObj.optString("img");
        showTime = jsonObj.optInt("show_time");
        actionName = jsonObj.optString("action_name");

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
    public CellActivityBean cursorToBean(Cursor cursor) {
        return null;
    }

}
