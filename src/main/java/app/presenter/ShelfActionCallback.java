/*
 * Callback that reports shelf actions for a book and frees resources.
 */
package app.presenter;

public interface ShelfActionCallback {
    /**
     * 监听操作状态
     */
    public void onAction(String bookId, String actionStr, boolean flag);

    /**
     * 回收资源接口
     */
    public void destroy();
}
