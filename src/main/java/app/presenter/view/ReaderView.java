package app.presenter.view;

import android.graphics.Bitmap;

import com.tormedex.activity.reader.ReaderActivity;
import com.tormedex.bean.BannerAdConf;
import com.tormedex.bean.BookReadProgressBeanInfo;
import com.tormedex.bean.BookSimpleBean;
import com.tormedex.bean.CellRechargeBean;
import com.tormedex.bean.CellRechargeInfo;
import com.tormedex.bean.ChapterBusinessVideo;
import com.tormedex.reader.model.AkDocInfo;

import reader.popup.ReaderContext;

/**
 * What the reader screen offers {@link app.presenter.ReaderPresenter}.
 */
public interface ReaderView extends BaseView {

    /**
     * Returns the concrete ReaderActivity, for calls that need more than the Context that BaseView
     * gives.
     */
    ReaderActivity getHostActivity();

    ReaderContext getReader();

    AkDocInfo getDocument();

    void loadDocument(AkDocInfo docInfo);

    void hideMenuPanel(boolean resetState);

    int getMenuState();

    void setMenuState(int state);

    void finishAutoRead();

    boolean applyScreenOrientation(int orientation);

    void applyAnim(int animStyle);

    void applyCopyrightImg(Bitmap bitmap);

    /**
     * A single call sets the chapter-end block for chapterId: the book, the recharge offer, and
     * whether the block shows.
     */
    void setChapterEndRecommendInfo(String chapterId, BookSimpleBean book, CellRechargeBean cellRecharge, boolean show);

    void setCellInfo(CellRechargeInfo info);

    void setBannerAdConfig(BannerAdConf bannerAdConf);

    void hideAdBanner();

    void setVideoAdInfo(ChapterBusinessVideo video);

    int getVideoState();

    void showPluginDialog();

    void showCloudProgressDialog(BookReadProgressBeanInfo info);

    boolean OrderRetainDialogCanShow();
}
