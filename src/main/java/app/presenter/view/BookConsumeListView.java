/*
 * Contract for a purchase-record list screen fed in pages. The caller passes records with a
 * last-page flag, toggles more-loading and switches between progress, empty, no-network and
 * all-loaded states.
 */
package app.presenter.view;

import android.app.Activity;

import java.util.List;

public interface BookConsumeListView  extends BaseView {

    Activity getActivity();
    /**
     * 设置书籍购买记录列表
     */
    void setBookConsumeSum(List bookConsumeSums, boolean lastPage);

    /**
     * 关闭当前界面
     */
    void finish();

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
