/*
 * Rank-top callbacks: progress toggling, the first-load RankTopResBeanInfo, and a load failure
 * taking a boxed Boolean for the load-more case.
 */
package app.presenter.view;

import com.tormedex.bean.RankTopResBeanInfo;

public interface RankTopView extends BaseView {

    /**
     * 隐藏进度框
     */
    void dismissProgress();

    /**
     * 展示进度框
     */
    void showLoadProgresss();

    /**
     * The parameter is a boxed Boolean, so a null argument is possible and unboxing it would
     * throw.
     */
    void setLoadFail(Boolean isLoadMore);

    void setFirstLoadRankTopInfo(RankTopResBeanInfo rankTopResBeanInfo);

}
