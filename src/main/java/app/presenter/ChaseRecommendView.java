package app.presenter;

import com.tormedex.bean.ChaseRecommendBeanInfo;

/**
 * View contract for the chase-recommend screen; the presenter pushes recommendation data, tips and
 * chase results through it.
 */
public interface ChaseRecommendView {

    /**
     * 设置 订阅推荐数据
     *
     * @param chaseRecommend chaseRecommend
     */
    public void showRecommend(ChaseRecommendBeanInfo.ChaseRecommendBean chaseRecommend);

    /**
     * 显示提示
     *
     * @param tips tips
     */
    public void showTips(String tips);

    /**
     * 订阅结果
     *
     * @param isSuccess isSuccess
     * @param message   message
     * @param detail    detail
     */
    public void showRecommendLoaded(boolean isSuccess, String message, ChaseRecommendBeanInfo.ChaseRecommendBean detail);


    public void showChaseSuccess();

    public void showChaseFailure();

    public void dismissLoading();

    public void destroy();

    public void getParams();

}
