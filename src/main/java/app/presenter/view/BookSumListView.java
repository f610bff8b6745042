/*
 * Same shape as the purchase-record list contract, for a consumption summary list. Here the data
 * boolean marks the first page rather than the last, alongside more-loading control and progress,
 * empty, no-network and all-loaded states.
 */
package app.presenter.view;

import android.app.Activity;

import java.util.List;

public interface BookSumListView extends BaseView {

    Activity getActivity();

    /**
     * 设置书籍消费列表
     */
    void setBookConsumeSum(List bookSumInfoBeans, boolean isFirst);

    /**
     * 关闭当前界面
     */
    void finish();

    void showNoDataView();

    void showNoNetView();


    void stopLoadMore();

    /**
     * 是否加载更多
     */
    void setHasMore(boolean isMore);

    void showLoadProgress();

    void dismissLoadProgress();

    void showAllTips();

}
