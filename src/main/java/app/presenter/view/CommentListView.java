/*
 * Comment list callbacks: the caller fills in a BookCommentInfo with a start index and switches
 * view, empty, error, stop-loading and end-of-list states.
 */
package app.presenter.view;

import com.tormedex.bean.comment.BookCommentInfo;

public interface CommentListView extends BaseView {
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

    void fillData(BookCommentInfo info, int start);

}
