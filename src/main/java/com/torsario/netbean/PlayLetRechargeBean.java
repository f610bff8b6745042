/*
 * Describes one recharge option. parseJSON copies its id, labels, price and VIP fields from JSON,
 * and the getters and helpers read them. isSelected is not set by parseJSON; the caller decides
 * which item is selected, as PaySingleOrderBeanInfo does for the first one.
 */
package com.torsario.netbean;

import com.torsario.bean.PublicResBean;

import org.json.JSONObject;

public class PlayLetRechargeBean extends PublicResBean {

    private String type;

    private String id;
    private String name;

    private String tipsTR;//右上角标签
    private String tipsBL;//左下角标签
    private String tipsBR;//右下角标签

    private String recharge_num;

    public boolean isSelected; //是否选中

    public String operateId;
    /**
     * parseJSON does not read this field, so it stays 0 and isGooglePayV3 is false unless other
     * code assigns it.
     */
    public int googlePayVersion = 0; // 谷歌支付版本
    public int vipType; // vip类型：1：月卡，2：季卡，3：年卡，4：星期卡，5：半年卡
    public String moneyType; // "vip" 表示会员
    public int recharge_type; // 充值类型
    public double payMoney; // 充值金额
    public String productId; // 充值项的商品id
    public String activityId; // 活动id
    public String activityTitle; // 活动标题
    public String award = ""; // 奖励额

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public String getAward() {
        return award;
    }

    public boolean isGooglePayV3() {
        return googlePayVersion == 3;
    }

    public boolean isVip() {
        // Calling equals on the literal keeps a null moneyType from throwing; it just gives false.
        return "vip".equals(moneyType);
    }


    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTipsTR() {
        return tipsTR;
    }

    public String getTipsBL() {
        return tipsBL;
    }

    public String getTipsBR() {
        return tipsBR;
    }

    public String getType() {
        return type;
    }

    public String getStrServicePeriod() {
        // Maps 1 to "1月", 2 to "3月", 3 to "12月", 4 to "1周" and 5 to "6月". Any other value,
        // including the 0 from a missing vipType, yields an empty string.
        if (vipType == 1) {
            return "1月";
        } else if (vipType == 2) {
            return "3月";
        } else if (vipType == 3) {
            return "12月";
        } else if (vipType == 4) {
            return "1周";
        } else if (vipType == 5) {
            return "6月";
        }
        return "";
    }

    public String getRecharge_num() {
        return recharge_num;
    }

    public void setType(String type) {
        this.type = type;
    }


    @Override
    public  PlayLetRechargeBean parseJSON(JSONObject json) {
        // Returns null for null input instead of the bean, so callers must check the result before
        // chaining on it.
        if (json == null)
            return null;
        id = json.optString("id");
        name = json.optString("name");
        tipsTR = json.optString("tipsTR");
        tipsBL = json.optString("tipsBL");
        tipsBR = json.optString("tipsBR");
        type = json.optString("type");
        // Fallbacks of "" keep these strings non-null when keys are absent; payMoney likewise
        // falls back to 0.
        award = json.optString("award","");
        operateId = json.optString("operateId", "");
        activityId = json.optString("activityId","");
        activityTitle = json.optString("activityTitle","");
        recharge_num = json.optString("recharge_num", "");
        payMoney = json.optDouble("payMoney", 0);
        recharge_type = json.optInt("recharge_type");
        vipType = json.optInt("vipType");
        moneyType = json.optString("moneyType");
        productId = json.optString("productId");
        return this;
    }
}
