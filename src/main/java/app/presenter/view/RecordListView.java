/*
 * Paged record list: record data with a next-page flag, a has-more flag, stop-load-more, and
 * no-network and empty states.
 */
package app.presenter.view;

import java.util.List;

public interface RecordListView extends BaseView {

    void setRecordList(final List recordList, boolean isNextPage);

    void setHasMore(boolean hasMoreTem);

    void showNoNetView();

    void stopLoadMore();

    public void showEmptyView();

}
