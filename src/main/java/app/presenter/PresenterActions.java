/*
 * Declares argument-free page hooks for loading display, reading passed parameters, reloading,
 * loading more and failure handling.
 */
package app.presenter;

public interface PresenterActions
{

    /**
     * 显示Loading
     */
    void showLoading();


    /**
     * 隐藏Loading
     */
    void hideLoading();

    /**
     * 获取页面传递的参数
     */
    void getParams();


    /**
     * loading页面重新加载
     */
    void onRefresh();

    /**
     * 加载更多
     */
    void onLoadMore();

    /**
     * 操作失败
     */
    void onError();

}
