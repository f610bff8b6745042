package com.tormedex.pay;

import java.util.Map;

/**
 * Abstract base for callers that need only success and failure. onStatusChange may be left
 * unimplemented.
 */
public abstract class PlayLetListener {

    /**
     * 成功回调
     *
     * @param typeSuccess 成功类型
     * @param map         数据
     */
    public abstract void onSuccess(int typeSuccess, Map<String, String> map);

    /**
     * 状态变化回调
     *
     * @param map 数据
     */
    public void onStatusChange(int status, Map<String, String> map) {

    }

    /**
     * 失败回调
     */
    public abstract void onFail(Map<String, String> map);
}
