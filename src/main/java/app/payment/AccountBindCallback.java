package app.payment;

import com.tormedex.bean.AccountOperateBeanInfo;

/**
 * UI-thread callbacks for an account bind or login run by AccountBindTask.
 */
public interface AccountBindCallback {
    /**
     * 绑定流程开始时调用
     */
    void onBindStart();

    /**
     * 绑定成功
     * @param info 绑定结果
     * @param extra  扩展
     */
    void onBindSuccess(AccountOperateBeanInfo info, String extra);

    /**
     * 绑定失败
     * @param msg 失败提示
     */
    void onBindFail(String msg);
}
