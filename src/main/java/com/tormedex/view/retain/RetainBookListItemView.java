/*
 * Row that shows one recommended book. bindBook fills the name, tip text, up to two tags and the
 * cover from the bean. The reader count, favourite count, score and star rating are drawn at
 * random from the fixed tables on every bind. The stars are built as an HTML string of img tags
 * whose sources are drawable resource ids, then turned into a Spanned whose image getter parses
 * each id back into a drawable. Tapping the row opens the bound book in the reader, and nothing
 * happens before the first bind.
 */
package com.tormedex.view.retain;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.util.GlideImageLoader;

import com.tormedex.bean.ReCommandCommonBean;
import com.tormedex.view.BookImageView;
import com.melroro.R;

import reader.launch.ReaderLauncher;

import java.util.ArrayList;
import java.util.Random;

public class RetainBookListItemView extends FrameLayout {
    /**
     * Set by bindBook and read by the click listener; null until the first bind.
     */
    public ReCommandCommonBean.ReCommandBookBean book;
    public Context context;

    public static ReCommandCommonBean.ReCommandBookBean getBook(RetainBookListItemView view) {
        return view.book;
    }

    public BookImageView coverView;
    public TextView nameView;
    public TextView ratingView;
    public TextView readerNumView;
    public TextView favouriteNumView;
    public TextView scoreNumView;
    public TextView tagView1, tagView2;
    public TextView descView;

    /**
     * These strings decide the fifth star in setRecommendRating: "4" gives a gray star, "4.5" a
     * half star and "5" a full one.
     */
    public static final String[] ratingValues = {"4", "4.5", "5"};
    /*阅读*/
    public static final String[] readerCounts = {"84.1万", "90.2万", "71.9万", "92.5万", "99.7万", "69.1万", "77.5万", "65.3万"};
    /*收藏*/
    public static final String[] favouriteCounts = {"138万", "156万", "170万", "295万", "167万", "269万", "207万", "155万"};
    /*评分*/
    public static final String[] scoreValues = {"9.6", "8.8", "9.3", "9.5", "9.9", "9.1", "8.9"};


    public RetainBookListItemView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * The layout is inflated before the listener is attached; the listener reads book only when
     * tapped, so it always sees the latest bind.
     */
    public final void init() {
        initViews();
        initData();
        initClick();
    }

    public final void initData() {
    }

    public final void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_retain_book_list_item, this);
        coverView = view.findViewById(R.id.bookImageView);
        tagView1 = view.findViewById(R.id.tv_tag1);
        tagView2 = view.findViewById(R.id.tv_tag2);
        nameView = view.findViewById(R.id.tv_BookName);
        readerNumView = view.findViewById(R.id.tv_reader_num);
        favouriteNumView = view.findViewById(R.id.tv_favourite_num);
        scoreNumView = view.findViewById(R.id.tv_score_num);
        ratingView = view.findViewById(R.id.recommend_rating);
        descView = view.findViewById(R.id.tv_book_des);
    }

    public final void initClick() {
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (book != null) {
                    // The context is cast to Activity, so the row must live in an Activity. The
                    // book id and chapter id come from the bound bean.
                    ReaderLauncher.openBookWithFrom((Activity) getContext(), 1, -1, book.bookId, book.chapterId, 0L, false, 8);
                }
            }
        });
    }

    public void bindBook(final ReCommandCommonBean.ReCommandBookBean book) {
        this.book = book;
        nameView.setText(book.bookName);
        descView.setText(book.recomTips);
        // Tags are cut to their first two characters, so "ABCD" shows as "AB". One tag hides the
        // second label, two or more show both, and none hides both.
        if (book.tagList != null && book.tagList.size() > 0) {
            String tag = book.tagList.get(0);
            if (tag.length() > 2) {
                tagView1.setText(tag.substring(0, 2));
            } else {
                tagView1.setText(tag);
            }
            if (book.tagList.size() == 1) {
                tagView1.setVisibility(VISIBLE);
                tagView2.setVisibility(GONE);
            } else if (book.tagList.size() == 0) {
            } else {
                tagView1.setVisibility(VISIBLE);
                tagView2.setVisibility(VISIBLE);
                tag = book.tagList.get(1);
                if (tag.length() > 2) {
                    tagView2.setText(tag.substring(0, 2));
                } else {
                    tagView2.setText(tag);
                }
            }
        } else {
            tagView1.setVisibility(GONE);
            tagView2.setVisibility(GONE);
        }

        // A fresh random pick on each bind, so the same book can show different numbers each time
        // it is bound.
        readerNumView.setText(readerCounts[new Random().nextInt(readerCounts.length)] + "人");
        scoreNumView.setText(scoreValues[new Random().nextInt(scoreValues.length)] + "分");
        favouriteNumView.setText(favouriteCounts[new Random().nextInt(favouriteCounts.length)] + "人");

        GlideImageLoader.getInstance().loadImageUrlSized(getContext(), coverView, book.coverUrl, -1);
        setRecommendRating(ratingValues[new Random().nextInt(ratingValues.length)]);
    }


    /**
     * 设置推荐评分
     *
     * @param bookScore 评分
     */
    private void setRecommendRating(String bookScore) {
        // The four leading stars are always full and only the fifth depends on the score, so an
        // empty score falls back to the half-star case.
        if (TextUtils.isEmpty(bookScore)) {
            bookScore = "4.5";
        }
        ArrayList<Integer> list = new ArrayList<>();
        list.add(R.drawable.ic_star_full);
        list.add(R.drawable.ic_star_full);
        list.add(R.drawable.ic_star_full);
        list.add(R.drawable.ic_star_full);
        // TextUtils.equals compares by content. Any value other than the first two table entries,
        // such as "5", gives five full stars.
        if (TextUtils.equals(bookScore, ratingValues[0])) {
            list.add(R.drawable.ic_star_gray);
        } else if (TextUtils.equals(bookScore, ratingValues[1])) {
            list.add(R.drawable.ic_star_half);
        } else {
            list.add(R.drawable.ic_star_full);
        }

        String starStr = buildStarsHtml(list);
        Spanned spanned = buildRatingSpan(getContext(), starStr);
        ratingView.setText(spanned);
    }

    public final String buildStarsHtml(ArrayList<Integer> list) {
        StringBuffer sb = new StringBuffer();
        if (list != null) {
            for (Integer integer : list) {
                // Each resource id is written as its decimal value, so an id of 123 becomes an img
                // tag with src '123', which the image getter parses back with Integer.parseInt.
                sb.append("<img src='" + integer + "'>");
            }
        }
        return sb.toString();
    }

    public final Spanned buildRatingSpan(final Context context, String source) {
        return Html.fromHtml(source, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String s) {
                int result = Integer.parseInt(s);
                Drawable drawable = context.getResources().getDrawable(result);
                // The drawable needs bounds to be drawn inside the text. Using the intrinsic size
                // keeps each star at the drawable's own dimensions.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return drawable;
            }
        }, null);
    }
}
