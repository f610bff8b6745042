/*
 * Parses a main-operation response whose "pri" carries a status, a call number and a nested JSON
 * string; for call number "1000" that string is parsed into a CustomerServiceConfig. isSuccess
 * requires both the "pub" status and the "pri" status to match, so it is meaningful only after
 * parseJSON.
 */
package com.tormedex.bean;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.iss.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

import app.model2.CustomerServiceConfig;

/**
 * 请求接口9000，主操作接口
 *
 */
public class Interface9000BeanInfo extends BaseBean<Interface9000BeanInfo> {

    public PublicResBean publicBean;

    private String status;  //成功为"00"（字符串类型）
    public String callNo;


    public CustomerServiceConfig switchBeanInfo;


    /***
     * 是否成功请求
     *
     * @return Boolean
     */
    public boolean isSuccess() {
        // Success needs publicBean present with status "0" and the private status "00";
        // TextUtils.equals treats a null status as unequal, so a missing "pri" fails.
        return publicBean != null
                && TextUtils.equals("0", publicBean.getStatus())
                && TextUtils.equals(status, "00");
    }

    @Override
    public Interface9000BeanInfo cursorToBean(Cursor cursor) {
        return null;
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
    public Interface9000BeanInfo parseJSON(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        JSONObject object = jsonObject.optJSONObject("pub");
        if (object != null) {
            publicBean = new PublicResBean();
            publicBean.parseJSON(object);
        }
        JSONObject obj = jsonObject.optJSONObject("pri");
        if (obj != null) {
            status = obj.optString("status");
            callNo = obj.optString("callNo");
            String reqJson = obj.optString("reqJson");
            // The nested request JSON is parsed only when both reqJson and callNo are non-empty;
            // malformed JSON is caught and printed, leaving switchBeanInfo null.
            if (!TextUtils.isEmpty(reqJson) && !TextUtils.isEmpty(callNo)) {
                try {
                    JSONObject objItem = new JSONObject(reqJson);
                    if (callNo.equals("1000")) {
                        switchBeanInfo = new CustomerServiceConfig();
                        switchBeanInfo.parseFromJson(objItem);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return this;
    }
}
