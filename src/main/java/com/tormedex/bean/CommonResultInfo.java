/*
 * Reads a generic operation result (code, message, cause) from "pri", but only when the inherited
 * isSuccess() check passes after the base parse.
 */
package com.tormedex.bean;

import org.json.JSONObject;

/**
 * 返回通用的bean
 *
 */
public class CommonResultInfo extends PublicBean<CommonResultInfo> {
    public int code;
    public String msg;

    public String cause;

    /***
     * 修改是否成功
     *
     * @return Boolean
     */
    public boolean isChangeSuccess() {
        // code 0 means success; a missing code and an unparsed bean also hold 0, so both report
        // success too.
        if (code == 0) {
            return true;
        }
        return false;
    }


    @Override
    public CommonResultInfo parseJSON(JSONObject json) {
        super.parseJSON(json);
        if (isSuccess()) {
            JSONObject data = json.optJSONObject("pri");
            if (data != null) {
                code = data.optInt("code");
                msg = data.optString("msg");
                cause = data.optString("cause");
            }

        }
        return this;
    }
}
