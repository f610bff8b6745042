/*
 * Category list contract: the caller sets a MainTypeBean, hides loading and switches between
 * content, empty and error views.
 */
package app.presenter.view;

import com.tormedex.bean.MainTypeBean;

public interface MainTypeListView extends BaseView {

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

    void setMainType(MainTypeBean mainTypeBean);

    void hideLoading();


}
