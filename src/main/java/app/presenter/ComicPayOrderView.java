package app.presenter;

import com.torsario.netbean.ComicPayOrderBeanInfo;

import java.util.HashMap;

/**
 * 快速购买漫画view
 */
public interface ComicPayOrderView {

    /**
     * 初始化view
     */
    void initView();

    /**
     * 初始化数据
     */
    void initData();

    /**
     * 获取参数
     *
     * @return HashMap
     */
    HashMap getParams();

    /**
     * 是否登录
     *
     * @return true or false
     */
    boolean isLoggedIn();

    /**
     * 显示loading
     */
    void showLoading();

    /**
     * 清空显示
     */
    void dismissDialog();

    /**
     * 显示错误
     *
     * @param errorCode 错误码
     * @param msg       错误信息
     */
    void showError(int errorCode, String msg);

    /**
     * 隐藏loading
     */
    void hideLoading();

    /**
     * 显示结果
     *
     * @param info    预下单返回信息
     * @param isFirst 是否弹出提醒
     */
    void showPayResult(ComicPayOrderBeanInfo info, boolean isFirst);

    /**
     * 显示支付信息
     */
    void showPayInfo();

    /**
     * 调取支付
     *
     * @param info     订单信息
     * @param orderId  订单ID
     * @param isRecall 是否是在支付回调后执行
     */
    void payOrder(ComicPayOrderBeanInfo info, String orderId, boolean isRecall);

    /**
     * 生命周期
     */
    void onDestroy();
}
