/*
 * Callbacks for a recommendation "more" list screen. The caller shows or hides progress, sets the
 * title, and appends a CommonListBookBeanInfo with a load-more flag. It can also mark load
 * failure, end pull refresh and close the screen through myFinish.
 */
package app.presenter.view;

import com.tormedex.bean.CommonListBookBeanInfo;
import com.iss.app.IssActivity;

public interface ChaseMoreView extends BaseView {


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

    /**
     * 设置加载更多，更多列表
     */
    void setChaseRecommendMoreInfo(CommonListBookBeanInfo commonListBookBeanInfo, boolean isLoadMore);

    /**
     * 设置下载失败的UI
     */
    void setLoadFail();

    /**
     * 停止下拉加载刷新
     */
    void setPullRefreshComplete();

    /**
     * 设置当前标题
     */
    void setMyTitle(String title);

}
