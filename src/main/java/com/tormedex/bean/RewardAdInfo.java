/*
 * Describes one rewarded-ad slot read from a flat JSON object: identifiers of the app, ad unit and
 * layer, a name, and a numeric id and position. Only parseJSON does work; the other conversions
 * return null.
 */
package com.tormedex.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

/**
 * 激励广告信息
 */
public class RewardAdInfo extends BaseBean<RewardAdInfo> {

    public String appId;
    public String packageName;
    public String adName;
    public String advertisingUnitId;
    public String layerId;
    public int id;
    public int position;

    @Override
    public RewardAdInfo parseJSON(JSONObject jsonObject) {
        if (jsonObject == null) {
            // Null input returns null; otherwise missing strings become empty and missing numbers
            // 0, so an id or position of 0 can mean not sent.
            return null;
        }
        id = jsonObject.optInt("id");
        appId = jsonObject.optString("appId");
        packageName = jsonObject.optString("packageName");
        adName = jsonObject.optString("adName");
        position = jsonObject.optInt("position");
        advertisingUnitId = jsonObject.optString("advertisingUnitId");
        layerId = jsonObject.optString("layerId");
        return this;
    }



    @Override
    public ContentValues beanToValues() {
        return null;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public RewardAdInfo cursorToBean(Cursor cursor) {
        return null;
    }
}
