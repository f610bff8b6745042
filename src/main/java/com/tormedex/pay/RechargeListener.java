package com.tormedex.pay;

import java.util.Map;

/**
 * Unlike PlayLetListener, every callback here must be implemented, including onRechargeStatus.
 */
public interface RechargeListener {

    /**
     * 成功回调
     *
     * @param typeSuccess 成功类型
     * @param map         数据
     */
    void onSuccess(int typeSuccess, Map<String, String> map);

    /**
     * 状态变化回调
     *
     * @param map 数据
     */
    void onStatusChange(int status, Map<String, String> map);

    /**
     * @param flag 充值状态标志
     * @param map  map数据
     */
    void onRechargeStatus(int flag, Map<String, String> map);


    /**
     * 失败回调
     */
    void onFail(Map<String, String> map);
}
