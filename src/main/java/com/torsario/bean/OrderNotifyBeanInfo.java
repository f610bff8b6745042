/*
 * Holds the server's payment-result notice: balance and vouchers with their units, share and
 * market texts, cash-account hints, this top-up's amounts and an optional email layer config. Two
 * entry points read the same keys. directParseJSON reads them from the given object itself, which
 * is how OrderBase uses it for couponResult. parseJSON reads them from the object's "pri" child.
 * Both run the PublicResBean parse on the whole object first, and toString joins most fields for
 * logging.
 */
package com.torsario.bean;

import app.billing.LayerConfig;

import org.json.JSONObject;

/**
 * 支付结果后台通知信息
 */
public class OrderNotifyBeanInfo extends PublicResBean {

    public String tips;
    public String result;
    public String vUnit;

    /**
     * remain的单位
     */
    public String rUnit;

    /**
     * Balance counted in rUnit; 0 when the key is missing.
     */
    public int remain;

    /**
     * Voucher count, counted in vUnit.
     */
    public int vouchers;

    /**
     * 分享URL地址
     */
    public String shareUrl;

    /**
     * 市场提示
     */
    public String marketTips;

    /**
     * 兑换Account
     */
    public String cashAccount;

    /**
     * 提示兑换Account
     */
    public String accounTips;

    /**
     * 分享标题
     */
    public String shareTitle;

    /**
     * 分享描述
     */
    public String shareDes;

    /**
     * 分享提示
     */
    public String shareTips;

    public int thisSum;// 本次充值面额
    public int thisVouchers;
    public String secondShowUrl;

    public String productId;//产品ID
    public String payWayType;
    public String mapsString;

    /**
     * Stays null, or keeps an earlier value, unless the payload carries an "emailConf" object.
     */
    public LayerConfig emailConf;

    /**
     * Null input returns null here, whereas parseJSON returns this, so callers that chain on the
     * result must check it.
     */
    public OrderNotifyBeanInfo directParseJSON(JSONObject object) {
        if (object == null) {
            return null;
        }
        // The common parse runs on this same object, so pubStatus comes from its own "pub" child
        // and repMsg from its own "pri" child, when present.
        super.parseJSON(object);
        this.tips = object.optString("tips");
        this.result = object.optString("result");
        // Wire keys v_unit, r_unit, this_sum, this_vouchers and second_show_url are snake_case
        // while the fields are camelCase.
        this.vUnit = object.optString("v_unit");
        this.rUnit = object.optString("r_unit");
        this.remain = object.optInt("remain");
        this.vouchers = object.optInt("vouchers");
        this.shareUrl = object.optString("shareUrl");
        this.marketTips = object.optString("marketTips");

        this.cashAccount = object.optString("cashAccount");
        this.accounTips = object.optString("accounTips");
        this.shareTitle = object.optString("shareTitle");
        this.shareDes = object.optString("shareDes");
        this.shareTips = object.optString("shareTips");
        this.thisSum = object.optInt("this_sum");
        this.thisVouchers = object.optInt("this_vouchers");
        this.secondShowUrl = object.optString("second_show_url");
        this.productId = object.optString("productId");

        JSONObject emailConfJson = object.optJSONObject("emailConf");

        // A new LayerConfig is built on each parse that has the key; without the key the previous
        // emailConf is left in place.
        if (emailConfJson != null) {
            this.emailConf = new LayerConfig();
            this.emailConf.fromJson(emailConfJson);
        }

        return this;
    }

    @Override
    public String toString() {
        // Leaves out productId, payWayType, mapsString and emailConf.
        return "result=" + result + " ,tips=" + tips + " ,remainSum=" + remain + "(" + rUnit + ")"
                + ",vouchers=" + vouchers + "(" + vUnit + ")+shareUrl=" + shareUrl
                +",marketTips="+marketTips+",cashAccount="+cashAccount
                +",accounTips="+accounTips+",shareTitle="+shareTitle
                +",shareDes="+shareDes+",shareTips="+shareTips
                +",this_sum:"+thisSum+",this_vouchers:"+thisVouchers+" ,secondShowUrl:"+secondShowUrl;
    }

    @Override
    public OrderNotifyBeanInfo parseJSON(JSONObject object) {

        // Null input leaves every field as it was and still returns this.
        if (object == null) {
            return this;
        }

        super.parseJSON(object);
        JSONObject pri = object.optJSONObject("pri");
        // Without a "pri" child, only the fields of the common parse can change.
        if (pri != null) {
            this.tips = pri.optString("tips");
            this.result = pri.optString("result");
            this.vUnit = pri.optString("v_unit");
            this.rUnit = pri.optString("r_unit");
            this.remain = pri.optInt("remain");
            this.vouchers = pri.optInt("vouchers");
            this.shareUrl = pri.optString("shareUrl");
            this.marketTips = pri.optString("marketTips");

            this.cashAccount = pri.optString("cashAccount");
            this.accounTips = pri.optString("accounTips");
            this.shareTitle = pri.optString("shareTitle");
            this.shareDes = pri.optString("shareDes");
            this.shareTips = pri.optString("shareTips");

            this.thisSum = pri.optInt("this_sum");
            this.thisVouchers = pri.optInt("this_vouchers");
            this.secondShowUrl = pri.optString("second_show_url");
            this.productId = pri.optString("productId");

            JSONObject emailConfJson = pri.optJSONObject("emailConf");

            if (emailConfJson != null) {
                this.emailConf = new LayerConfig();
                this.emailConf.fromJson(emailConfJson);
            }
        }
        return this;
    }


}
