/*
 * Shows one book row in a vertical LinearLayout, inflating either a ranking layout or a plain
 * book-store layout depending on the constructor flag. resetViews clears every field to a
 * placeholder. bindData stores the ranking and channel context and fills the views through
 * bindBookView. For ranking rows that have a rank type, it then reports the exposure through
 * StatisticsManager using that stored context.
 */
package com.tormedex.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.tracking.StatisticsManager;
import app.util.DateUtils;
import app.util.GlideImageLoader;
import app.util2.StringUtils2;

import com.tormedex.bean.BookSimpleBean;
import com.tormedex.bean.MainTypeBean;
import com.melroro.R;

/**
 * BookListItemView
 *
 */
public class BookListItemView extends LinearLayout {


    public TextView nameText;

    public TextView authorText;

    public TextView contentText;

    public ImageView coverImage;

    public ImageView lineImage;

    public TextView orderText;

    public TextView hotText;

    public MainTypeBean.RankTypeBean rankType;

    public String columnId;

    public String sourceTag = "";


    public String sourceDesc = "";

    public int position;

    public String channelId;

    /**
     * Highest zero-based position whose order number is colored red; with 2, positions 0 to 2 are
     * red.
     */
    public int rankTopCount = 2;

    /**
     * 是否为榜单样式
     */
    public boolean isRankStyle;

    public BookListItemView(Context context, boolean isRank) {
        super(context);
        // Must be set before initView, which picks the layout from it.
        isRankStyle = isRank;
        initView(null);
        resetViews();
        initListeners();
    }


    /**
     * initView
     *
     * @param attrs
     */
    public final void initView(AttributeSet attrs) {
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
        View view;
        if (isRankStyle) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_rank_top, this);
        } else {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_bookstoretop2, this);
        }
        coverImage = view.findViewById(R.id.imageview_book_icon);
        nameText = view.findViewById(R.id.textview_book_name);
        authorText = view.findViewById(R.id.textview_book_author);
        contentText = view.findViewById(R.id.textview_book_content);
        lineImage = view.findViewById(R.id.imageview_line);
        orderText = view.findViewById(R.id.textview_order_name);
        // Both layouts are looked up by the same ids; hotText is null-checked wherever it is used,
        // so a layout may omit it.
        hotText = view.findViewById(R.id.textview_book_hot);
    }


    public final void initListeners() {
    }


    /**
     * 重置视图
     */
    public final void resetViews() {
        coverImage.setImageResource(R.drawable.aa_default_icon);
        nameText.setText("");
        authorText.setText("");
        contentText.setText("");

        orderText.setText("");
        // The order number stays hidden unless bindBookView is called with isRightBook true.
        orderText.setVisibility(View.GONE);

        if (null != hotText) {
            hotText.setText("");
        }
    }

    /**
     * bindData
     *
     * @param book        book
     * @param rankType    rankType
     * @param index       index
     * @param isRightBook isRightBook
     * @param channelId   channelId
     * @param columnId    columnId
     * @param sourceTag   sourceTag
     * @param sourceDesc  sourceDesc
     * @param position    position
     */
    public void bindData(BookSimpleBean book, MainTypeBean.RankTypeBean rankType, int index, boolean isRightBook, final String channelId, final String columnId, final String sourceTag, final String sourceDesc, int position) {
        if (book == null) {
            return;
        }
        this.rankType = rankType;
        this.columnId = columnId;
        this.sourceTag = sourceTag;
        this.sourceDesc = sourceDesc;
        // position is the value reported with the event, while index drives the displayed order
        // and is also reported as the order string.
        this.position = position;
        this.channelId = channelId;
        bindBookView(book, index, isRightBook);
        reportEvent(book.bookId, book.bookName, index + "");
    }

    /**
     * bindBookView
     *
     * @param book book
     */
    public void bindBookView(BookSimpleBean book, int position, boolean isRightBook) {
        if (book == null) {
            return;
        }
        if (!TextUtils.isEmpty(book.coverWap)) {
            // With no cover URL the current image is left as is, for example the placeholder from
            // resetViews.
            GlideImageLoader.getInstance().loadImageUrlSized(getContext(), coverImage, book.coverWap, R.drawable.aa_default_icon);
        }
        authorText.setText(book.author);
        nameText.setText(book.bookName);
        contentText.setText(StringUtils2.formatText(book.introduction));

        // position is zero-based, so index 0 displays "1".
        String order = String.valueOf(position + 1);
        orderText.setText(order);
        if (isRightBook) {
            // Example with rankTopCount 2: positions 0, 1 and 2 (shown as 1 to 3) are red, and
            // position 3 onward uses the other color.
            if (position <= rankTopCount) {
                orderText.setTextColor(getResources().getColor(R.color.color_ee3333));
            } else {
                orderText.setTextColor(getResources().getColor(R.color.color_3a4a5a));
            }
            orderText.setVisibility(View.VISIBLE);

            if (null != hotText) {
                if (!TextUtils.isEmpty(book.degree)) {
                    hotText.setVisibility(View.VISIBLE);
                    hotText.setText(book.degree);
                } else {
                    hotText.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * reportEvent
     */
    public final void reportEvent(String bookId, String bookName, String order) {
        // Reads the fields bindData stores just before calling it, so it must run after they are
        // set.
        if (!isRankStyle) {    //非榜单 不上报
            return;
        }
        if (rankType == null) { //榜单 二级分类
            return;
        }
        StatisticsManager.getInstance().logRankBook(channelId, "1", columnId, sourceTag, sourceDesc, rankType.secondId, rankType.name, "" + position, bookId, bookName, order, "3", DateUtils.currentTimestamp());
    }
}
