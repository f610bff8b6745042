/*
 * Contract for a comment screen: showing the empty state, locking refresh and loading, the offline
 * tip, a chase result, teardown and reading its parameters.
 */
package app.presenter;

public interface BaseCommentView {

    /**
     * 显示暂无章评论数据
     */
    public void showNoData();

    /**
     * 刷新/加载锁住
     */
    public void setLoading(boolean enable);

    /**
     * 显示离线提示
     */
    public void showOfflineTip();

    /**
     * 显示追书成功
     */
    public void showChaseResult(String status,String message);

    /**
     * 页面销毁
     */
    public void destroy();

    /**
     * 获取参数
     */
    public void getParams();

}
