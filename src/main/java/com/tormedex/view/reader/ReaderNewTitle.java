/*
 * Reader top bar with back, download, comment and more buttons, plus a popup built on first use
 * that holds a bookmark toggle, a book-detail entry and a feedback entry. A single onClick
 * dispatches by view id for both the bar and the popup, because the popup's views also register
 * this view as their listener. Each action gets the current document from ReaderActivity's
 * presenter through refreshCurrentDoc and returns quietly when the presenter or the document is
 * null. Bookmarks are read and written through BookDbHelper, and most actions close the popup or
 * the menu panel before doing their work.
 */
package com.tormedex.view.reader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ToggleButton;

import app.util.DeviceUtils;
import app.util.BookDbHelper;
import app.util.AppPreferences;
import app.util.EventReporter;

import com.tormedex.activity.comment.BookCommentMoreActivity;
import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.activity.reader.ReaderActivity;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.BookMark;
import com.tormedex.reader.model.AkDocInfo;
import com.melroro.R;

import java.util.HashMap;

import app.presenter.ReaderPresenter;

import app.tracking.StatisticsManager;

import app.toast.ToastUtil;

import app.dialog.ErrorReportDialog;

import app.util3.ScreenBarUtil;
import app.util.DensityUtil;

/**
 * ReaderTitle
 */
public class ReaderNewTitle extends LinearLayout implements View.OnClickListener {

    public ImageView downloadButton;
    public ImageView commentButton;
    public ImageView moreButton;

    /**
     * Created by the first showMorePopup and reused. bookmarkToggle lives inside it, so the toggle
     * stays null until the popup has been shown once.
     */
    public PopupWindow morePopup;
    public ToggleButton bookmarkToggle;


    /**
     * Read only by updateButtons, so setAdFree must be called before that for the value to count.
     */
    public boolean adFree;

    public ReaderNewTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    //region private

    public final void initView(Context context) {
        // Status bar height is added as top padding only when the activity is not in multi-window
        // mode (checked on API 24 and up) and DeviceUtils.isKnownModel() is false. The context
        // must be an Activity for the cast.
        LayoutInflater.from(context).inflate(R.layout.view_reader_new_title, this, true);

        boolean bigEnough = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Activity activity = (Activity) getContext();
            bigEnough = !activity.isInMultiWindowMode();
        }
        if (bigEnough && !DeviceUtils.isKnownModel()) {
            int statusBarHeight = ScreenBarUtil.getStatusBarHeight(context);
            setPadding(0, statusBarHeight, 0, 0);
        }

        setOrientation(LinearLayout.VERTICAL);

        this.findViewById(R.id.imageView_back).setOnClickListener(this);
        downloadButton = (ImageView) this.findViewById(R.id.imageView_download);
        downloadButton.setOnClickListener(this);
        commentButton = (ImageView) this.findViewById(R.id.imageView_comment);
        commentButton.setOnClickListener(this);
        moreButton = (ImageView) this.findViewById(R.id.imageView_more);
        moreButton.setOnClickListener(this);
    }

    //endregion

    public ReaderPresenter getPresenter() {
        // Throws ClassCastException unless hosted in a ReaderActivity. The presenter it returns
        // may be null, and every caller checks for that.
        return ((ReaderActivity) getContext()).getPresenter();
    }

    /**
     * Null-safe shortcut used while building the popup.
     */
    private AkDocInfo getAkDocInfo() {
        ReaderPresenter presenter = getPresenter();
        if (presenter == null) {
            return null;
        }
        return presenter.refreshCurrentDoc();
    }

    /**
     * Builds a probe BookMark holding only path and startPos, both taken from the document, and
     * asks the database whether a match exists. A null document counts as not bookmarked.
     */
    public final boolean hasBookmark(AkDocInfo docInfo) {
        if (docInfo == null) {
            return false;
        }
        BookMark mark = new BookMark();
        mark.path = docInfo.docPath;
        mark.startPos = docInfo.fileSize;
        return BookDbHelper.isBookmarked(getContext(), mark);
    }

    /**
     * 保存、删除书签
     */
    public final void toggleBookmark() {
        // The popup closes first, even when the presenter or the document later turns out to be
        // null.
        dismissMorePopup();

        ReaderPresenter presenter = getPresenter();
        if (presenter == null) {
            return;
        }
        AkDocInfo docInfo = presenter.refreshCurrentDoc();
        if (docInfo == null) {
            return;
        }
        BookMark mark = BookMark.createBookMark(docInfo);
        if (mark == null) {
            return;
        }

        // This runs from the toggle's own click, after ToggleButton has already flipped its
        // checked state, so isChecked is the state the user asked for. Adding checks for an
        // existing entry so repeated taps create no duplicate; deleting is unconditional and shows
        // no toast.
        if (bookmarkToggle.isChecked()) {
            if (!BookDbHelper.isBookmarked(getContext(), mark)) {
                BookDbHelper.addBookmark(getContext(), mark);
                EventReporter.reportTimedEvent(getContext(), "reader_page", "add_bookmark_value", 1L);
                ToastUtil.showToast("添加书签成功");
            }
        } else {
            EventReporter.reportTimedEvent(getContext(), "reader_page", "delete_bookmark_value", 1L);
            BookDbHelper.deleteBookmark(getContext(), mark);
        }
    }

    public final void onBackClick() {
        ReaderPresenter mPresenter = getPresenter();
        if (mPresenter == null) {
            return;
        }
        mPresenter.handleBackPress(true);
    }


    public final void onMoreClick() {
        // The popup is shown before the sync below because showMorePopup creates bookmarkToggle on
        // first use; the other order would hit a null toggle the first time. With no presenter the
        // popup still opens but the toggle keeps its previous state.
        showMorePopup();

        ReaderPresenter presenter = getPresenter();
        if (presenter == null) {
            return;
        }
        AkDocInfo docInfo = presenter.refreshCurrentDoc();
        boolean hasBookmark = hasBookmark(docInfo);
        bookmarkToggle.setChecked(hasBookmark);
    }

    public final void onCommentClick() {
        ReaderPresenter presenter = getPresenter();
        if (presenter == null) {
            return;
        }
        AkDocInfo docInfo = presenter.refreshCurrentDoc();
        if (docInfo == null) {
            return;
        }

        // The tracking event carries the chapter id. The comment screen opens only when
        // BookDbHelper has a BookInfo for docInfo.bookName; otherwise the tap shows nothing.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("action_type", "action_comment");
        hashMap.put("cid", docInfo.chapterId);
        StatisticsManager.getInstance().trackEvent("ydq", "ydcz",
                docInfo.bookName, hashMap, null);

        BookInfo bookInfo = BookDbHelper.getBookInfo(getContext(), docInfo.bookName);
        if (bookInfo != null) {
            BookCommentMoreActivity.launch(getContext(), bookInfo.bookid, bookInfo.bookname, bookInfo.coverurl);
        }
    }

    public final void onDownloadClick() {
        ReaderActivity ra = (ReaderActivity) getContext();
        // The menu panel is hidden before any check, so even a refused download closes it.
        ra.hideMenuPanel(true);

        ReaderPresenter presenter = getPresenter();
        if (presenter == null) {
            return;
        }
        AkDocInfo docInfo = presenter.refreshCurrentDoc();
        if (docInfo == null) {
            return;
        }
        BookInfo bookInfo = BookDbHelper.getBookInfo(getContext(), docInfo.bookName);
        // The checks run in order: a book whose bookfrom is 2 gets the reader_download_local
        // toast, then a super VIP user gets reader_download_super; downloadBook is called with the
        // book name and chapter id only if both checks pass.
        if (bookInfo != null && bookInfo.bookfrom == 2) {
            ToastUtil.showToast(R.string.reader_download_local);
            return;
        }

        //超值VIP禁下载
        if (AppPreferences.initWithContext(getContext()).isSuperVip()) {
            ToastUtil.showToast(R.string.reader_download_super);
            return;
        }

        presenter.downloadBook(docInfo.bookName, docInfo.chapterId);
    }

    @Override
    public void onClick(View v) {
        // Ids from the popup (book detail, bookmark toggle, feedback) also arrive here, because
        // showMorePopup registers this view as their listener.
        int i = v.getId();
        if (i == R.id.imageView_back) {
            onBackClick();
        } else if (i == R.id.imageView_download) {
            onDownloadClick();
        } else if (i == R.id.imageView_comment) {
            onCommentClick();
        } else if (i == R.id.imageView_more) {
            onMoreClick();
        } else if (i == R.id.textView_bookDetail) {
            openBookDetail();
        } else if (i == R.id.toggleButton_mark) {
            toggleBookmark();
        } else if (i == R.id.textView_feedback) {
            onFeedbackClick();
        }
    }


    public final void onFeedbackClick() {
        ReaderPresenter presenter = getPresenter();
        if (presenter == null) {
            return;
        }
        // Both tracking events are sent before the document is checked, so they fire even when
        // feedback ends in the failure toast.
        EventReporter.reportUserAction(getContext(), "d105");
        EventReporter.reportTimedEvent(getContext(), "reader_page", "report_errors_value", 1L);

        if (morePopup != null && morePopup.isShowing()) {
            morePopup.dismiss();
        }

        ((ReaderActivity) getContext()).hideMenuPanel(true);

        AkDocInfo docInfo = presenter.refreshCurrentDoc();
        if (docInfo != null) {
            String message = "您确定反馈《 " + docInfo.bookId + "》" + docInfo.fileName + " 出现的错误吗？";
            ErrorReportDialog errorReportDialog = new ErrorReportDialog(getContext(), docInfo.bookName, docInfo.chapterId, message, docInfo.fileName);
            errorReportDialog.show();
        } else {
            ToastUtil.showToast("抱歉,反馈失败");
        }
    }

    public final void openBookDetail() {
        // Closes the popup and the menu panel first, then starts BookDetailActivity with
        // docInfo.bookName stored under the extra key bookId.
        dismissMorePopup();

        ReaderActivity ra = (ReaderActivity) getContext();
        ra.hideMenuPanel(true);


        ReaderPresenter presenter = getPresenter();
        if (presenter == null) {
            return;
        }
        AkDocInfo docInfo = presenter.refreshCurrentDoc();
        if (docInfo == null) {
            return;
        }
        Intent it = new Intent();
        it.setClass(getContext(), BookDetailActivity.class);
        it.putExtra("bookId", docInfo.bookName);
        getContext().startActivity(it);
    }

    public final void dismissMorePopup() {
        if (morePopup != null && morePopup.isShowing()) {
            morePopup.dismiss();
        }
    }

    public final void showMorePopup() {
        // Built once, so later calls only reposition and reshow it. The book-detail row and its
        // divider show only if the document was enabled when the popup was first built, and that
        // choice is not revisited on later opens.
        if (morePopup == null) {
            View popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_reader_more, null);
            // The last argument makes the popup focusable; the empty ColorDrawable background
            // together with outside-touchable lets a touch outside the popup dismiss it.
            morePopup = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
            morePopup.setBackgroundDrawable(new ColorDrawable());
            morePopup.setOutsideTouchable(true);
            morePopup.setAnimationStyle(R.style.PopupReaderAnimation);

            bookmarkToggle = (ToggleButton) popupView.findViewById(R.id.toggleButton_mark);
            View bookDetailView = popupView.findViewById(R.id.textView_bookDetail);
            View detailLine = popupView.findViewById(R.id.detail_line);
            popupView.findViewById(R.id.textView_bookDetail).setOnClickListener(this);
            popupView.findViewById(R.id.textView_feedback).setOnClickListener(this);
            //隐藏用户反馈入口
            popupView.findViewById(R.id.textView_feedback).setVisibility(View.GONE);
            bookmarkToggle.setOnClickListener(this);

            AkDocInfo akDocInfo = getAkDocInfo();
            if (akDocInfo != null && akDocInfo.enabled) {
                bookDetailView.setVisibility(View.VISIBLE);
                detailLine.setVisibility(View.VISIBLE);
            } else {
                bookDetailView.setVisibility(View.GONE);
                detailLine.setVisibility(View.GONE);
            }
        }

        //气泡位置
        int[] loc = new int[2];
        // Gravity RIGHT|TOP makes dx an offset from the window's right edge and y an offset from
        // its top. Example: the bar sits at window y 0 and is 150px tall, and dip2px gives 12 for
        // 4dp, so the popup's top lands at 162px, just below the bar.
        this.getLocationInWindow(loc);

        int dx = DensityUtil.dip2px(getContext(), 16);
        int dy = DensityUtil.dip2px(getContext(), 4);

        morePopup.showAtLocation(this, Gravity.RIGHT | Gravity.TOP,
                dx, loc[1] + this.getHeight() + dy);
    }

    /**
     * docInfo must not be null. A disabled document hides both buttons; an enabled one shows
     * comment, and shows download unless adFree is set. INVISIBLE keeps each button's space, so
     * the rest of the bar does not shift.
     */
    public void updateButtons(AkDocInfo docInfo) {
        if (docInfo.enabled) {
            if (adFree) {
                downloadButton.setVisibility(View.INVISIBLE);
            } else {
                downloadButton.setVisibility(View.VISIBLE);
            }
            commentButton.setVisibility(View.VISIBLE);
        } else {
            downloadButton.setVisibility(View.INVISIBLE);
            commentButton.setVisibility(View.INVISIBLE);
        }

    }

    public void setAdFree(boolean adFree) {
        this.adFree = adFree;
    }

}
