/*
 * Declares what a paged book-list screen must provide: setting up a pull-to-load-more list and its
 * header view, showing, appending or replacing book items, showing an empty state, stopping
 * loading, and reporting its page name and statistics tag.
 */
package app.presenter;

import android.view.View;
import android.view.ViewGroup;

import com.tormedex.bean.MainTypeDetailBean;
import com.tormedex.view.PullLoadMoreRecyclerViewLinearLayout;
import com.tormedex.view.type.MainTypeDetailTopView;

import java.util.ArrayList;

public interface MainTypeDetailView {

    void initRecyclerView(PullLoadMoreRecyclerViewLinearLayout pullLoadMoreRecyclerViewLinearLayout);

    String getPageName();

    MainTypeDetailTopView createTopView(PullLoadMoreRecyclerViewLinearLayout pullLoadMoreRecyclerViewLinearLayout, ViewGroup parent, View topView);

    void onItemClick(int Position, MainTypeDetailBean.MainTypeDetailBookItem onScrollStateChangedScrollBean);

    void onScroll(PullLoadMoreRecyclerViewLinearLayout pullLoadMoreRecyclerViewLinearLayout, int Position);

    void showEmptyView();

    /**
     * Takes the page number of the new items; the items come as a raw ArrayList, so the compiler
     * does not check their element type.
     */
    void appendData(int currentPageNo, PullLoadMoreRecyclerViewLinearLayout pullLoadMoreRecyclerViewLinearLayout, ArrayList bookitem);

    void updateItem(int Position, MainTypeDetailBean.MainTypeDetailBookItem bookitem);

    String getStatisticsTag();

    void loadData();

    void showData(PullLoadMoreRecyclerViewLinearLayout pullLoadMoreRecyclerViewLinearLayout, MainTypeDetailBean bean3,
                  MainTypeDetailBean.MainTypeDetailBookItem choicestbook, boolean currentThreadNo);

    void stopLoad();
}
