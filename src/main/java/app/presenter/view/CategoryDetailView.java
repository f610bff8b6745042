/*
 * Callbacks a category detail screen implements. The caller binds header data from a
 * MainTypeDetailBean and appends bottom book lists with a total count. It also drives view, empty,
 * error, stop-loading, end-of-list and back-to-top states.
 */
package app.presenter.view;

import android.app.Activity;

import com.tormedex.bean.MainTypeDetailBean;

import java.util.ArrayList;

public interface CategoryDetailView extends BaseView {


    /**
     * 刷新分类详情页底部列表
     */
    void bindBottomBookInfoData(int totalCount, ArrayList addList);

    /**
     * 分类详情页面 刷新顶部容器列表
     */
    void bindTopViewData(MainTypeDetailBean data);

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

    /**
     * 停止刷新
     */
    void stopLoad();

    /**
     * 加载到底的提示
     */
    void noMore();

    /**
     * 显示返回顶部按钮
     */
    void showReturnTop();

    /**
     * 隐藏返回顶部按钮
     */
    void hideReturnTop();

    Activity getActivity();
}
