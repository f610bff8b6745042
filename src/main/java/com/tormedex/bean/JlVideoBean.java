/*
 * Parses a claim response: "pub" goes into a PublicResBean and "pri" supplies status, tips,
 * amount, price unit, expiry and remaining count. isSuccess checks the public status while
 * lqSuccess checks the claim status, so a request can succeed without the claim being granted.
 */
package com.tormedex.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

public class JlVideoBean extends BaseBean<JlVideoBean> {
    public PublicResBean publicResBean;

    /**
     * 状态码，1 表示领取成功
     */
    public int status;

    public String tips;

    public int amout;
    public String priceUnit;
    public int expiredTime;

    /**
     * 剩余次数
     */
    public int remainSum;

    public boolean isSuccess() {
        // The request counts as successful only when "pub" was present and its status is the
        // string "0".
        return publicResBean != null && "0".equals(publicResBean.getStatus());
    }

    public boolean lqSuccess() {
        return status == 1;
    }

    @Override
    public JlVideoBean cursorToBean(Cursor cursor) {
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
    public JlVideoBean parseJSON(JSONObject json_obj) {
        if (json_obj == null) {
            return null;
        }
        JSONObject objPub = json_obj.optJSONObject("pub");
        if (objPub != null) {
            publicResBean = new PublicResBean();
            publicResBean.parseJSON(objPub);
        }

        JSONObject objPri = json_obj.optJSONObject("pri");
        if (objPri != null) {
            // Missing numeric keys become 0, so a response without status reads as not claimed in
            // lqSuccess.
            status = objPri.optInt("status");
            tips = objPri.optString("tips");
            amout = objPri.optInt("amout");
            expiredTime = objPri.optInt("expired_time");
            remainSum = objPri.optInt("remain_sum");
            priceUnit = objPri.optString("price_unit");
        }
        return this;
    }
}
