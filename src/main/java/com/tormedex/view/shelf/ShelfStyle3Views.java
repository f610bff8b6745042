/*
 * Renders one bookshelf entry: a book's name, author, reading progress and cover, an optional
 * unlock countdown, and a notification marquee. bindData fills all of these from a BookInfo, or
 * hides the root layout when the book is null. A tap on the root is debounced and marks the book
 * as pending. It then either runs the marketing-entry routing in handleMarketBook or asks the
 * presenter to load the cover. getBookInfo hands the pending book out once per accepted tap.
 * setShelfPresenter has to run before the first tap, because both tap paths call the presenter
 * directly.
 */
package com.tormedex.view.shelf;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.AppPreferences;
import app.util.BookDbHelper;

import com.bumptech.glide.Glide;
import com.tormedex.activity.CenterDetailActivity;
import com.tormedex.activity.store.CommonStorePageActivity;
import com.tormedex.activity.store.CommonTwoLevelActivity;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;
import com.melroro.R;

import app.util2.ThreadUtils;

import app.tracking.StatisticsManager;

import java.util.HashMap;
import java.util.List;

import app.presenter.BookShelfContract;

import app.toast.ToastUtil;

public class ShelfStyle3Views extends LinearLayout {
    /**
     * Context from the constructor, used for inflating, the catalog lookup and reading
     * preferences.
     */
    public Context mContext;

    /**
     * Time in milliseconds of the last tap that passed the debounce; starting at 0 lets the first
     * tap through.
     */
    public long lastClickTime = 0L;

    public RelativeLayout rootLayout;
    public RelativeLayout coverLayout;
    public TextView nameView;
    public TextView authorView;
    public TextView progressView;
    public ImageView coverBackground;
    public ImageView coverImage;
    public ShelfUnLockView unlockView;

    public ShelfMarqueeViewStyle3 marqueeView;
    public BookShelfContract presenter;

    public BookInfo bookInfo;
    /**
     * Set on each accepted tap that has a book, and cleared by getBookInfo, so the book is
     * returned at most once per tap.
     */
    public  boolean bookInfoPending = false;


    public ShelfStyle3Views(Context context) {
        this(context, null);
    }

    /**
     * initViews must run before initClickListener, because the listener is attached to a view
     * found in the inflated layout.
     */
    public ShelfStyle3Views(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
        initData();
        initClickListener();
    }

    public final void initData() {
    }

    /**
     * 绑定
     *
     * @param bookInfo          bookInfo
     * @param notificationInfos notificationInfos
     */
    public void bindData(final BookInfo bookInfo, List notificationInfos) {
        // A null book only hides the root; the marquee block at the end still runs with the given
        // list.
        if (bookInfo != null) {
            this.bookInfo = bookInfo;
            nameView.setText(bookInfo.bookname);
            int unlockStatus = bookInfo.unlockStatus;
            // Status 1 or 2 hands the book to the unlock view, which shows a countdown or a
            // finished state; any other status hides it.
            if (unlockStatus == 1 || unlockStatus == 2) {
                unlockView.bindBookInfo(bookInfo);
                unlockView.setVisibility(View.VISIBLE);
            } else {
                unlockView.setVisibility(View.GONE);
            }

            int padding_4 = getResources().getDimensionPixelSize(R.dimen.dp_5);
            int padding_5 = getResources().getDimensionPixelSize(R.dimen.dp_9);
            int padding_6 = getResources().getDimensionPixelSize(R.dimen.dp_1);
            int margin_1 = getResources().getDimensionPixelSize(R.dimen.dp_3);
            // Format 3 gets a left padding of dp_3 and a dp_2 left margin on both cover images,
            // while other formats get equal dp_5 side padding and zero margins. Each branch sets
            // every value, so rebinding to a book of the other format doesn't keep the old layout.
            if (bookInfo.format == 3) {
                coverLayout.setPadding(margin_1, padding_6, padding_4, padding_5);
                //设置margin
                int margin_dp2 = getResources().getDimensionPixelSize(R.dimen.dp_2);

                RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) coverBackground.getLayoutParams();
                params1.setMargins(margin_dp2, 0, 0, 0);
                coverBackground.setLayoutParams(params1);

                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) coverImage.getLayoutParams();
                params2.setMargins(margin_dp2, 0, 0, 0);
                coverImage.setLayoutParams(params2);
            } else {
                RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) coverBackground.getLayoutParams();
                params1.setMargins(0, 0, 0, 0);
                coverBackground.setLayoutParams(params1);

                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) coverImage.getLayoutParams();
                params2.setMargins(0, 0, 0, 0);
                coverImage.setLayoutParams(params2);

                coverLayout.setPadding(padding_4, padding_6, padding_4, padding_5);
            }

            // A missing author, or the literal text "null", shows a fixed placeholder after the
            // author label.
            if (TextUtils.isEmpty(bookInfo.author) || "null".equals(bookInfo.author)) {
                authorView.setText("作者：暂无");
            } else {
                authorView.setText("作者：" + bookInfo.author);
            }
            // Progress is the name of the catalog row found by book id and current catalog id;
            // with no id or no row, a "not read yet" text is shown.
            if (!TextUtils.isEmpty(bookInfo.currentCatelogId)) {
                CatelogInfo catelogInfo = BookDbHelper.getCatalog(mContext, bookInfo.bookid, bookInfo.currentCatelogId);
                if (catelogInfo != null) {
                    progressView.setText("进度：" + catelogInfo.catelogname);
                } else {
                    progressView.setText("进度：暂未阅读");
                }
            } else {
                progressView.setText("进度：暂未阅读");
            }

            // With an empty cover URL nothing is loaded, so the image view keeps whatever it
            // showed before.
            if (!TextUtils.isEmpty(bookInfo.coverurl)) {
                // URLs containing ".gif" are decoded by Glide as a static bitmap; if that request
                // throws, a default load is tried instead.
                if (bookInfo.coverurl.contains(".gif")) {
                    try {
                        Glide.with(getContext()).asBitmap().load(bookInfo.coverurl).into(coverImage);
                    } catch (Exception e) {
                        Glide.with(getContext())
                                .load(bookInfo.coverurl).into(coverImage);
                    }
                } else {
                    Glide.with(getContext())
                            .load(bookInfo.coverurl).into(coverImage);
                }
            }

            // Visibility is only changed when it differs from the target state.
            if (rootLayout.getVisibility() != VISIBLE) {
                rootLayout.setVisibility(VISIBLE);
            }

        } else if (rootLayout.getVisibility() != GONE) {
            rootLayout.setVisibility(GONE);
        }


        // The marquee shows only for a non-empty list and a user who is not ad-free; otherwise a
        // visible marquee is hidden.
        if(notificationInfos != null && notificationInfos.size() > 0 && !AppPreferences.initWithContext(mContext).isAdFreeUser()) {
            marqueeView.setNotifications(notificationInfos);
            if(marqueeView.getVisibility()!= View.VISIBLE){
                marqueeView.setVisibility(View.VISIBLE);
            }
        } else if(marqueeView.getVisibility() == View.VISIBLE){
            marqueeView.setVisibility(View.GONE);
        }

    }

    /**
     * Returns true when the book is a marketing entry and this method has handled the tap, after
     * logging the marketing info; false tells the caller to fall back to loading the cover.
     */
    public final boolean handleMarketBook() {
        if (bookInfo.isMarketBook()) {
            HashMap<String, String> marketingBookInfo = bookInfo.getMarketingBookInfo();
            StatisticsManager.getInstance().logEvent("sj", "sjmarketing", null,marketingBookInfo, null);
            // For the open-book type, the cover load goes through the presenter. A background task
            // then writes a BookInfo carrying only the book id and marketingType -1 to the shelf
            // store.
            if(bookInfo.isMarketTypeOpenBook()){
                presenter.loadBookCover(bookInfo, coverImage);
                ThreadUtils.runOnBackground(new Runnable() {
                    @Override
                    public void run() {
                        BookInfo tempBookInfo = new BookInfo();
                        tempBookInfo.marketingType = -1;
                        tempBookInfo.bookid  = bookInfo.bookid;
                        BookDbHelper.addBookToShelf(getContext(), tempBookInfo);
                    }
                });
            } else if(bookInfo.isMarketTypeJumpUrl()){
                CenterDetailActivity.show(getContext(),bookInfo.marketJumpUrl);
            }  else if(bookInfo.isMarketTypeColum()){
                // The column and channel branches cast the context to Activity, so this view must
                // sit in an Activity context.
                CommonTwoLevelActivity.launch((Activity) getContext(),  bookInfo.bookname,bookInfo.marketTabId);
            }  else if(bookInfo.isMarketTypeChannel()){
                CommonStorePageActivity.launch((Activity) getContext(),  "1", bookInfo.marketChannelId, bookInfo.bookname);
            } else {
                // An unrecognised marketing type only shows a toast with its code, yet still
                // returns true, so no cover load follows.
                ToastUtil.showToast("未知错误: typeCode=" + bookInfo.marketingType);
            }
            return true;
        }
        return false;
    }


    /**
     * Returns the book only if a tap set the pending flag since the last call, and clears the
     * flag; otherwise returns null.
     */
    public BookInfo getBookInfo() {
        if(bookInfoPending){
            bookInfoPending = false;
            return bookInfo;
        } else {
            return  null;
        }
    }

    public ImageView getImageViewBookCover() {
        return coverImage;
    }

    public final void initViews() {
        // Inflating with this view as the root attaches the layout's children directly to this
        // LinearLayout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_shelf_style3, this);
        nameView = (TextView) view.findViewById(R.id.textview_name);
        authorView = (TextView) view.findViewById(R.id.textview_author);
        progressView = (TextView) view.findViewById(R.id.textview_progress);
        coverImage = (ImageView) view.findViewById(R.id.imageview);
        coverBackground = (ImageView) view.findViewById(R.id.imageview_bg);

        marqueeView = (ShelfMarqueeViewStyle3) view.findViewById(R.id.tv_shelf_marquee);

        rootLayout = (RelativeLayout)view.findViewById(R.id.relativelayout_root);
        coverLayout = (RelativeLayout)view.findViewById(R.id.re_book_cover);
        unlockView = (ShelfUnLockView) view.findViewById(R.id.shelfunlockview);
    }

    public final void initClickListener() {
        findViewById(R.id.relativelayout_root).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                long tempLastClickTime = System.currentTimeMillis();
                // Taps within 1000 ms of the last accepted tap are ignored: with the last at 5000,
                // a tap at 5800 is dropped and one at 6001 passes. lastClickTime advances even
                // when no book is bound.
                if (tempLastClickTime - lastClickTime > 1000) {
                    if (bookInfo != null) {
                        bookInfoPending = true;
                        if(!handleMarketBook()){
                            presenter.loadBookCover(bookInfo, coverImage);
                        }

                    }
                    lastClickTime = tempLastClickTime;
                }
            }
        });
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setShelfPresenter(BookShelfContract presenter) {
        this.presenter = presenter;
    }

}
