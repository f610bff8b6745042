/*
 * Declares the same members as the comment list contract and additionally exposes the host
 * activity; fill data takes a BookCommentInfo plus a start index.
 */
package app.presenter.view;

import android.app.Activity;

import com.tormedex.bean.comment.BookCommentInfo;

public interface CommentView extends BaseView {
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

    Activity getActivity();
}
