package app.book.api;

import android.webkit.JavascriptInterface;

/**
 * js 通信
 */
public abstract class JsBridge {

    /**
     * 打开本地搜索
     *
     * @param strData data
     */
    @JavascriptInterface
    public abstract void openSearch(String strData);

    /**
     * 去充值
     *
     * @param strData data
     */
    @JavascriptInterface
    public abstract void toAmountRecharge(String strData);

    /**
     * 去充值
     *
     * @param url     url
     * @param orderId orderId
     */
    @JavascriptInterface
    public abstract void toAmountRecharge(String url, String orderId);

    /**
     * 打开充值列表
     *
     * @param strData data
     */
    @JavascriptInterface
    public abstract void openRechargeList(String strData);

    /**
     * 使用优惠券充值
     *
     * @param strData data
     */
    @JavascriptInterface
    public abstract void toRechargeWithCoupon(String strData);

    /**
     * 打开渠道页
     *
     * @param strData data
     */
    @JavascriptInterface
    public abstract void openChannelPage(String strData);

    /**
     * 刷新
     *
     * @param strData data
     */
    @JavascriptInterface
    public abstract void refresh(String strData);

    /**
     * 打开排行
     *
     * @param strData data
     */
    @JavascriptInterface
    public abstract void openRankTop(String strData);

    /**
     * 打开限免
     *
     * @param strData data
     */
    @JavascriptInterface
    public abstract void openLimitFree(String strData);

    /**
     * 是否已登录
     *
     * @param strData data
     */
    @JavascriptInterface
    public abstract boolean isHasLogin(String strData);

    /**
     * 去登录
     *
     * @param strData data
     */
    @JavascriptInterface
    public abstract void toLogin(String strData);

    /**
     * 打开 VIP
     *
     * @param strData data
     */
    @JavascriptInterface
    public abstract void openVip(String strData);

    /**
     * 打开二级分类
     *
     * @param strDaa data
     */
    @JavascriptInterface
    public abstract void openSecondType(String strDaa);

    /**
     * 关闭客户端
     *
     * @param type type
     */
    @JavascriptInterface
    public abstract void closeClient(int type);

    /**
     * 打开反馈
     *
     * @param strData data
     */
    @JavascriptInterface
    public abstract void openFeedBack(String strData);

    /**
     * 关闭对话框
     *
     * @param strData data
     */
    @JavascriptInterface
    public abstract void dismissDialog(String strData);

    /**
     * 打开签到
     *
     * @param strData data
     */
    @JavascriptInterface
    public abstract void openToSign(String strData);

    /**
     * 打开充值记录
     *
     * @param strData data
     */
    @JavascriptInterface
    public abstract void openRechargeRecord(String strData);

    /**
     * 打开个人账户
     *
     * @param strData data
     */
    @JavascriptInterface
    public abstract void openPersonAccount(String strData);

    /**
     * 打开消费书籍汇总
     *
     * @param strData data
     */
    @JavascriptInterface
    public abstract void openConsumeBookSum(String strData);

    /**
     * 下载 APK
     *
     * @param strData data
     */
    @JavascriptInterface
    public abstract void downloadAPK(String strData);

    /**
     * 打开我的阅读时长
     *
     * @param strData data
     */
    @JavascriptInterface
    public abstract void openMyReadTime(String strData);

    /**
     * canShow
     *
     * @param strData data
     */
    @JavascriptInterface
    public abstract void canShow(String strData);

    /**
     * 打开书评个人中心
     *
     * @param strData data
     */
    @JavascriptInterface
    public abstract void openBookCommentPersonCenter(String strData);

    /**
     * 打开云书架
     *
     * @param strData data
     */
    @JavascriptInterface
    public abstract void openCloudBookShelf(String strData);
}
