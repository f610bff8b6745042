/*
 * Free-area list screen contract. The caller reads channel id, template id, position, name and log
 * module. It then pushes list data with a load-more flag and drives loading, empty, no-network,
 * stop-load-more, back-to-top and close states.
 */
package app.presenter.view;

import android.app.Activity;

import java.util.List;

public interface FreeAreaView extends BaseView {

    Activity getActivity();

    /**
     * 去除加载界面
     */
    void dismissLoading();

    /**
     * 关闭当前界面
     */
    void finishThisActivity();

    /**
     * 设置限免区的信息
     */
    void setFreeAreaData(List freeAreaInfos1, boolean isLoadMore);

    void showEmptyView();

    void showNoNetView();

    void stopLoadMore();

    void showReturnTop();

    String getChannelID();

    String getChannelTemID();

    String getChannelPosition();

    String getLogModule();

    String getChannelName();
}
