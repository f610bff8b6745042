/*
 * Same members as the plain record list contract, plus progress show and dismiss and an all-loaded
 * tip.
 */
package app.presenter.view;

import java.util.List;

public interface RecordLoadView extends BaseView {

    void setRecordList(final List recordList, boolean isNextPage);

    void setHasMore(boolean hasMoreTem);

    void showNoNetView();

    void stopLoadMore();

    void showEmptyView();

    void showLoadProgress();

    void dismissLoadProgress();

    void showAllTips();
}
