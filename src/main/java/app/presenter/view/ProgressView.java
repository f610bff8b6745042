/*
 * Recommendation screen callbacks sharing the progress, finish, host-activity and failure members
 * of the more-list contract. It has a single ChaseRecommendBeanInfo setter and setTitle in place
 * of setMyTitle, and no pull-refresh completion.
 */
package app.presenter.view;

import com.tormedex.bean.ChaseRecommendBeanInfo;
import com.iss.app.IssActivity;

public interface ProgressView extends BaseView {


    /**
     * 隐藏进度框
     */
    void dismissProgress();

    /**
     * 展示进度框
     */
    void showLoadProgresss();

    /**
     * 关闭当前界面
     */
    void myFinish();

    /**
     * 获取当前context
     */
    IssActivity getHostActivity();

    void setChaseRecommendInfo(ChaseRecommendBeanInfo chaseRecommendBeanInfo);

    /**
     * 设置下载失败的UI
     */
    void setLoadFail();

    /**
     * 设置当前标题
     */
    void setTitle(String title);

}
