/*
 * Rank screen contract. The caller sets the top data, then rank lists per RankTypeBean with a
 * load-more flag. It also drives stop-load-more, progress, content, empty and error states and
 * reads the activity.
 */
package app.presenter.view;

import android.app.Activity;

import com.tormedex.bean.MainTypeBean;
import com.tormedex.bean.RankTopResBeanInfo;

import java.util.List;

public interface RankView extends BaseView {

    void setRankTop(RankTopResBeanInfo bean);

    /**
     * 设置榜单列表
     */
    void setRankList(MainTypeBean.RankTypeBean rankTypeBean,List rankList, boolean isLoadMore);

    /**
     * 停止下拉加载刷新
     */
    void stopLoadMore();


    /**
     * 隐藏进度框
     */
    void dismissProgress();

    /**
     * 展示进度框
     */
    void showLoadProgresss();

    /**
     * 展示界面
     */
    void showView();

    /**
     * 显示界面为空
     */
    void showEmpty();

    /**
     * 请求接口返回错误
     */
    void onError();

    Activity getActivity();

}
