/*
 * Common reply bean: parseJSON reads the status from "pub" and repMsg from "pri", and isSuccess
 * treats status "0" as success. The error overloads instead record a local failure: its type plus
 * a cause, description, Google Play code, debug message or reply message. Each overload returns
 * this, so a caller can build and return a failed bean in one expression. Subclasses call this
 * parse first and then read their own fields from the same "pri" child.
 */
package com.torsario.bean;

import android.text.TextUtils;

import org.json.JSONObject;

public class PublicResBean extends BaseBean<PublicResBean> {

    private static final long serialVersionUID = 7546037055963144703L;

    /**
     * 错误（网络，数据解析^^重要)类型
     */
    public int errorType = 0;
    /**
     * 错误（网络，数据解析^^重要)描述数据
     */
    public String errorDesc = null;

    public Throwable e;

    public String pubStatus;//0 OK
    public String repMsg;

    /**
     * 谷歌支付的错误码
     */
    public int gErrorCode = 0;
    /**
     * 谷歌支付的错误描述
     */
    public String googleDebugMsg;

    public boolean isCounponPay = false;

    /**
     * 请求错误
     */
    public PublicResBean error(int errorType, Throwable e) {
        // Only the type and cause change; errorDesc, gErrorCode and the other fields keep earlier
        // values.
        this.errorType = errorType;
        this.e = e;
        return this;
    }

    /**
     * 非网络错误
     */
    public PublicResBean error(int errorType, String errorDesc) {
        // Leaves e and gErrorCode untouched.
        this.errorType = errorType;
        this.errorDesc = errorDesc;
        return this;
    }

    /**
     * 非网络错误，谷歌支付的错误
     *
     * @param errorType 错误类型
     * @param bacCode   谷歌支付返回错误码
     * @param desc      谷歌支付的错误描述
     */
    public PublicResBean error(int errorType, int bacCode, String desc) {
        this.errorType = errorType;
        this.errorDesc = desc;
        this.gErrorCode = bacCode;
        return this;
    }

    public boolean isSuccess() {
        // TextUtils.equals accepts null, so a missing "pub" (pubStatus null) gives false, and so
        // does a missing "status" key, which optString turns into "".
        return TextUtils.equals(pubStatus, "0");
    }


    /**
     * 非网络错误，谷歌支付的错误
     *
     * @param errorType   错误类型
     * @param bacCode     谷歌支付返回错误码
     * @param desc        谷歌支付的错误描述
     * @param debugMsgIab 谷歌支付返回的调试信息
     */
    public PublicResBean error(int errorType, int bacCode, String desc, String debugMsgIab) {
        this.errorType = errorType;
        this.errorDesc = desc;
        this.gErrorCode = bacCode;
        this.googleDebugMsg = debugMsgIab;
        return this;
    }


    public PublicResBean error(int errorType, String errorDesc, String repMsg) {
        this.errorType = errorType;
        this.errorDesc = errorDesc;
        this.repMsg = repMsg;
        return this;
    }


    @Override
    public PublicResBean parseJSON(JSONObject object) {
        if (object != null) {
            // A missing "pub" leaves pubStatus null, so isSuccess is false.
            String PUB = "pub";
            JSONObject makeupPub = object.optJSONObject(PUB);
            if (makeupPub != null) {
                this.pubStatus = makeupPub.optString("status");
            }
            JSONObject pri = object.optJSONObject("pri");
            if (pri != null) {
                // Only repMsg is read here; subclasses read their own keys from this same "pri"
                // child.
                this.repMsg = pri.optString("repMsg");
            }
        }
        return this;
    }


}
