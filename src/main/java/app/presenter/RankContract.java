package app.presenter;

import com.tormedex.bean.MainTypeBean;

import app.model2.TypedBean;

/**
 * 排行榜
 *
 */
public interface RankContract {
    /**
     * 加载数据
     */
    void loadRankData(String tabId, String typeId, boolean isRefresh);

    /**
     * 显示排行类型
     */
    void showRankType(MainTypeBean.RankTypeBean typeBean);

    /**
     * 显示排行数据
     */
    void showRankList(TypedBean typedBean, int page, String lastIndex, String totalPage, String _sort);

    /**
     * 释放
     */
    void destroy();
}
