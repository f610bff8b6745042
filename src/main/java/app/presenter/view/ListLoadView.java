/*
 * Generic paged list contract: list data with a next-page flag, a has-more flag, stop-load-more,
 * loading dismissal, and empty and no-network states.
 */
package app.presenter.view;

import java.util.List;

public interface ListLoadView extends BaseView {

    void setListData(final List t, boolean isNextPage);

    void setHasMore(boolean hasMoreTem);

    void stopLoadMore();

    void dismissLoading();

    public void showEmptyView();

    public void showNoNetView();
}
