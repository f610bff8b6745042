/*
 * Shows one ranking row in the style-6 layout. resetViews blanks the texts and sets the
 * placeholder cover; bindBookView fills author, name, introduction and cover, then marks the rank.
 * The first three positions get a medal drawable beside an empty order text, later positions show
 * their number, and the hot label shows the book's first tag when there is one.
 */
package com.tormedex.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.GlideImageLoader;
import app.util2.StringUtils2;

import com.tormedex.bean.BookSimpleBean;
import com.melroro.R;

/**
 * BookListItemView 样式6
 */
public class BookListItemViewStyle6 extends LinearLayout {

    public TextView nameText;

    public TextView authorText;

    public TextView contentText;

    public ImageView coverImage;

    public TextView orderText;

    public TextView hotText;

    public int rankTopCount = 2;
    /**
     * Kept for looking up resources in bindBookView.
     */
    public Context context;

    /**
     * BookListItemView
     *
     * @param context context
     */
    public BookListItemViewStyle6(Context context) {
        super(context);
        this.context = context;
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

        view = LayoutInflater.from(getContext()).inflate(R.layout.item_rank_top_style6, this);
        coverImage = view.findViewById(R.id.imageview_book_icon);
        nameText = view.findViewById(R.id.textview_book_name);
        authorText = view.findViewById(R.id.textview_book_author);
        contentText = view.findViewById(R.id.textview_book_content);
        orderText = view.findViewById(R.id.textview_order_name);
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

        if (null != hotText) {
            hotText.setText("");
        }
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

        Resources resources = context.getResources();
        if (!TextUtils.isEmpty(book.coverWap)) {
            GlideImageLoader.getInstance().loadImageUrlSized(getContext(), coverImage, book.coverWap, R.drawable.aa_default_icon);
        }
        authorText.setText(book.author);
        nameText.setText(book.bookName);
        contentText.setText(StringUtils2.formatText(book.introduction));

        if (position == 0) {
            Drawable drawable = resources.getDrawable(R.drawable.ic_rank_top1_style6);
            // setCompoundDrawables uses the drawable's bounds as given, so they are first set to
            // its minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            orderText.setText("");
            orderText.setCompoundDrawables(drawable, null, null, null);
        } else if (position == 1) {
            Drawable drawable = resources.getDrawable(R.drawable.ic_rank_top2_style6);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            orderText.setText("");
            orderText.setCompoundDrawables(drawable, null, null, null);
        } else if (position == 2) {
            Drawable drawable = resources.getDrawable(R.drawable.ic_rank_top3_style6);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            orderText.setText("");
            orderText.setCompoundDrawables(drawable, null, null, null);
        } else {
            // Clearing the drawable is needed because a row re-bound to a later position may still
            // carry a medal from an earlier bind.
            orderText.setCompoundDrawables(null, null, null, null);
            // Zero-based, so position 3 shows "4".
            orderText.setText("" + (position + 1));
        }

        // With rankTopCount 2 the red color covers positions 0 to 2, the same rows that get
        // medals.
        if (position <= rankTopCount) {
            orderText.setTextColor(getResources().getColor(R.color.color_ee3333));
        } else {
            orderText.setTextColor(getResources().getColor(R.color.color_3a4a5a));
        }

        // Only the first tag is shown; a null or empty list, or an empty first tag, hides the
        // label.
        if (null != book.tags && book.tags.size() > 0) {
            if (!TextUtils.isEmpty(book.tags.get(0))) {
                hotText.setVisibility(View.VISIBLE);
                hotText.setText(book.tags.get(0));
            } else {
                hotText.setVisibility(View.GONE);
            }
        } else {
            hotText.setVisibility(View.GONE);
        }
    }


}
