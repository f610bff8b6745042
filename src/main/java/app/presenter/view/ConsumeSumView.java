/*
 * Same members as the purchase-record list contract minus finish: paged records with a last-page
 * flag, more-loading control, progress, empty, no-network and all-loaded states, and the activity.
 */
package app.presenter.view;

import android.app.Activity;

import java.util.List;

public interface ConsumeSumView  extends BaseView {
    /**
     * 设置书籍购买记录列表
     */
    void setBookConsumeSum(List bookConsumeSums, boolean lastPage);

    Activity getActivity();

    void showNoDataView();

    void showNoNetView();

    /**
     * 是否加载更多
     */
    void setHasMore(boolean isMore);

    void stopLoadMore();

    void showLoadProgress();

    void dismissLoadProgress();

    void showAllTips();

}
