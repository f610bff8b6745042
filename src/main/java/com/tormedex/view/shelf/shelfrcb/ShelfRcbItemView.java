/*
 * Shows one recommended book as a card inside the shelf recommendation pager and passes the card's
 * button clicks to the shelf presenter. The constructor inflates the layout and wires the
 * listeners. bindData then fills the card from a book bean and records that bean and its index,
 * which onClick later reads. onClick needs both bindData and setShelfRcbPresenter to have run
 * first, because it uses bookInfo and presenter with no null check. Each accepted click logs a
 * statistics event and then calls one presenter method.
 */
package com.tormedex.view.shelf.shelfrcb;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.presenter.ShelfPresenter2;
import app.tracking.StatisticsManager;
import app.util.DateUtils;
import app.util.DeviceInfoUtil;
import app.util.GlideImageLoader;

import com.tormedex.bean.BookDetailInfoResBean;
import com.melroro.R;

/**
 * ViewPager item view
 *
 */
public class ShelfRcbItemView extends LinearLayout implements View.OnClickListener {

    /**
     * Stays at -10 until bindData stores the pager index. The index is sent as a string with every
     * logged event.
     */
    public int position = -10;
    /**
     * Time in milliseconds of the last accepted click. It is updated only when a click passes the
     * 500 ms gap check.
     */
    public long lastClickTime = 0;

    /**
     * The bean from the last non-null bindData call. ShelfRcbView's adapter reads it through
     * getDetailInfoResBean to find the card for a given book id.
     */
    public BookDetailInfoResBean bookInfo;

    public ImageView coverView;
    public TextView titleView;
    public TextView authorView;
    /**
     * Four label slots. On a free book, slot 0 holds the free label; otherwise slot 0 holds the
     * first tag.
     */
    public TextView[] markViews;
    public TextView introView;
    public TextView addShelfView;
    public TextView skipReaderView;
    public LinearLayout marksLayout;
    public Context context;

    public ShelfPresenter2 presenter;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public ShelfRcbItemView(Context context) {
        this(context, null);
    }

    /**
     * initView must run before setListeners, because the listeners are attached to views that
     * initView looks up.
     */
    public ShelfRcbItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        initData();
        setListeners();
    }

    public final void setListeners() {
        coverView.setOnClickListener(this);
        addShelfView.setOnClickListener(this);
        skipReaderView.setOnClickListener(this);
    }

    public final void initData() {
    }


    public BookDetailInfoResBean getDetailInfoResBean() {
        return bookInfo;
    }

    /**
     * Inflates with this view as the root, so the layout's children attach directly to this
     * vertical LinearLayout before the lookups run.
     */
    public final void initView() {
        this.setBackgroundResource(R.drawable.shape_shelf_rcbbook_itembk);
        this.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_shelf_rcbitem, this);
        marksLayout = (LinearLayout) findViewById(R.id.linearLayout_marks);
        coverView = (ImageView) findViewById(R.id.imageview);
        titleView = (TextView) findViewById(R.id.textview_title);
        authorView = (TextView) findViewById(R.id.textview_author);
        markViews = new TextView[4];
        markViews[0] = (TextView) findViewById(R.id.textview_mark1);
        markViews[1] = (TextView) findViewById(R.id.textview_mark2);
        markViews[2] = (TextView) findViewById(R.id.textview_mark3);
        markViews[3] = (TextView) findViewById(R.id.textview_mark4);
        introView = (TextView) findViewById(R.id.textview_intro);
        addShelfView = (TextView) findViewById(R.id.textView_addShelf);
        skipReaderView = findViewById(R.id.textView_skipreader);
    }

    /**
     * 设置加入按钮
     *
     * @param state state
     */
    public void setAddShelfButton(boolean state) {
        // A true state means the book can still be added, so the button is enabled with the add
        // label. A false state disables it and shows the other string.
        if (!state) {
            addShelfView.setText(getResources().getString(R.string.str_book_detail_menu_ytj));
            addShelfView.setEnabled(false);
        } else {
            addShelfView.setText(getResources().getString(R.string.str_shelfrcb_add));
            addShelfView.setEnabled(true);
        }
    }

    @Override
    public void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // Debounce example: with lastClickTime at 1000, a click at 1400 (gap 400) is dropped and a
        // click at 1600 (gap 600) is accepted.
        if (currentTimeMillis - lastClickTime > 500) {
            lastClickTime = currentTimeMillis;
        } else {
            return;
        }
        // Every branch logs the same event fields except the action code ("3", "5" or "14") and
        // then hands the bean and index to the presenter.
        int id = view.getId();
        if (id == R.id.imageview) {
            StatisticsManager.getInstance().logEvent("sj", "2", "sj", "书架", "0", "sjtj", "书架推荐", "0", bookInfo.bookId, bookInfo.bookName,
                    "" + position, "3", DateUtils.currentTimestamp());
            presenter.openBookDetail(bookInfo, position);
        } else if (id == R.id.textView_addShelf) {
            StatisticsManager.getInstance().logEvent("sj", "2", "sj", "书架", "0", "sjtj", "书架推荐", "0", bookInfo.bookId, bookInfo.bookName,
                    "" + position, "5", DateUtils.currentTimestamp());
            presenter.addToShelf(bookInfo, position);
        } else if (id == R.id.textView_skipreader) {
            StatisticsManager.getInstance().logEvent("sj", "2", "sj", "书架", "0", "sjtj", "书架推荐", "0", bookInfo.bookId, bookInfo.bookName,
                    "" + position, "14", DateUtils.currentTimestamp());
            presenter.openReader(bookInfo, position);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's specs and forces an exact size: width is 280/360 of the window
        // width, and height is that width times 360/280. For a 1080 px window the card is 840 by
        // 1080.
        int windowWidthPX = DeviceInfoUtil.getWindowWidth(context);
        int viewPagerWidth = (windowWidthPX * 280) / 360;
        int viewPagerHeight = (viewPagerWidth * 360) / 280;
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(viewPagerWidth, MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(viewPagerHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    public void bindData(BookDetailInfoResBean book, int index) {
        // A null book returns early, so the card keeps whatever content and position it had
        // before.
        if (book == null) {
            return;
        }
        position = index;
        bookInfo = book;
        // Logs with "1" as the second field, where clicks use "2". It runs each time the pager
        // instantiates or reuses this card for a page.
        StatisticsManager.getInstance().logEvent("sj", "1", "sj", "书架", "0", "sjtj", "书架推荐", "0", bookInfo.bookId, bookInfo.bookName,
                "" + position, "3", DateUtils.currentTimestamp());
        GlideImageLoader.getInstance().loadImageUrlSized(context, coverView, book.coverWap, R.drawable.aa_default_icon);
        titleView.setText(book.bookName);
        authorView.setText("[著]" + book.author);
        setAddShelfButton(book.isRcbAddShelf);
        // setSelected(false) on the tag slots below resets the selected state left by an earlier
        // free-book bind, since pooled cards are reused.
        if (book.isFree()) {
            markViews[0].setText(getContext().getString(R.string.str_free));
            markViews[0].setSelected(true);
            markViews[0].setVisibility(VISIBLE);
            // Slots 1 to 3 take tag_list entries starting at index 1, so entry 0 is never shown
            // next to the free label. If tag_list is empty, slots 1 to 3 are set to GONE.
            if (book.tag_list != null && book.tag_list.size() > 0) {
                for (int i = 1; i < 4; i++) {
                    if (i < book.tag_list.size()) {
                        markViews[i].setText(book.tag_list.get(i));
                        markViews[i].setSelected(false);
                        markViews[i].setVisibility(VISIBLE);
                    } else {
                        markViews[i].setVisibility(GONE);
                    }
                }
            } else {
                for (int i = 1; i < 4; i++) {
                    markViews[i].setVisibility(GONE);
                }
            }
            marksLayout.setVisibility(VISIBLE);
        } else if (book.tag_list != null && book.tag_list.size() > 0) {
            for (int i = 0; i < 4; i++) {
                if (i < book.tag_list.size()) {
                    markViews[i].setText(book.tag_list.get(i));
                    markViews[i].setSelected(false);
                    markViews[i].setVisibility(VISIBLE);
                } else {
                    markViews[i].setVisibility(GONE);
                }
            }
            marksLayout.setVisibility(VISIBLE);
        } else {
            marksLayout.setVisibility(GONE);
        }
        introView.setText(book.introduction);
    }

    /**
     * onClick reads this presenter, so it must be set before the user can tap the card.
     */
    public void setShelfRcbPresenter(ShelfPresenter2 presenter2) {
        presenter = presenter2;
    }
}
