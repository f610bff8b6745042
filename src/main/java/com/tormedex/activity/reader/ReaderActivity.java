package com.tormedex.activity.reader;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import com.tormedex.bean.BannerAdConf;
import com.tormedex.bean.BookReadProgressBeanInfo;
import com.tormedex.bean.BookSimpleBean;
import com.tormedex.bean.CellRechargeBean;
import com.tormedex.bean.CellRechargeInfo;
import com.tormedex.bean.ChapterBusinessVideo;
import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.dialog.CustomDialogNew;
import com.tormedex.dialog.DialogCommonWithButton;
import com.tormedex.reader.model.AkDocInfo;
import com.tormedex.reader.widget.DzReaderLayout;
import com.tormedex.view.reader.ReaderNewPanel;
import com.tormedex.view.reader.ReaderRecommendView;
import com.tormedex.view.reader.ReaderTopBusinessView;
import com.melroro.R;

import app.ads2.AdSize;
import app.ads2.LoadAdError;
import app.model3.ReaderSettings;
import app.model3.ViewSize;
import app.presenter.ReaderPresenter;
import app.presenter.view.ReaderView;
import app.util.AdMobManager;
import app.util.BookDbHelper;
import listener.AdLoadListener;
import listener.ReaderListener;

import java.io.File;

/**
 * The text and epub reader: the page view, its menu panel, and the presenter that opens chapters,
 * turns between them and keeps the reading state.
 */
public class ReaderActivity extends AbsReaderActivity implements ReaderView {
    public DzReaderLayout readerLayout;
    public ReaderNewPanel menuPanel;
    public ReaderPresenter presenter;
    public DialogCommonWithButton progressDialog;
    /** The bottom banner on the reader banner's unit, made once the server names a banner for a chapter. */
    public FrameLayout bannerContainer;
    public ReaderTopBusinessView topBusinessView;
    public AdView bannerView;
    /** The chapter-end recommendation, shown on a chapter's last page under its text. */
    public ReaderRecommendView recommendView;

    /** Hands the reader view's events to the presenter. */
    public ReaderListener readerListener = new ReaderListener() {
        @Override
        public boolean getShareSupport() {
            return false;
        }

        @Override
        public void onBookStart() {
            // Scrolling before a chapter's first page opens the chapter before it. Scrolling past
            // the last page opens the one after.
            presenter.openPrevChapter();
        }

        @Override
        public void onBookEnd() {
            presenter.openNextChapter();
        }

        /** A chapter that isn't on the device; a neighbour not downloaded yet is no error of the one shown. */
        @Override
        public void onError() {
            AkDocInfo shown = readerLayout.getDocument();
            // Only a shown chapter with no file on disk is reported.
            if (shown == null || shown.docPath == null || !new File(shown.docPath).isFile()) {
                showMessage(R.string.open_book_fail);
            }
        }

        @Override
        public void onImageAreaClick(String imageSrc, RectF rectF) {
        }

        @Override
        public void onMenuAreaClick() {
            // The state is set before showing, so the panel always opens on its main menu.
            menuPanel.setState(ReaderNewPanel.STATE_MAIN_MENU);
            showMenuPanel();
        }

        @Override
        public void onOpenBook(int position, int total, boolean flag, int type) {
            presenter.readChapter(type);
        }

        @Override
        public void onTurnNextPage(int position, int total, boolean flag) {
        }

        @Override
        public void onSizeException(int width, int height) {
        }

        @Override
        public void onTurnPrePage(int position, int total, boolean flag) {
        }

        @Override
        public String convert(String text, int type) {
            return text;
        }

        @Override
        public boolean onPopClick(AkDocInfo akDocInfo, String text, String note, long startPos, long endPos, int type) {
            return presenter.handleNoteAction(akDocInfo, text, note, startPos, endPos, type);
        }

        @Override
        public ViewSize onLayoutPage(AkDocInfo akDocInfo, RectF rectF, int type) {
            return null;
        }

        @Override
        public AkDocInfo getNextDocInfo() {
            return presenter.getNextChapterDoc();
        }

        @Override
        public AkDocInfo getPreDocInfo() {
            return presenter.getPrevChapterDoc();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader);
    }

    @Override
    public void initView() {
        readerLayout = findViewById(R.id.readerLayout);
        menuPanel = findViewById(R.id.menuPanel);
        bannerContainer = findViewById(R.id.readerBanner);
        topBusinessView = findViewById(R.id.readerTopBusiness);
        recommendView = new ReaderRecommendView(this);
        // The chapter-end view is given to the layout before initData loads any document.
        readerLayout.setChapterEndView(recommendView);
    }

    @Override
    public void initData() {
        // The presenter is made before initData can finish the activity, so onResume, onPause and
        // onDestroy always find it set.
        presenter = new ReaderPresenter(this);
        // The listener is set before the intent's document loads, so its open events reach the
        // presenter.
        readerLayout.setReaderListener(readerListener);
        presenter.applyReadSettings();
        // Returns false when there is nothing to read. Downloads and the cell info only start once
        // a document has loaded.
        if (!presenter.loadDocFromIntent(getIntent(), false)) {
            finish();
            return;
        }
        presenter.downloadAllChapters();
        presenter.loadCellInfo();
    }

    @Override
    public void setListener() {
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent() calls read the new intent. It loads with true here, where the first
        // open passes false.
        setIntent(intent);
        presenter.loadDocFromIntent(intent, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A chapter picked in the catalog opens here.
        if (requestCode == ReaderCatelogActivity.REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            CatelogInfo chapter = (CatelogInfo) data.getSerializableExtra(ReaderCatelogActivity.EXTRA_CHAPTER);
            presenter.openChapter(chapter, true, "1");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
        recommendView.reportResumeTime();
        // Full screen only while the menu panel is hidden; with the panel open the status bar
        // shows.
        applyFullscreen(menuPanel.getVisibility() == android.view.View.VISIBLE ? 1 : 0);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onDestroy() {
        // Released while the activity is still whole, before the super call.
        presenter.release();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. It closes an open menu, and otherwise the presenter decides.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (menuPanel.getVisibility() == android.view.View.VISIBLE) {
                hideMenuPanel(true);
            } else {
                presenter.handleBackPress(true);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public ReaderPresenter getPresenter() {
        return presenter;
    }

    @Override
    public ReaderActivity getHostActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public DzReaderLayout getReader() {
        return readerLayout;
    }

    @Override
    public AkDocInfo getDocument() {
        return readerLayout.getDocument();
    }

    @Override
    public void loadDocument(AkDocInfo docInfo) {
        readerLayout.loadDocument(docInfo);
    }

    public void showMenuPanel() {
        menuPanel.showCurrentMenu();
    }

    @Override
    public void hideMenuPanel(boolean resetState) {
        menuPanel.hideMenuWithAnimation(resetState);
    }

    @Override
    public int getMenuState() {
        return menuPanel.getState();
    }

    @Override
    public void setMenuState(int state) {
        menuPanel.setState(state);
    }

    /**
     * Auto read runs as page animation 3 or 4 at the given speed; a restart applies the mode
     * again, otherwise only the speed changes.
     */
    public void startAutoRead(int mode, int speed, boolean restart) {
        // A restart sets auto-read mode, hides the menu without resetting its state, and applies
        // the mode's animation. Otherwise only the speed changes.
        if (restart) {
            presenter.setAutoReadMode();
            hideMenuPanel(false);
            readerLayout.setAnimStyle(mode);
        }
        readerLayout.setSpeed(speed);
    }

    @Override
    public void finishAutoRead() {
        presenter.resetReadMode();
        // Goes back to the page animation saved in the reader settings.
        readerLayout.setAnimStyle(ReaderSettings.getInstance(this).getAnimStyle());
    }

    @Override
    public void applyAnim(int animStyle) {
        readerLayout.setAnimStyle(animStyle);
    }

    public void applyFontSize() {
        // Applies the saved layout style again.
        readerLayout.setLayoutStyle(ReaderSettings.getInstance(this).getLayoutStyle());
    }

    public void applyLayoutStyle(int style) {
        readerLayout.setLayoutStyle(style);
    }

    public void applyColorStyle(int style) {
        readerLayout.setColorStyle(style);
    }

    public void applyAdViewColorStyle() {
        // Null until the presenter has an ad view.
        if (presenter.adView != null) {
            presenter.adView.refreshAd();
        }
    }

    @Override
    public void applyCopyrightImg(Bitmap bitmap) {
        readerLayout.setCopyrightImg(bitmap);
    }

    @Override
    public void setChapterEndRecommendInfo(String chapterId, BookSimpleBean book, CellRechargeBean cellRecharge, boolean show) {
        // the page shows the view on the last page of the chapter its tag names
        recommendView.setTag(chapterId);
        recommendView.bindData(book, cellRecharge);
        // Lays out the current page again, so the end view shows if this is the chapter's last
        // page.
        readerLayout.pageView.layoutChapterEnd(readerLayout.pageView.page, readerLayout.pageView.pageInfo);
    }

    @Override
    public void setCellInfo(CellRechargeInfo info) {
    }

    @Override
    public void setBannerAdConfig(BannerAdConf bannerAdConf) {
        // a chapter's answer without a banner (a VIP's, say) shows none
        if (bannerAdConf == null || bannerAdConf.json == null) {
            hideAdBanner();
            return;
        }
        AkDocInfo doc = getDocument();
        // Only one banner is made. Once it exists it stays for later chapters, and without a
        // document none is made.
        if (bannerView != null || doc == null) {
            return;
        }
        // the doc keeps the book's id as bookName and its name as bookId
        bannerView = AdMobManager.getInstance().createBannerView(this, new AdLoadListener() {
            @Override
            public void onAdLoaded() {
                // hideAdBanner may have cleared the banner before its load came back.
                if (bannerView != null) {
                    bannerContainer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAdLoadFailed(LoadAdError error) {
                hideAdBanner();
            }
        }, "reader", doc.bookName, doc.bookId, doc.chapterId, BookDbHelper.getChapterNumber(this, doc.bookName, doc.chapterId),
                new AdSize(AdSize.FULL_WIDTH, 50));
        // null when the start-up data named no unit for the reader's banner
        if (bannerView != null) {
            bannerContainer.addView(bannerView);
        }
    }

    @Override
    public void hideAdBanner() {
        bannerContainer.setVisibility(View.GONE);
        // Clearing the field lets a later config build a new banner.
        bannerContainer.removeAllViews();
        bannerView = null;
    }

    @Override
    public void setVideoAdInfo(ChapterBusinessVideo video) {
        // the chapter's video offer (322's video_ad) goes to the top business view
        if (video != null) {
            topBusinessView.showBusiness(video);
        }
    }

    @Override
    public int getVideoState() {
        // Always 0.
        return 0;
    }

    @Override
    public void showPluginDialog() {
        showMessage(R.string.reader_tts_unavailable);
    }

    @Override
    public void showCloudProgressDialog(final BookReadProgressBeanInfo info) {
        // The dialog is made once and reused.
        if (progressDialog == null) {
            progressDialog = new DialogCommonWithButton(this, 4);
        }
        // The listener is replaced on every call, so confirming jumps to the latest progress
        // passed in.
        progressDialog.setCheckListener(new CustomDialogNew.DialogListener() {
            @Override
            public void clickConfirm() {
                progressDialog.dismiss();
                presenter.jumpToProgress(info, true);
            }

            @Override
            public void clickCancel() {
            }
        });
        progressDialog.show(info.listTips);
    }

    @Override
    public boolean OrderRetainDialogCanShow() {
        // The dialog may show only while the activity is not finishing.
        return !isFinishing();
    }
}
