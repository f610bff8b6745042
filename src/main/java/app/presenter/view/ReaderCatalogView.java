/*
 * Callback contract for a reader's catalog screen. It takes text or comic catalog data, switches
 * among three award-display states, and exposes finish and its host Activity.
 */
package app.presenter.view;

import android.app.Activity;


import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.database.bean.ComicCatalogInfo;

/**
 * 阅读器目录View接口
 *
 */
public interface ReaderCatalogView extends BaseView {

    void intoReaderCatelogInfo(CatelogInfo catelogInfo);

    void intoReaderComicCatelogInfo(ComicCatalogInfo catelogInfo);

    void setAlreadyReceveAward();

    void setNormalReceiveAwardShow();

    void setDeleteChapterReceiveAwardShow();

    void finish();

    Activity getHostActivity();
}
