/*
 * Shows one recommended book with a cover, a name and, in the "style2" channel style, an author.
 * initView picks the layout from the channel style and sizes the cover from columnDp. bind stores
 * the book and position used later by report. A view-tree scroll listener reports exposures, and
 * clicks open the book through the hosting activity's presenter, reporting a click as well.
 */
package com.tormedex.view.bookdetail;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.presenter.BookDetailPresenter;
import app.tracking.StatisticsManager;
import app.util.AdStyleUtils;
import app.util.ChannelUtil;
import app.util.DateUtils;
import app.util.DensityUtil;
import app.util.GlideImageLoader;

import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.bean.BookInfoResBeanInfo;
import com.tormedex.view.AdapterImageView;
import com.melroro.R;

/**
 * 书籍详情的推荐书籍Item
 */
public class RecommendBookView extends LinearLayout implements View.OnClickListener {

    public TextView nameView;
    public TextView authorView;
    public AdapterImageView coverView;
    public RelativeLayout changeLayout;
    public BookInfoResBeanInfo.OtherBook book;

    public long lastClickTime = 0;
    public int columnDp;
    public int position;

    public RecommendBookView(Context context, int columnDp) {
        super(context);
        this.columnDp = columnDp;
        initView(context);
    }

    /**
     * Only the channel style "style2" returns true. The same check picks the layout in initView
     * and controls the author in bind.
     */
    public final boolean isStyle2() {
        String channelStyle = ChannelUtil.getChannelStyle();
        switch (channelStyle) {
            case "style2":
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * 数据绑定
     *
     * @param otherBook otherBook
     * @param pos       pos
     */
    public void bind(BookInfoResBeanInfo.OtherBook otherBook, int pos) {
        book = otherBook;
        position = pos;
        nameView.setText(otherBook.getOtherName());
        String cover = otherBook.getCoverWap();
        // An empty cover URL skips loading, so the view keeps whatever image it had.
        if (!TextUtils.isEmpty(cover)) {
            GlideImageLoader.getInstance().loadImageContext(getContext(), coverView, cover);
        }
        // Outside style2 the author view's visibility is left as the layout sets it.
        if (isStyle2()) {
            authorView.setVisibility(VISIBLE);
            authorView.setText(book.getAuthor());
        }
    }

    /**
     * Does nothing before bind has supplied a book. winId "1" marks an exposure and "2" marks a
     * click. The position is sent as its decimal string.
     */
    public final void report(String winId, int position) {
        if (book == null) {
            return;
        }
        StatisticsManager.getInstance().reportClick("sjxq", winId, "0", "书籍详情", "0", "hzk", "都在看", "0", book.getOtherId(), book.getOtherName(), position + "", "3", DateUtils.currentTimestamp());
    }

    /**
     * 判断view是否在屏幕可视区域
     *
     * @return boolean
     */
    public boolean isVisibleOnScreen() {
        Rect globalRect = new Rect();
        return getGlobalVisibleRect(globalRect);
    }

    public final void initView(Context context) {
        if (isStyle2()) {
            LayoutInflater inflater = LayoutInflater.from(context);
            inflater.inflate(R.layout.view_book_detail_recommend_style7, this, true);
        } else {
            LayoutInflater inflater = LayoutInflater.from(context);
            inflater.inflate(R.layout.view_book_detail_recommend, this, true);
        }
        // columnDp becomes equal left and right padding in pixels. The cover margin uses 2 ×
        // columnDp, and the second margin value is 16 or 20 depending on the ad style.
        int margin = DensityUtil.dp2px(context, columnDp);
        setPadding(margin, 0, margin, 0);
        changeLayout = findViewById(R.id.rl_change);
        nameView = findViewById(R.id.textView_bookName);
        coverView = findViewById(R.id.imageView_cover);
        authorView = findViewById(R.id.textView_author);
        changeLayout.setOnClickListener(this);
        if (AdStyleUtils.isStyleWithCache()) {
            coverView.setMargins(2 * columnDp, 16);
        } else {
            coverView.setMargins(2 * columnDp, 20);
        }
        if (4 == columnDp) {
            coverView.setMode(3);
        }
        // The listener runs on any scroll anywhere in the view tree. An exposure is reported on
        // each such event while part of this view is on screen, so repeated scrolling sends
        // repeated reports.
        getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (isVisibleOnScreen()) {
                    report("1", position);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Needs a bound book with a non-empty id. The view's context must be a BookDetailActivity
        // for the cast below to succeed.
        if (v.getId() == R.id.rl_change && book != null && !TextUtils.isEmpty(book.getOtherId())) {
            long currTime = System.currentTimeMillis();
            // Clicks within 1300 ms of the last accepted click are ignored. The timestamp is
            // updated even when no presenter is available, and the click is reported only after
            // the book is opened.
            if (currTime - lastClickTime > 1300) {
                lastClickTime = currTime;
                BookDetailActivity context = (BookDetailActivity) getContext();
                BookDetailPresenter presenter = context.getPresenter();
                if (presenter != null) {
                    presenter.openRecommendBook(book);
                    report("2", position);
                }
            }
        }
    }
}
