package view;

import app.presenter.view.BaseView;

import com.tormedex.bean.RankTopResBeanInfo;

import java.util.List;

/**
 * A rank's book list, as RankListPresenter fills it.
 */
public interface RankListView extends BaseView {

    void showLoadProgresss();

    void dismissProgress();

    void showView();

    void showEmpty();

    /**
     * Carries no cause, so the view cannot tell one kind of failure from another.
     */
    void onError();

    void stopLoadMore();

    /** The rank's page info: whether more books follow. */
    void onInfoLoaded(RankTopResBeanInfo result);

    /** The books of a page; a later page (isLoadMore) adds to those shown. */
    void onDataLoaded(List result, boolean isLoadMore);
}
