/*
 * Builds the comic reader's title bar: a status-bar spacer sized to the device, a back button, and
 * phone, comment and more icons whose clicks all go to one onClick. Branches that need book data
 * fetch the presenter on each click from the hosting ComicActivity. The more icon opens a popup
 * that is built once, and its two rows also route through onClick, where their ids pick the
 * error-report or book-detail path. hide and show2 slide the whole bar up and down by its own
 * height.
 */
package com.tormedex.view.comic;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import app.util.DeviceUtils;
import app.util.DeviceInfoUtil;

import com.tormedex.activity.comic.ComicActivity;
import com.tormedex.activity.comic.ComicContract;
import com.tormedex.activity.comment.BookCommentMoreActivity;
import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.ComicCatalogInfo;
import com.melroro.R;

import app.dialog.CommonDialog;
import app.dialog.ErrorReportDialog;

import app.util.DensityUtil;

/**
 * 漫画标题栏
 */
public class ComicTitleView extends LinearLayout implements View.OnClickListener {

    public View stateBar;

    public Button backButton;

    public ImageView phoneIcon;

    public ImageView moreIcon;

    public ImageView commentIcon;

    public PopupWindow popupWindow;

    public LinearLayout feedbackLayout;

    public LinearLayout bookDetailLayout;

    public ComicTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Slides the bar from its resting place up by its full height, so it ends just above its top
     * edge; the listener lets the caller act when the slide ends.
     */
    public void hide(Animator.AnimatorListener listener) {
        setTranslationY(0);
        animate().translationY(0 - getHeight()).setListener(listener);
    }

    /**
     * Starts one height above and slides back to zero; passing null clears any listener that hide
     * left on the shared animator, which would otherwise fire again at the end of this slide.
     */
    public void show2() {
        setTranslationY(0 - getHeight());
        animate().translationY(0).setListener(null);
    }

    /**
     * Returns null whenever the view is hosted by anything other than ComicActivity, so each click
     * branch that needs the presenter checks it first.
     */
    public ComicContract.Presenter getPresenter() {
        if (getContext() instanceof ComicActivity) {
            return ((ComicActivity) getContext()).getPresenter();
        }
        return null;
    }

    public final void init(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_comic_title, this, true);
        stateBar = findViewById(R.id.view_stateBar);
        // The utility may report 0 for the status bar height; 25 dp converted to pixels is used
        // then, so the spacer never collapses.
        int stateBarHeight = DeviceInfoUtil.getStatusBarHeight(getContext());
        if (stateBarHeight == 0) {
            stateBarHeight = DensityUtil.dip2px(getContext(), 25f);
        }
        ViewGroup.LayoutParams layoutParams = stateBar.getLayoutParams();
        layoutParams.height = stateBarHeight;
        stateBar.setLayoutParams(layoutParams);
        backButton = (Button) findViewById(R.id.button_back);
        phoneIcon = (ImageView) findViewById(R.id.imageView_phone);
        moreIcon = (ImageView) findViewById(R.id.imageView_more);
        commentIcon = (ImageView) findViewById(R.id.imageView_comment);

        backButton.setOnClickListener(this);
        moreIcon.setOnClickListener(this);
        phoneIcon.setOnClickListener(this);
        commentIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        ComicContract.Presenter presenter = getPresenter();
        int id = v.getId();
        if (id == R.id.button_back && presenter != null) {
            presenter.onBackPress(true);

        } else if (id == R.id.imageView_phone) {
            final Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + getServicePhone()));
            // A dial intent has no handler on devices without a dialer, and starting it would
            // throw, so the number is shown in a dialog instead, with its buttons hidden and
            // outside taps closing it.
            if (DeviceUtils.canResolveIntent(getContext(), intent)) {
                getContext().startActivity(intent);
            } else {
                new CommonDialog(getContext()).setTips("客服电话：" + getServicePhone()).setTitleText("小说大全提醒您:").setOutsideCancelable(true).setDismissable(true).setButtonVisibility(View.GONE).show();
            }

        } else if (id == R.id.imageView_comment && presenter != null) {
            BookInfo bookInfo = presenter.getBookInfo();
            if (bookInfo != null) {
                BookCommentMoreActivity.launch(getContext(), bookInfo.bookid, bookInfo.bookname, bookInfo.coverurl);
            }

        } else if (id == R.id.imageView_more && presenter != null) {
            showPopup();

        } else if (id == R.id.layout_feedbackError && presenter != null) {
            // Both popup rows close the popup and the activity menu first, so these stay closed
            // even when book or chapter data is missing and the method returns early.
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            ((ComicActivity) getContext()).hideMenu();
            BookInfo bookInfo = presenter.getBookInfo();
            ComicCatalogInfo catalogInfo = presenter.getCurrentCatalog();
            if (bookInfo == null || catalogInfo == null) {
                return;
            }
            String content = "您确定反馈《 " + bookInfo.bookname + "》" + catalogInfo.catalogName + " 出现的错误吗？";
            new ErrorReportDialog(getContext(), bookInfo.bookid, catalogInfo.catalogId, content, catalogInfo.catalogName).show();

        } else if (id == R.id.layout_bookDetail && presenter != null) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            ((ComicActivity) getContext()).hideMenu();
            BookInfo bookInfo = presenter.getBookInfo();
            if (bookInfo == null) {
                return;
            }
            Intent intent = new Intent();
            intent.setClass(getContext(), BookDetailActivity.class);
            intent.putExtra("bookId", bookInfo.bookid);
            getContext().startActivity(intent);
        }
    }

    /**
     * The popup and its row views are built once and kept in fields; later calls only refresh the
     * detail row's visibility and show the popup again.
     */
    public final void showPopup() {
        if (popupWindow == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.popuwindow_reader_activity, null);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setAnimationStyle(R.style.PopupReaderAnimation);
            feedbackLayout = view.findViewById(R.id.layout_feedbackError);
            bookDetailLayout = view.findViewById(R.id.layout_bookDetail);
            feedbackLayout.setOnClickListener(this);
            bookDetailLayout.setOnClickListener(this);
        }

        ComicContract.Presenter presenter = getPresenter();
        // The book detail row is hidden when there is no book to open, or when the book reports
        // that it should show as off the shelf.
        if (presenter == null || presenter.getBookInfo() == null) {
            bookDetailLayout.setVisibility(View.GONE);

        } else {
            BookInfo bookInfo = presenter.getBookInfo();
            if (bookInfo != null && bookInfo.isShowOffShelf(getContext(), true)) {
                bookDetailLayout.setVisibility(View.GONE);
            }
        }

        int[] location = new int[2];
        getLocationInWindow(location);
        // Anchors the popup right below the bar: with the bar at window y 0 and 150 px tall, the
        // popup's top sits at y 150, 20 px in from the right edge because of the RIGHT gravity.
        int offsetY = location[1] + getHeight();
        int offsetX = 20;
        popupWindow.showAtLocation(this, Gravity.RIGHT | Gravity.TOP, offsetX, offsetY);
    }

    public final String getServicePhone() {
        return "4000000000";
    }

}
