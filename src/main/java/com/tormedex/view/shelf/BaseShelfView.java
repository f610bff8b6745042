/*
 * Abstract shelf cell that holds one book record and its cover view, with the shelf behavior
 * shared by its subclasses. It toggles the check mark, reports a book's exposure when the view is
 * attached, routes taps on marketing entries to their targets, and loads the cover from a network
 * URL, an asset path or a local file. coverView, checkBox and presenter are assigned from outside
 * this class (presenter through setMainShelfPresenter) and must be in place before the methods
 * using them run. Exposure tracking uses one static set of book ids shared by every instance, so
 * an id already in the set is not reported again.
 */
package com.tormedex.view.shelf;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.URLUtil;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.util.BookDbHelper;
import app.util.GlideImageLoader;
import app.util2.ThreadUtils;
import app.tracking.StatisticsManager;
import app.presenter.BookShelfContract;
import app.toast.ToastUtil;

import com.bumptech.glide.Glide;
import com.tormedex.activity.CenterDetailActivity;
import com.tormedex.activity.Main2Activity;
import com.tormedex.activity.shelf.ShelfAdapter;
import com.tormedex.activity.store.CommonStorePageActivity;
import com.tormedex.activity.store.CommonTwoLevelActivity;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.event.EventBusUtils;
import com.tormedex.view.BookImageView;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;

/**
 * 書架
 */
public abstract class BaseShelfView extends RelativeLayout {

    public BookImageView coverView;
    public BookInfo bookInfo;
    public boolean checkable;
    public CheckBox checkBox;
    public BookShelfContract presenter;
    public ShelfAdapter.Item item;
    public RelativeLayout contentLayout;

    public long lastClickTime = 0;
    public long lastShowTime = 0;

    public BaseShelfView(Context context) { super(context); }

    public BaseShelfView(Context context, AttributeSet attrs) { super(context, attrs); }

    /**
     * Flips the flag on the book record itself, mirrors it on the check box and posts an event
     * addressed to "MainShelfFragment". Nothing happens without a bound book.
     */
    public void toggleCheck() {
        if (this.bookInfo != null) {
            bookInfo.blnIsChecked = !bookInfo.blnIsChecked;
            checkBox.setChecked(bookInfo.blnIsChecked);
            EventBusUtils.sendMessage(110056, "MainShelfFragment", null);
        }
    }

    public BookInfo getBookInfo() {
        return bookInfo;
    }

    public ImageView getImageViewBookCover() {
        return coverView;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportExposure();
    }

    /**
     * Static, raw-typed and shared by all instances; holds the ids of books already reported.
     */
    public static HashSet exposedBookIds = new HashSet();


    /**
     * Reports only when the host is a Main2Activity that is not paused, a book is bound and its id
     * is new. The id is added before logging, so the same book is not logged twice.
     */
    public final void reportExposure() {
        if (getContext() instanceof Main2Activity) {
            if (((Main2Activity) getContext()).isPause) {
                return;
            }
            if (bookInfo == null) {
                return;
            }
            if (exposedBookIds.contains(bookInfo.bookid)) {
                return;
            }
            exposedBookIds.add(bookInfo.bookid);
            // Marketing books log with the marketing tag and info map; all others log as a plain
            // book with its normal info map.
            if (bookInfo.isMarketBook()) {
                StatisticsManager.getInstance().logBookExposure("sj", bookInfo.bookid, "sjmarketing",
                        "", "", "", bookInfo.getMarketingBookInfo());
            } else {
                StatisticsManager.getInstance().logBookExposure("sj", bookInfo.bookid, "book",
                        "", "", "", bookInfo.getNormalBookInfo());
            }
        }
    }

    /**
     * Returns true when the book is a marketing entry and the tap was handled here, whatever its
     * type. Returns false for a normal book, leaving that tap to the caller.
     */
    public boolean handleMarketClick() {
        if (bookInfo.isMarketBook()) {
            HashMap<String, String> extInfo = bookInfo.getMarketingBookInfo();

            StatisticsManager.getInstance().logClick("sj", "sjmarketing", null, extInfo, null);
            if (bookInfo.isMarketTypeOpenBook()) {
                //reset book type ,update view
                bookInfo.marketingType = -1;
                presenter.loadBookCover(bookInfo, coverView);
                // The stored record is updated off the main thread, using a fresh BookInfo that
                // carries only the book id and the reset type.
                ThreadUtils.runOnBackground(new Runnable() {
                    @Override
                    public void run() {
                        BookInfo reset = new BookInfo();
                        reset.marketingType = -1;
                        reset.bookid = bookInfo.bookid;
                        BookDbHelper.saveBook(getContext(), reset);
                    }
                });
            } else if (bookInfo.isMarketTypeJumpUrl()) {
                //jump url
                CenterDetailActivity.show(getContext(), bookInfo.marketJumpUrl);
            } else if (bookInfo.isMarketTypeColum()) {
                //column
                CommonTwoLevelActivity.launch((Activity) getContext(), bookInfo.bookname,
                        bookInfo.marketTabId);
            } else if (bookInfo.isMarketTypeChannel()) {
                //channel
                CommonStorePageActivity.launch((Activity) getContext(), "1",
                        bookInfo.marketChannelId, bookInfo.bookname);
            } else {
                // Any other marketing type shows a short toast with the numeric type and still
                // counts as handled.
                ToastUtil.showShort("未知错误: typeCode=" + bookInfo.marketingType);
            }
            return true;
        }
        return false;
    }

    /**
     * 设置书籍的封面
     * @param bookCover 封面地址
     */
    public void setBookCoverImage(String bookCover) {
        // A null or empty cover path falls back to loadImageResource with a resource id of -1.
        if (!TextUtils.isEmpty(bookCover)) {
            boolean isNetWorkUrl = URLUtil.isNetworkUrl(bookCover);
            if (isNetWorkUrl) {
                // Any network URL containing ".gif" is first loaded as a still bitmap. If that
                // call throws, it is retried as an ordinary load.
                if (bookCover.contains(".gif")) {
                    try {
                        Glide.with(getContext()).asBitmap().load(bookCover).into(coverView);
                    } catch (Exception ex) {
                        Glide.with(getContext()).load(bookCover).into(coverView);
                    }
                } else {
                    Glide.with(getContext()).load(bookCover).into(coverView);
                }
            } else {
                if (bookCover.contains("assets")) {
                    String[] split = bookCover.split(":");
                    if (split.length > 1) {
                        String path = " file:///android_asset/" + split[1];
                        Glide.with(getContext()).load(Uri.parse(path.trim())).into(coverView);
                    }
                } else {
                    // Any other path is loaded as a local file after trimming surrounding spaces.
                    Glide.with(getContext()).load(new File(bookCover.trim())).into(coverView);
                }
            }
        } else {
            GlideImageLoader.getInstance().loadImageResource(getContext(), coverView, -1);
        }
    }

    /**
     * 设置书架
     */
    public void setMainShelfPresenter(BookShelfContract presenter) {
        this.presenter = presenter;
    }
}
