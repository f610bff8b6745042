/*
 * Renders one search suggestion row from a local BookInfo, an AutoSearchLenovoBean suggestion, or
 * a SearchSystemRecBean that is either a section header or a recommended book. bindData picks a
 * branch by runtime type, switches child views on or off, and calls showKeyIcon for the icon, its
 * size and the divider. It also records a contentType code. Nothing is reset up front, so a view
 * that a branch leaves alone keeps its state from the previous bind. setSearchPresenter and
 * setShowViewLine must be called before the header is bound.
 */
package com.tormedex.view.search;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.DensityUtil;
import app.util.GlideImageLoader;
import app.util.DateUtils;
import app.util.TextFontUtils;
import app.util.KeywordHighlighter;

import com.tormedex.bean.AutoSearchLenovoBeanInfo;
import com.tormedex.bean.BookDetailInfoResBean;
import com.tormedex.bean.search.SearchSystemRecBean;
import com.tormedex.database.bean.BookInfo;
import com.melroro.R;
import com.iss.bean.BaseBean;

import app.search.SearchRequestBuilder;

import app.tracking.StatisticsManager;

import app.presenter.PullListView;

/**
 * 类描述：搜索关键词
 */
public class SearchKeysView extends LinearLayout {
    /**
     * Set only in bindData: 1 for a local book, 2 for a book suggestion or recommended book, 3 for
     * an author or tag, 4 for an empty type, 5 for a header. It keeps its old value when no code
     * is assigned, for example for a book suggestion with an empty book_id.
     */
    public int contentType = 0;

    public Context context;
    public TextView titleView;
    public ImageView markImage;
    public TextView authorView;
    public TextView readView;
    public TextView tipView;
    public TextView allBooksView;
    /**
     * Gives formatKeyword the current input text; it is null until setSearchPresenter runs.
     */
    public PullListView searchPresenter;

    public LinearLayout bigTitleLayout;
    public TextView bigTitleView;
    public View lineView;
    /**
     * Read only by the header branch of bindData to show or hide lineView.
     */
    public boolean showViewLine = true;
    public LinearLayout dividerLine;

    public LinearLayout contentLayout;

    public SearchKeysView(Context context) {
        this(context, null);
    }

    public SearchKeysView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initView();
    }

    /**
     * Resizes markImage through its existing layout params. Style 1 uses the dp_32 wide, dp_42
     * high dimens with no padding. Any other value uses a dp_32 square with 7dp padding on each
     * side, which leaves room around the icon drawn on the circular background.
     */
    private void setImgSize(int styleType) {
        ViewGroup.LayoutParams layoutParams = markImage.getLayoutParams();
        if (styleType == 1) {
            layoutParams.height = (int) getResources().getDimension(R.dimen.dp_42);
            layoutParams.width = (int) getResources().getDimension(R.dimen.dp_32);
            markImage.setPadding(0, 0, 0, 0);
        } else {
            layoutParams.height = (int) getResources().getDimension(R.dimen.dp_32);
            layoutParams.width = (int) getResources().getDimension(R.dimen.dp_32);
            int padding = DensityUtil.dp2px(context, 7);
            markImage.setPadding(padding, padding, padding, padding);
        }
        markImage.setLayoutParams(layoutParams);

    }

    /**
     * Inflates with this view as root, so the layout's children go straight into this vertical
     * LinearLayout and view is this view. readView gets its font once here, not on each bind.
     */
    public final void initView() {
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.view_searchkeys, this);
        titleView = (TextView) view.findViewById(R.id.textview_title);
        readView = (TextView) view.findViewById(R.id.textview_read);
        TextFontUtils.applyChineseFont(readView);
        authorView = (TextView) view.findViewById(R.id.textview_author);
        tipView = (TextView) view.findViewById(R.id.textview_tip);
        markImage = (ImageView) view.findViewById(R.id.imageview_mark);
        dividerLine = (LinearLayout) view.findViewById(R.id.view_divider_line);
        allBooksView = (TextView) view.findViewById(R.id.tv_all_books);
        bigTitleLayout = (LinearLayout) view.findViewById(R.id.linearlayout_bigtitle);
        contentLayout = (LinearLayout) view.findViewById(R.id.ll_search_content);
        bigTitleView = (TextView) view.findViewById(R.id.textview_bigtitle);
        lineView = view.findViewById(R.id.view_line);

    }

    /**
     * Returns null when the inflated layout has no view with the divider id.
     */
    public View getDivideView() {
        if (dividerLine != null) {
            return dividerLine;
        }
        return null;
    }

    /**
     * Chooses the fallback icon and size from a type code, then loads imgurl into markImage. Only
     * types "0", "1" and "4" use showAll, isCollapse and counts to set the divider and the
     * all-books toggle. "2", "3" and an empty type get the padded style and hide the divider. Null
     * or any other type, such as "5", changes neither size nor divider, and -10 is passed on to
     * the loader.
     */
    public void showKeyIcon(String type, String imgurl, boolean showAll, boolean isCollapse, int counts) {
        int image = -10;
        if ("1".equals(type) || "4".equals(type) || "0".equals(type)) {
            image = R.drawable.aa_default_icon;
            setImgSize(1);
            if (showAll) {
                dividerLine.setVisibility(VISIBLE);
                // The toggle is hidden for two or fewer local books and shown for more.
                if (counts > 2) {
                    allBooksView.setVisibility(VISIBLE);
                    // With counts 7, a collapsed list shows the all-books string followed by
                    // "(7)". An expanded list shows the collapse string.
                    if (isCollapse) {
                        allBooksView.setText(getResources().getString(R.string.str_all_native_books) + "(" + counts + ")");
                    } else {
                        allBooksView.setText(getResources().getString(R.string.str_collapse));
                    }
                } else {
                    allBooksView.setVisibility(GONE);
                }
            } else {
                dividerLine.setVisibility(GONE);
            }
        } else if ("2".equals(type)) {//作者
            image = R.drawable.ic_newstyle_author;
            setImgSize(0);
            dividerLine.setVisibility(GONE);
        } else if ("3".equals(type)) {//标签
            image = R.drawable.ic_newstyle_tag;
            setImgSize(0);
            dividerLine.setVisibility(GONE);
        } else if ("".equals(type)) {//商店
            image = R.drawable.ic_newstyle_search_store;
            setImgSize(0);
            dividerLine.setVisibility(GONE);
        }
        markImage.setBackgroundResource(R.drawable.shape_newstyle_circle_search);
        GlideImageLoader.getInstance().loadImageUrlSized(getContext(), markImage, imgurl, image);
        markImage.setVisibility(View.VISIBLE);
    }

    /**
     * Fills a %1$s placeholder with the presenter's input. For example, "%1$s related" with input
     * "abc" becomes "abc related". Text without the placeholder comes back unchanged. keyword must
     * be non-null.
     */
    public final String formatKeyword(String keyword) {
        if (keyword.contains("%1$s")) {
            keyword = String.format(keyword, searchPresenter.getInputKey());
        }
        return keyword;
    }

    /**
     * Bind data to view.
     *
     * @param keyword     search key
     * @param baseBean    base bean
     * @param showAll     show all locals or collapse
     * @param isCollapse  is collapse
     * @param counts      locals count
     * @param toStoreItem item position reported to statistics
     */
    public void bindData(String keyword, BaseBean baseBean, boolean showAll, boolean isCollapse, int counts, int toStoreItem) {
        // A local book always uses icon style "0", so showAll and counts set the divider and
        // toggle. The author line is highlighted with the raw keyword.
        if (baseBean instanceof BookInfo) {
            BookInfo bookInfo = (BookInfo) baseBean;
            titleView.setText(bookInfo.bookname);
            titleView.setVisibility(VISIBLE);
            authorView.setText(bookInfo.author);
            showKeyIcon("0", bookInfo.coverurl, showAll, isCollapse, counts);
            authorView.setVisibility(VISIBLE);
            readView.setVisibility(VISIBLE);
            tipView.setVisibility(GONE);
            KeywordHighlighter.highlight(authorView, keyword, getResources().getColor(R.color.color_100_f84545));
            bigTitleLayout.setVisibility(GONE);
            contentLayout.setVisibility(VISIBLE);
            contentType = 1;
        } else if (baseBean instanceof AutoSearchLenovoBeanInfo.AutoSearchLenovoBean) {
            readView.setVisibility(GONE);
            AutoSearchLenovoBeanInfo.AutoSearchLenovoBean bean = (AutoSearchLenovoBeanInfo.AutoSearchLenovoBean) baseBean;
            // An alias, when present, replaces the title. With an empty title, titleView keeps its
            // previous text and visibility.
            if (!TextUtils.isEmpty(bean.title)) {
                if (!TextUtils.isEmpty(bean.book_alia)) {
                    titleView.setText(bean.book_alia);
                } else {
                    titleView.setText(bean.title);
                }
                titleView.setVisibility(VISIBLE);
            }
            showKeyIcon(bean.type, bean.cover_wap, showAll, isCollapse, counts);

            // Types "1", "4" and "5" are reported on every bind, with toStoreItem as the position.
            // A non-empty roleName takes priority over the author name, and only the role name is
            // highlighted, in a second color.
            if ("1".equals(bean.type) || "4".equals(bean.type) || "5".equals(bean.type)) {
                StatisticsManager.getInstance().trackEvent("ssym", "1", "lxcsssj", "联想词搜索书籍", "0",
                        "sjss", keyword, "0", bean.book_id, bean.title, String.valueOf(toStoreItem), "3", DateUtils.currentTimestamp());
                if (!TextUtils.isEmpty(bean.roleName)) {
                    authorView.setVisibility(VISIBLE);
                    authorView.setText("角色名：" + bean.roleName);
                    KeywordHighlighter.highlight(authorView, bean.roleName,
                            getResources().getColor(R.color.color_100_fb761f));
                } else {
                    // With an empty author_name, authorView keeps its previous text, but the
                    // highlight still runs on it.
                    if (!TextUtils.isEmpty(bean.author_name)) {
                        authorView.setVisibility(VISIBLE);
                        authorView.setText(bean.author_name);
                    }
                    KeywordHighlighter.highlight(authorView, keyword, getResources().getColor(R.color.color_100_f84545));
                }
                tipView.setVisibility(VISIBLE);
                if (!TextUtils.isEmpty(bean.book_id)) {
                    contentType = 2;
                }
                //书籍：1；漫画：4
                tipView.setText("4".equals(bean.type) ? "漫画" : "书籍");
            } else if ("2".equals(bean.type) || "3".equals(bean.type)) {
                authorView.setVisibility(GONE);
                tipView.setVisibility(VISIBLE);
                //作者类型:2、作者；3、标签
                tipView.setText(("2".equals(bean.type)) ? "作者" : "标签");
                contentType = 3;
            } else if ("".equals(bean.type)) {
                // An empty type leaves only the title and icon visible.
                tipView.setVisibility(GONE);
                authorView.setVisibility(GONE);
                contentType = 4;
            }
            bigTitleLayout.setVisibility(GONE);
            contentLayout.setVisibility(VISIBLE);
        } else if (baseBean instanceof SearchSystemRecBean) {
            SearchSystemRecBean bean = (SearchSystemRecBean) baseBean;
            if (bean.itemType == 1) {
                contentLayout.setVisibility(GONE);
                titleView.setText(bean.itemTitle);
                titleView.setVisibility(GONE);
                markImage.setVisibility(GONE);
                authorView.setVisibility(GONE);
                readView.setVisibility(GONE);
                tipView.setVisibility(GONE);
                dividerLine.setVisibility(GONE);
                bigTitleView.setText(formatKeyword(bean.itemTitle));
                if (showViewLine) {
                    lineView.setVisibility(View.VISIBLE);
                } else {
                    lineView.setVisibility(View.GONE);
                }
                bigTitleLayout.setVisibility(VISIBLE);
                contentType = 5;
            } else {
                BookDetailInfoResBean bookDetailInfoResBean = bean.detailInfoResBean;
                // A recommendation without book detail skips everything below, including tracking
                // and the final title highlight.
                if (bookDetailInfoResBean == null) {
                    return;
                }
                StatisticsManager.getInstance().trackEvent("ssym", "1", "lxctjsj", "联想词推荐书籍", "0",
                        "sjss", keyword, "0", bookDetailInfoResBean.bookId, bookDetailInfoResBean.bookName, String.valueOf(toStoreItem), "3", DateUtils.currentTimestamp());

                titleView.setText(bookDetailInfoResBean.bookName);
                titleView.setVisibility(VISIBLE);
                authorView.setText(bookDetailInfoResBean.author);
                showKeyIcon("0", bookDetailInfoResBean.coverWap, showAll, isCollapse, counts);
                tipView.setText("「书籍」");
                readView.setVisibility(GONE);
                authorView.setVisibility(GONE);
                // This must follow showKeyIcon, which with type "0" shows the divider whenever
                // showAll is true.
                dividerLine.setVisibility(View.GONE);
                bigTitleLayout.setVisibility(GONE);
                contentLayout.setVisibility(VISIBLE);
                markImage.setVisibility(VISIBLE);
                tipView.setVisibility(VISIBLE);
                contentType = 2;
            }
        }
        // Runs for every bean that gets this far. The title is highlighted with the keyword after
        // SearchRequestBuilder decodes it, while the author highlights above use it undecoded.
        String keyword2 = SearchRequestBuilder.decodeString(keyword, 0);
        KeywordHighlighter.highlight(titleView, keyword2, getResources().getColor(R.color.color_ff6666));
    }

    public void setSearchPresenter(PullListView presenter) {
        this.searchPresenter = presenter;
    }


    public void setShowViewLine(boolean showViewLine) {
        this.showViewLine = showViewLine;
    }
}
