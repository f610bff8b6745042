/*
 * Parses a response whose "pri" object carries a "cellRecharge" pricing block and an "activity"
 * block into two beans, but only after the base parse and a passing inherited isSuccess() check;
 * getReadExpireTime then reads the expiry duration from the parsed pricing bean.
 */
package com.tormedex.bean;

import org.json.JSONObject;

/**
 * 细分计费相关的接口
 *
 */
public class CellRechargeInfo extends PublicBean<CellRechargeInfo> {

    /**
     * 充值 书币计费价格样式
     */
    public CellRechargeBean cellRecharge;
    /**
     * 充值 书币计费 活动信息
     */
    public CellActivityBean cellActivity;

    /**
     * 返回到期阅读时间
     *
     * @return 到期阅读时间，没有计费信息时为 -1
     */
    public int getReadExpireTime() {
        int time = -1;
        if (cellRecharge != null) {
            time = cellRecharge.readExpireDuration;
        }
        return time;
    }

    @Override
    public CellRechargeInfo parseJSON(JSONObject jsonObject) {
        // The base parse runs before isSuccess() is consulted, so the two beans are only built for
        // a response the base class accepts.
        super.parseJSON(jsonObject);
        if (isSuccess()) {
            JSONObject priJson = jsonObject.optJSONObject("pri");
            if (priJson != null) {
                JSONObject jsonRecharge = priJson.optJSONObject("cellRecharge");
                // optJSONObject yields null for a missing key, and that null is still handed to
                // each bean's parse method.
                cellRecharge = new CellRechargeBean().parse(jsonRecharge);
                JSONObject jsonActivity = priJson.optJSONObject("activity");
                cellActivity = new CellActivityBean().parseJSON(jsonActivity);
            }
        }
        return this;
    }


}
