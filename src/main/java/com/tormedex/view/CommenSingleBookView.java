/*
 * Renders one book row (cover, title, author, intro, up to two marks, a status badge and a PlayLet
 * tag) from three kinds of data: template entries, search results and category detail items. The
 * child views are looked up once in initView, and each bind method writes directly into them.
 * Views that a bind method does not touch keep whatever an earlier bind set. bindSubTemplet also
 * stores templet, subTemplet, position and sectionIndex, which onAttachedToWindow later hands to
 * the TempletPresenter3 callback as a show report. bindBookInfo also highlights the search query
 * in the title and author when a PullListView has been supplied through setSearchPresenter.
 */
package com.tormedex.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.presenter.PullListView;
import app.presenter.TempletPresenter3;
import app.search.SearchRequestBuilder;
import app.util.AdStyleUtils;
import app.util.DensityUtil;
import app.util.GlideImageLoader;
import app.util.KeywordHighlighter;
import app.util.TextFontUtils;
import app.util2.StringUtils2;

import com.bumptech.glide.Glide;
import com.tormedex.bean.MainTypeDetailBean;
import com.tormedex.bean.SimpleBookInfo;
import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.melroro.R;

import java.util.ArrayList;
import java.util.List;

public class CommenSingleBookView extends RelativeLayout {

    /**
     * Kept from the constructor and used for image loads and color lookups.
     */
    public Context context;

    public ImageView coverView;
    public TextView titleView;
    public TextView authorView;
    public AdapterTextView introView;
    public TextView mark1View;
    public TextView mark2View;
    public TextView statusView;
    // PlayLet 类型专用的标签和图标
    public TextView playLetTagView;
    public ImageView playLetIcon;


    public TempletInfo templet;
    public SubTempletInfo subTemplet;
    /**
     * Set only by the constructor that takes a presenter. It stays null for rows built from XML,
     * and a null callback turns show reporting off.
     */
    public TempletPresenter3 callback;
    /**
     * position and sectionIndex are not used for drawing; they are passed through unchanged to
     * reportShow.
     */
    public int position;
    public int sectionIndex;


    /**
     * Chains to the layout constructor first, so every child view exists before callback is
     * assigned; callback is still null while initView runs.
     */
    public CommenSingleBookView(TempletPresenter3 callback, Context context) {
        this(context, null);
        this.callback = callback;
    }

    public CommenSingleBookView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // initView must run first because the bind methods use the views it finds; initData and
        // afterInit are empty hooks.
        initView();
        initData();
        afterInit();
    }


    /**
     * A null subTemplet returns before any field is stored, so the previous binding and its report
     * data remain in place.
     */
    public void bindSubTemplet(TempletInfo info, SubTempletInfo subTemplet, int position, int sectionIndex) {
        if (subTemplet==null) {
            return;
        }
        // These are stored because reportItemShow reads them on the next attach, not only during
        // this bind.
        this.sectionIndex = sectionIndex;
        this.templet = info;
        this.subTemplet = subTemplet;
        this.position = position;

        // Like loadCover, the cover is loaded only when img_url has at least one entry.
        if (subTemplet.img_url != null && subTemplet.img_url.size() > 0) {
            GlideImageLoader.getInstance()
                    .loadImageContext(context, coverView, subTemplet.img_url.get(0));
        }
        titleView.setText(subTemplet.title);
        authorView.setText(subTemplet.author + "");
        String desc = subTemplet.desc;
        // The description goes through StringUtils2.formatText before display.
        introView.setText(StringUtils2.formatText(desc));

        List<String> book_mark = subTemplet.book_marks;

        // A limit-free book puts the fixed label in mark1, so only the first book mark is shown,
        // in mark2. For example, marks [a, b] give mark1 = 限免 and mark2 = a. Without limit-free,
        // [a, b, c] give mark1 = a and mark2 = b, and any marks after the second are ignored.
        if (subTemplet.isLimitFree()) {
            mark1View.setText("限免");
            mark1View.setVisibility(View.VISIBLE);
            mark1View.setBackgroundResource(R.drawable.shape_type_mark_red_bk);
            mark1View.setTextColor(context.getResources().getColor(R.color.color_D74F51));
            if (book_mark != null && book_mark.size() > 0) {
                mark2View.setText(book_mark.get(0));
                mark2View.setVisibility(View.VISIBLE);
            } else {
                mark2View.setVisibility(View.GONE);
            }
        } else if (book_mark != null && book_mark.size() > 0) {
            if (book_mark.size() > 1) {
                mark1View.setText(book_mark.get(0));
                mark1View.setVisibility(View.VISIBLE);
                mark2View.setText(book_mark.get(1));
                mark2View.setVisibility(View.VISIBLE);
            } else {
                mark1View.setText(book_mark.get(0));
                mark1View.setVisibility(View.VISIBLE);
                mark2View.setVisibility(View.GONE);
            }
        } else {
            mark1View.setVisibility(View.GONE);
            mark2View.setVisibility(View.GONE);
        }
        // PlayLet 类型隐藏作者，显示专用标签
        if (this.subTemplet.isPlayLet()) {
            authorView.setVisibility(GONE);
            playLetIcon.setVisibility(VISIBLE);
            playLetTagView.setVisibility(VISIBLE);
        } else {
            authorView.setVisibility(VISIBLE);
            playLetIcon.setVisibility(GONE);
            playLetTagView.setVisibility(GONE);
        }
    }

    public final void initView() {
        // Full width and content height, with 12dp of padding above and below, converted to pixels
        // for this screen.
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.setPadding(0, DensityUtil.dip2px(getContext(), 12), 0, DensityUtil.dip2px(
                getContext(), 12));
        this.setBackgroundResource(R.drawable.com_common_item_selector);
        // Inflating with this view as the root attaches the layout's children here and returns
        // this view itself. Because of that, view.findViewById and the plain findViewById calls
        // below search the same tree.
        View view = LayoutInflater.from(context).inflate(R.layout.item_native_type_detail,
                this);
        coverView = (ImageView) view.findViewById(R.id.imageview);
        titleView = (TextView) view.findViewById(R.id.textview_title);
        authorView = (TextView) view.findViewById(R.id.textview_author);
        introView = (AdapterTextView) view.findViewById(R.id.textview_intro);
        mark1View = (TextView) view.findViewById(R.id.tv_mark_1);
        mark2View = (TextView) view.findViewById(R.id.tv_mark_2);
        statusView = (TextView) view.findViewById(R.id.tv_status);
        // The title font is reset only when AdStyleUtils.isStyle3 is true.
        if (AdStyleUtils.isStyle3()) {
            TextFontUtils.resetFont(titleView);
        }
        playLetTagView = findViewById(R.id.tvPlayLetTag);
        playLetIcon = findViewById(R.id.iconPlayLet);
    }

    /**
     * ###数据初始化代码块
     */
    public final void initData() {
    }

    /**
     * ###界面加载完成后初始化代码块
     */
    public final void afterInit() {

    }

    /**
     * This runs every time the row is attached to a window, so a row that is detached and attached
     * again reports another show.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportItemShow();
    }

    /**
     * Nothing is reported when there is no callback, no bound subTemplet, or when the callback
     * says isNscLogModule.
     */
    public final void reportItemShow() {
        if (callback == null) {
            return;
        }
        if (subTemplet==null) {
            return;
        }
        if (callback.isNscLogModule()) {
            return;
        }
        // The common type is written onto the shared bean itself, so the value stays on that
        // object after the report.
        subTemplet.setCommonType("3");//样式三
        callback.reportShow(templet, sectionIndex, subTemplet, position);
    }

    /**
     * Uses the same first-URL rule as bindSubTemplet. TextUtils.isEmpty also rejects a null or
     * empty first entry, and in that case no load is requested.
     */
    public void loadCover() {
        if (coverView != null && subTemplet != null) {
            ArrayList<String> imgList = subTemplet.img_url;
            String imgUrl = "";
            if (imgList != null && imgList.size() > 0) {
                imgUrl = subTemplet.img_url.get(0);
            }
            if (!TextUtils.isEmpty(imgUrl)) {
                GlideImageLoader.getInstance().loadImageUrlSized
                        (getContext(), coverView, imgUrl, -10);
            }
        }
    }

    /**
     * Glide's clear cancels any pending request for the view. The sized loader is then called with
     * a null URL.
     */
    public void clearCover() {
        if (coverView != null) {
            Glide.with(getContext()).clear(coverView);
            GlideImageLoader.getInstance().loadImageUrlSized
                    (getContext(), coverView, null, -10);
        }
    }

    /**
     * Stays null unless setSearchPresenter is called; while it is null, bindBookInfo skips all
     * highlighting.
     */
    public PullListView searchPresenter;

    /**
     * A null bookInfo returns with every view unchanged.
     */
    public void bindBookInfo(SimpleBookInfo bookInfo) {
        if (bookInfo == null) {
            return;
        }
        // Unlike bindSubTemplet, the cover is requested without checking whether the URL is empty.
        GlideImageLoader.getInstance().loadImageContext(context, coverView, bookInfo.getCoverWap());
        titleView.setText(bookInfo.getBookName());
        introView.setText(StringUtils2.formatText(bookInfo.getIntroduction()));

        // The first two tags fill mark1 and mark2. For example, [x] shows only mark1 = x, and an
        // empty or null list hides both.
        List<String> tagList = bookInfo.tagList;
        if (tagList != null && tagList.size() > 0) {
            if (tagList.size() > 1) {
                mark1View.setText(tagList.get(0));
                mark1View.setVisibility(View.VISIBLE);
                mark2View.setText(tagList.get(1));
                mark2View.setVisibility(View.VISIBLE);
            } else {
                mark1View.setText(tagList.get(0));
                mark1View.setVisibility(View.VISIBLE);
                mark2View.setVisibility(View.GONE);
            }
        } else {
            mark1View.setVisibility(View.GONE);
            mark2View.setVisibility(View.GONE);
        }

        // Status "1" and "4" share one background with different texts, "2" has its own
        // background, and any other value (empty ones included) hides the badge.
        if (!TextUtils.isEmpty(bookInfo.getStatus())) {
            statusView.setVisibility(View.VISIBLE);
            if ("1".equals(bookInfo.getStatus())) {
                statusView.setBackgroundResource(R.drawable.bg_search_list_all);
                statusView.setText("完本");
            } else if ("2".equals(bookInfo.getStatus())) {
                statusView.setBackgroundResource(R.drawable.bg_searchlist_coniction);
                statusView.setText("连载");
            } else if ("4".equals(bookInfo.getStatus())) {
                statusView.setBackgroundResource(R.drawable.bg_search_list_all);
                statusView.setText("限免");
            } else {
                statusView.setVisibility(View.GONE);
            }
        } else {
            statusView.setVisibility(View.GONE);
        }

        // A non-empty role name replaces the author, prefixed by a fixed label.
        if (!TextUtils.isEmpty(bookInfo.roleName)) {
            String roleName = "角色名： " + bookInfo.roleName;
            authorView.setText(roleName);
        } else {
            authorView.setText(bookInfo.getAuthor() + "");
        }
        if (searchPresenter != null) {
            // The query comes from getAccountEmail and is passed through
            // SearchRequestBuilder.decodeString(key, 0) before it is matched.
            String key = searchPresenter.getAccountEmail();

            String keyWordString = SearchRequestBuilder.decodeString(key, 0);
            KeywordHighlighter.highlight(titleView, keyWordString, getResources().getColor
                    (R.color.color_100_f84545));
            // When a role name exists, the author line is highlighted on that role name in a
            // second color. Otherwise it is highlighted on the query, in the title's color.
            if (!TextUtils.isEmpty(bookInfo.roleName)) {
                KeywordHighlighter.highlight(authorView, bookInfo.roleName, getResources().getColor(R.color.color_100_fb761f));
            } else {
                KeywordHighlighter.highlight(authorView, keyWordString, getResources().getColor(R.color.color_100_f84545));
            }
        }
    }

    /**
     * Uses the same mark rules as bindSubTemplet but reads a category item. It does not touch the
     * status badge, the PlayLet views or the stored template fields, so binding here never feeds
     * reportItemShow.
     */
    public void bindBookDetail(MainTypeDetailBean.TypeBookItem contentInfo) {
        if (contentInfo == null) {
            return;
        }
        GlideImageLoader.getInstance().loadImageContext(context, coverView, contentInfo.coverUrl);
        titleView.setText(contentInfo.bookName);
        authorView.setText(contentInfo.author + "");
        introView.setText(StringUtils2.formatText(contentInfo.introduction));

        List<String> book_mark = contentInfo.bookMarks;

        if (contentInfo.isLimitFree()) {
            mark1View.setText("限免");
            mark1View.setVisibility(View.VISIBLE);
            mark1View.setBackgroundResource(R.drawable.shape_type_mark_red_bk);
            mark1View.setTextColor(context.getResources().getColor(R.color.color_D74F51));
            if (book_mark != null && book_mark.size() > 0) {
                mark2View.setText(book_mark.get(0));
                mark2View.setVisibility(View.VISIBLE);
            } else {
                mark2View.setVisibility(View.GONE);
            }
        } else if (book_mark != null && book_mark.size() > 0) {

            if (book_mark.size() > 1) {
                mark1View.setText(book_mark.get(0));
                mark1View.setVisibility(View.VISIBLE);
                mark2View.setText(book_mark.get(1));
                mark2View.setVisibility(View.VISIBLE);
            } else {

                mark1View.setText(book_mark.get(0));
                mark1View.setVisibility(View.VISIBLE);
                mark2View.setVisibility(View.GONE);
            }
            // Restores the grey background and text color on mark1 after either branch. This
            // undoes the red limit-free styling that an earlier bind may have left on a reused
            // row.
            mark1View.setBackgroundResource(R.drawable.shape_type_mark_bk);
            mark1View.setTextColor(context.getResources().getColor(R.color.color_b5b5b5));
        } else {
            mark1View.setVisibility(View.GONE);
            mark2View.setVisibility(View.GONE);
        }
    }

    /**
     * Must be called before bindBookInfo, because highlighting happens only inside that bind.
     */
    public void setSearchPresenter(PullListView searchPresenter) {
        this.searchPresenter = searchPresenter;
    }
}
