/*
 * Callback contract for a batch-order screen. The caller reads the book id, order source and host
 * activity from it. It pushes comic catalog and recommendation lists, drives select-all state and
 * the selected count, and registers disposables by key.
 */
package app.presenter.view;

import android.app.Activity;

import com.tormedex.activity.comic.ComicTagBean;
import com.tormedex.database.bean.ComicCatalogInfo;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public interface BatchOrderView extends BaseView {

    void itemRefreshBottomView();


    Activity getHostActivity();

    String getOrderFrom();

    void setContentViewData(List<ComicTagBean> listRecommend, ArrayList<ComicCatalogInfo> beanList);

    void buyRefreshBottomView();

    String getBookId();

    void selectAll();

    void qxSelectAll();

    void setTextViewNum(int num);


    /**
     * Returns a raw List, so callers must cast its elements themselves.
     */
    List getAllList();

    void addAndDisposeOldByKey(String mOldKey, Disposable mDisposable);
}
