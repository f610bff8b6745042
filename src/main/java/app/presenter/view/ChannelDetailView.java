/*
 * Two-way contract for a channel detail screen that does not extend BaseView. The caller reads
 * channel id, name, position, template id, keys, titles, log module, footer text and a double
 * scroll ratio from it. It pushes back modules one at a time or as a list with a next-page flag,
 * plus a title, a tab position and toast text. It also sets empty, no-network, loading and reload
 * states.
 */
package app.presenter.view;

import android.app.Activity;

import com.tormedex.bean.Store.SubTempletInfo;

import java.util.List;

public interface ChannelDetailView{


    Activity  getActivity();
    /**
     * 获取当前频道ID
     */
    String   getChannelID();

    /**
     * 获取当前频道名称
     */
    String   getChannelName();

    /**
     * 获取当前频道位置
     */
    String   getChannelPosition();

    /**
     * 获取当前频道模板ID
     */
    String getChannelTemID();

    /**
     * 获取当前频道模块名称
     */
    String getLogModule();

    /**
     * 展示空数据界面
     */
    void showEmptyView();

    /**
     * 展示无网络界面
     */
    void showNoNetView();

    /**
     * 设置是否显示加载更多
     */
    void setMoreEnabled(boolean isEnable);

    /**
     * 设置标题
     */
    void refreshTitle(String title);

    /**
     * 隐藏加载界面
     */
    void hideLoadding();

    /**
     * 获取当前的列表key
     */
    String getChannelKey();

    /**
     * 获取模块key
     */
    String getTempletKey();

    /**
     * 重新刷新界面
     */
    void reloadData();

    /**
     * 涉及模块的数据添加
     */
    void addSubTemplet(SubTempletInfo subTempletInfo);


    /**
     * 涉及模块的数据添加
     */
    void setTempletList(List subTempletInfos, boolean isNextPager);

    /**
     * 显示提示信息
     */
    void showToastMsg(String resultCode);


    /**
     * 定位指定位置
     */
    void setTabIndex(int position);

    String getTempletTitle();

    String getTempletSubTitle();

    double getScrollRatio();

    String getFooterText();
}
