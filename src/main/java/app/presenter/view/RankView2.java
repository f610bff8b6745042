/*
 * Callback contract for a ranking screen. The caller drives it through loading, error, empty and
 * content states, supplies pages of the list with a hasMore flag that controls further loading,
 * and fills a top-ranking header.
 */
package app.presenter.view;


import com.tormedex.bean.RankTopResBeanInfo;

import java.util.List;

public interface RankView2 extends BaseView {

    void showLoadProgresss();

    void dismissProgress();

    void onError();

    void showView();

    /**
     * 展示排行列表
     *
     * @param rankList rankList
     * @param hasMore  是否有更多
     */
    void showRankList(List rankList, boolean hasMore);

    /**
     * 终止加载
     */
    void stopLoadMore();

    void showRankTop(RankTopResBeanInfo rankTopResBeanInfo);

    /**
     * 显示空页面
     */
    void showEmpty();
}
