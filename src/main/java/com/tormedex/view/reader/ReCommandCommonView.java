/*
 * Shows a recommendation panel for the reader, with one layout for reader recommendations and
 * another for follow-up (chase) recommendations, picked by the page_type attribute. The
 * constructor inflates that layout once; setImages then fills a pager of cover images, and
 * bindBookData fills the title, content, tags, tips and cover from a book bean. The next/switch
 * buttons step the pager through imageViews and tell an OnSwitchBookListener the new index; past
 * the last image they open the ranking page instead. While comments are switched on, an Rx
 * interval stored under the "commentAnim" key in disposables rotates up to three comment bubbles
 * every 4 seconds. Showing, exposing and clicking a bound book each log a statistics event
 * carrying bookBean, lastReadBid and showType.
 */
package com.tormedex.view.reader;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.DensityUtil;
import app.util.OfficialAccountTracker;
import app.util.ListUtils;
import app.util.GlideImageLoader;
import app.util.DateUtils;
import app.util2.ThreadUtils;
import app.chapter.AppServices;
import app.image.AppGlobals;
import app.tracking.StatisticsManager;
import reader.launch.ReaderLauncher;

import com.tormedex.activity.RankTopActivity;
import com.tormedex.bean.ReCommandCommonBean;
import com.tormedex.lib.utils.ALog;
import com.tormedex.view.CustomViewPagerSlide;
import com.melroro.R;

import app.rx.RequestManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import androidx.viewpager.widget.PagerAdapter;

import app.toast.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 阅读器推荐基础View
 */
public class ReCommandCommonView extends RelativeLayout implements View.OnClickListener {

    /**
     * Editor-tips row: shown only when the bean has recomTips, then hidden again by
     * updateViewsByType for showType 2, 3, and for the default case outside the chase page.
     */
    public RelativeLayout xbtjLayout;
    public TextView editorTipsView;
    /**
     * tag1View and tag3View both receive tagList[0], and tag2View and tag4View receive tagList[1],
     * so either tags row shows the same tags.
     */
    public TextView tag1View;
    public TextView tag2View;
    public TextView tag3View;
    public TextView tag4View;

    public TextView titleView;
    public TextView contentView;
    public RelativeLayout bottomLayout;

    //封面推荐布局
    public RelativeLayout coverLayout;
    public ImageView bookCover;
    public TextView bookNameView;
    public TextView authorNameView;
    /**
     * Built in code rather than inflated, added to frameTempView, and paged only through
     * setCurrentItem from onClick and setImages.
     */
    public CustomViewPagerSlide viewPager;

    public RelativeLayout styleBookDetailLayout;
    public ImageView toggleImage;
    public TextView switchButton;
    public TextView readButton;
    public TextView topTipsView;
    public TextView topTips2View;

    public ImageView cancelImage;
    public ImageView cancelImage2;
    public ImageView commentSwitchImage;
    public ImageView commentSwitchImage2;
    public LinearLayout tagsLayout;
    public LinearLayout tagsLayout1;
    public LinearLayout commentLayout;

    public ImageView nextBookImage;
    public ImageView nextBookButton2;

    /**
     * Both animations are loaded on first use and then reused; they are cancelled before each
     * restart.
     */
    public Animation coverInAnimation;
    public Animation bottomInAnimation;

    /**
     * Makes hideCover act only once per view instance.
     */
    public boolean coverHidden;
    /**
     * Position in imageViews shown by the pager; advanced by the next/switch buttons and clamped
     * to the last image.
     */
    public int currentIndex;
    /**
     * Read from the page_type attribute with default 1; stays 0 when no attributes are given, and
     * every check here only tests for 2.
     */
    public int pageType;//1:阅读器推荐,2:追更推荐

    public ImageAdapter adapter;
    public OnSwitchBookListener switchBookListener;

    public ReCommandCommonBean.ReCommandBookBean bookBean;
    /**
     * Keyed store of Rx subscriptions; the comment timer lives under "commentAnim".
     */
    public RequestManager disposables = new RequestManager();

    /**
     * -1 until the first bindBookData; setRecomContent checks it against 3, and the statistics
     * reports send it as text.
     */
    public int showType = -1;
    /**
     * commentCount is the number of comment bubbles (1 to 3 while comments show); commentLoopIndex
     * is the running position in commentList that the next refresh starts from.
     */
    public int commentCount = 0;
    public int commentLoopIndex = 0;
    /**
     * Captured once from AppGlobals.uuid in initViews and attached to every click and show report.
     */
    public String lastReadBid;
    public ArrayList<TextView> commentViews;
    public ArrayList<ImageView> imageViews;

    /**
     * Both lists must exist before initViews, because initViews calls setupAdapter and
     * notifyDataSetChanged, which reads imageViews.size() through getCount.
     */
    public ReCommandCommonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        commentViews = new ArrayList<>();
        imageViews = new ArrayList<>();
        initViews(attrs);
    }


    /**
     * 展示多张图片
     */
    public void setImages(ArrayList<String> curImages) {
        // A non-empty list replaces the adapter, builds one FIT_XY ImageView per URL and goes back
        // to page 0; a null or empty list only hides the cover layout and leaves the current pages
        // in place.
        if (!ListUtils.isEmpty(curImages)) {
            setupAdapter();
            imageViews.clear();

            for (int i = 0; i < curImages.size(); i++) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                GlideImageLoader.getInstance().loadImageUrlSized(getContext(), imageView, curImages.get(i), -1);
                imageViews.add(imageView);
            }
            viewPager.setCurrentItem(0);
            currentIndex = 0;
            if (adapter == null) {
                setupAdapter();
            }
            adapter.notifyDataSetChanged();
        } else {
            coverLayout.setVisibility(GONE);
        }
    }

    /**
     * 显示书籍数据
     *
     * @param showType 展示类型
     * @param bean     bean
     */
    public void bindBookData(int showType, ReCommandCommonBean.ReCommandBookBean bean) {
        // A null bean is ignored and the previously bound book stays on screen.
        if (bean == null) {
            return;
        }
        // Stored first so that showComments, the click handlers and the background content
        // callback below all see the new book.
        bookBean = bean;
        // Comment switches start selected on every bind, because showComments hides comments when
        // the passed switch is not selected.
        if (commentSwitchImage != null) {
            commentSwitchImage.setSelected(true);
        }
        if (commentSwitchImage2 != null) {
            commentSwitchImage2.setSelected(true);
        }

        reportBookShow(bean);
        if (bean.commentList != null && bean.commentList.size() > 0) {
            // The chase layout uses the second comment switch; without comments both switches are
            // hidden.
            showComments(pageType == 2 ? commentSwitchImage2 : commentSwitchImage);
        } else {
            if (commentSwitchImage != null) {
                commentSwitchImage.setVisibility(View.GONE);
            }
            if (commentSwitchImage2 != null) {
                commentSwitchImage2.setVisibility(GONE);
            }
        }
        // Assigned before setRecomContent runs, since that method formats differently for showType
        // 3.
        this.showType = showType;
        if (!TextUtils.isEmpty(bean.recomTips)) {
            xbtjLayout.setVisibility(View.VISIBLE);
            editorTipsView.setText(bean.recomTips);
        } else {
            xbtjLayout.setVisibility(View.GONE);
        }

        // With no recommendation title the author name is shown in its place.
        if (TextUtils.isEmpty(bean.recomTitle)) {
            titleView.setText(bean.authorName);
        } else {
            titleView.setText(bean.recomTitle);
        }

        // With no inline content, the text is fetched from the bean's CDN URLs on a background
        // thread and applied on the main thread; an empty result leaves the view cleared.
        if (TextUtils.isEmpty(bean.recomContent)) {
            // 上一本书的推荐语不留给这本书
            contentView.setText("");
            ThreadUtils.runOnBackground(new Runnable() {
                @Override
                public void run() {
                    final String tmpContent = AppServices.getInstance().loadContent(bean.getContentCdnUrls());
                    if (!TextUtils.isEmpty(tmpContent)) {
                        ThreadUtils.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                // 加载期间已换成另一本书时，丢弃这本书的推荐语
                                if (bean != bookBean) {
                                    return;
                                }
                                setRecomContent(tmpContent);
                                fadeIn(contentView, 1200);
                            }
                        });
                    }
                }
            });
        } else {
            setRecomContent(bean.recomContent);
            fadeIn(contentView, 1200);
        }
        //添加展示动画
        fadeIn(titleView, 1200);

        // rlTop2 may be absent from the inflated layout, so only it is null-checked.
        View topLayout = findViewById(R.id.rlTop);
        final View rlTop2 = findViewById(R.id.rlTop2);

        // Only the chase page with a non-zero showType uses the second top area, with tips at 12sp
        // and a 14dp highlighted part.
        if (pageType == 2 && showType != 0) {
            setTopTips(topTips2View, 12, 14);
            //追更页面
            topLayout.setVisibility(GONE);
            if (rlTop2 != null) {
                rlTop2.setVisibility(VISIBLE);
            }

        } else {
            topLayout.setVisibility(VISIBLE);
            if (rlTop2 != null) {
                rlTop2.setVisibility(GONE);
            }
        }
        // Runs after the default visibility choices above, so its per-type hides and shows win
        // over them.
        updateViewsByType(showType, bean);

        // With a single tag, tag2View and tag4View keep whatever text they had before.
        if (!ListUtils.isEmpty(bean.tagList)) {
            tag1View.setText(bean.tagList.get(0));
            tag3View.setText(bean.tagList.get(0));
            if (bean.tagList.size() >= 2) {
                tag2View.setText(bean.tagList.get(1));
                tag4View.setText(bean.tagList.get(1));
            }
        } else {
            tagsLayout.setVisibility(View.GONE);
            tagsLayout1.setVisibility(View.GONE);
        }

    }

    /**
     * The page_type attribute is read before inflating because it decides which layout is
     * inflated; the finds that follow depend on that layout.
     */
    public final void initViews(AttributeSet attrs) {

        lastReadBid = AppGlobals.uuid;
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ReCommandCommonView, 0, 0);
            if (typedArray != null) {
                pageType = typedArray.getInt(R.styleable.ReCommandCommonView_page_type, 1);
                typedArray.recycle();
            }
        }
        if (pageType == 2) {
            LayoutInflater.from(getContext()).inflate(R.layout.view_recommand_base_chase, this, true);
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.view_recommand_base_view, this, true);
        }

        xbtjLayout = findViewById(R.id.rlXbtj);
        switchButton = findViewById(R.id.tvSwitch);
        readButton = findViewById(R.id.tvRead);
        titleView = findViewById(R.id.tvTitle);
        topTipsView = findViewById(R.id.tvTopTips);
        topTips2View = findViewById(R.id.tvTopTips2);

        bottomLayout = findViewById(R.id.rlBottom);
        contentView = findViewById(R.id.tvContent);
        cancelImage = findViewById(R.id.ivCancel);
        cancelImage2 = findViewById(R.id.ivCancel2);


        // commentSwitchImage2, cancelImage2 and rlTop2 can be missing from one of the two layouts,
        // which is why they are null-checked wherever they are used.
        commentSwitchImage = findViewById(R.id.ivCommentSwitch);
        commentSwitchImage2 = findViewById(R.id.ivCommentSwitch2);
        nextBookImage = findViewById(R.id.ivNextBook);
        nextBookButton2 = findViewById(R.id.ivNextBook2);

        FrameLayout tempFrameLayout = findViewById(R.id.frameTempView);
        styleBookDetailLayout = findViewById(R.id.rlStyleBookDetail);
        tag1View = findViewById(R.id.tvTag1);
        tag2View = findViewById(R.id.tvTag2);
        tag3View = findViewById(R.id.tvTag3);
        tag4View = findViewById(R.id.tvTag4);
        tagsLayout = findViewById(R.id.llTags);
        tagsLayout1 = findViewById(R.id.llTags1);
        commentLayout = findViewById(R.id.llComment);
        coverLayout = findViewById(R.id.rlCover);
        bookCover = findViewById(R.id.ivBookCover);
        bookNameView = findViewById(R.id.tvBookName);
        authorNameView = findViewById(R.id.tvAuthorName);
        viewPager = new CustomViewPagerSlide(getContext());
        viewPager.setCancelSlide(true);
        tempFrameLayout.addView(viewPager);
        editorTipsView = findViewById(R.id.tvEditorTips);

        // setupAdapter needs viewPager, so it must come after the pager is created.
        setupAdapter();
        adapter.notifyDataSetChanged();

        switchButton.setOnClickListener(this);
        readButton.setOnClickListener(this);
        cancelImage.setOnClickListener(this);
        nextBookImage.setOnClickListener(this);
        nextBookButton2.setOnClickListener(this);
        commentSwitchImage.setOnClickListener(this);
        if (cancelImage2 != null) {
            cancelImage2.setOnClickListener(this);
        }

        if (commentSwitchImage2 != null) {
            commentSwitchImage2.setOnClickListener(this);
        }
    }

    /**
     * With no bound book, the switch off, or no comments, the bubble list is hidden and the timer
     * is removed; otherwise the bubbles are rebuilt from index 0, filled at once, shown, and the
     * timer is started.
     */
    public final void showComments(final ImageView imageView) {
        if (bookBean == null || !imageView.isSelected() || ListUtils.isEmpty(bookBean.commentList)) {
            commentLayout.setVisibility(GONE);
            disposables.remove("commentAnim");
            return;
        }

        commentLoopIndex = 0;
        commentLayout.removeAllViews();
        commentViews.clear();

        // For example 5 comments give 3 bubbles, while 2 comments give 2.
        commentCount = 3;//默认显示3条评论
        if (bookBean.commentList.size() < 3) {
            commentCount = bookBean.commentList.size();
        }
        //初始化评论控件
        for (int i = 0; i < commentCount; i++) {
            TextView textView = getTextView();
            commentViews.add(textView);
            commentLayout.addView(textView);
        }
        refreshCommentTexts(imageView);
        commentLayout.setVisibility(VISIBLE);

        startCommentTimer(imageView);
    }


    /**
     * Case 1 hides the detail block and the comment switch; case 2 hides the tags and editor tips;
     * case 3 hides the cover, detail, tips and tags and shows the second next button; any other
     * value, including 0 and -1, shows the book detail block with cover, name and author and hides
     * the title.
     */
    public final void updateViewsByType(int showType, ReCommandCommonBean.ReCommandBookBean bean) {
        switch (showType) {
            case 1:
                styleBookDetailLayout.setVisibility(View.GONE);
                commentSwitchImage.setVisibility(GONE);
                if (commentLayout != null && pageType != 2) {
                    commentLayout.setVisibility(GONE);
                }
                break;
            case 2:
                if (tagsLayout != null) {
                    tagsLayout.setVisibility(View.GONE);
                }
                xbtjLayout.setVisibility(View.GONE);
                break;
            case 3:
                coverLayout.setVisibility(View.GONE);
                styleBookDetailLayout.setVisibility(View.GONE);
                xbtjLayout.setVisibility(View.GONE);
                tagsLayout.setVisibility(View.GONE);
                nextBookButton2.setVisibility(View.VISIBLE);
                setTopTips(topTipsView, 11, 13);
                break;
            default:
                if (commentLayout != null && pageType != 2) {
                    commentLayout.setVisibility(GONE);
                    commentSwitchImage.setVisibility(GONE);
                }

                coverLayout.setVisibility(View.GONE);
                // The string concatenation turns a null author name into the text "null" instead
                // of failing.
                authorNameView.setText("" + bean.authorName);
                bookNameView.setText(bean.bookName);
                styleBookDetailLayout.setVisibility(View.VISIBLE);
                nextBookButton2.setVisibility(View.VISIBLE);

                GlideImageLoader.getInstance().loadImageUrlSized(getContext(), bookCover, bean.coverUrl, -1);
                tagsLayout.setVisibility(View.GONE);
                if (pageType != 2) {
                    setTopTips(topTipsView, 13, 16);
                    xbtjLayout.setVisibility(View.GONE);
                }
                titleView.setVisibility(View.GONE);
                break;
        }
        // Applied after the switch so that the chase page never shows the second next button, even
        // for case 3 or the default case.
        if (pageType == 2) {
            nextBookButton2.setVisibility(GONE);
        }
    }

    /**
     * 重置图片
     */
    public void resetImages() {
        // Clearing every disposable also stops the comment timer; the pager is then emptied
        // through the adapter.
        disposables.clear();
        imageViews.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Text of 2 characters or fewer is ignored and the view keeps its current text. For other
     * showTypes a space is put after the first character, and that character is made bold, black
     * and 22dp: "Great pick" becomes "G reat pick" with a large G.
     */
    public final void setRecomContent(String recomContent) {
        if (!TextUtils.isEmpty(recomContent) && recomContent.length() > 2) {
            recomContent = recomContent.trim();
            if (showType != 3) {
                recomContent = recomContent.substring(0, 1) + " " + recomContent.substring(1);
                SpannableString spannerString = new SpannableString(recomContent);
                spannerString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),
                        0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannerString.setSpan(new ForegroundColorSpan(Color.BLACK),
                        0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannerString.setSpan(new AbsoluteSizeSpan(22, true),
                        0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                contentView.setText(spannerString);
            } else {
                contentView.setText("" + recomContent);
            }
        }
    }

    /**
     * The cover slides out only if it is visible, but the bottom animation starts on the first
     * call either way.
     */
    public void hideCover() {
        if (!coverHidden) {
            if (coverLayout.getVisibility() == VISIBLE) {
                if (coverInAnimation != null) {
                    coverInAnimation.cancel();
                }
                if (coverInAnimation == null) {
                    coverInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.trans_recommand_right);
                }
                coverLayout.startAnimation(coverInAnimation);
            }

            startBottomAnimation(bottomLayout);
            coverHidden = true;
        }
    }

    /**
     * Fills the bubbles with the next commentCount comments, wrapping around the list. With 5
     * comments and 3 bubbles: the first pass shows comments 0,1,2 and leaves the index at 3; the
     * next pass shows 3,4,0 and leaves 6; since 6 > 3 it is reduced to 6 % 5 = 1, so the pass
     * after that shows 1,2,3.
     */
    public final void refreshCommentTexts(ImageView imageView) {
        try {
            int tempStartIndex = commentLoopIndex;
            if (commentLoopIndex > commentCount) {
                commentLoopIndex %= bookBean.commentList.size();
                tempStartIndex = commentLoopIndex;
            }
            ALog.debug("refreshCommentTextViewData--> commentLoopIndex=" + commentLoopIndex + " tempStartIndex=" + tempStartIndex);
            for (int i = tempStartIndex; i < commentCount + tempStartIndex; i++) {
                commentLoopIndex++;
                TextView textView = commentViews.get(i % commentCount);
                textView.setText(bookBean.commentList.get(i % (bookBean.commentList.size())));
                // Each refresh starts a fresh, infinitely repeating animation on every bubble.
                textView.startAnimation(getAnimationCommentList());
            }
        } catch (Exception ex) {
            // Any failure, such as a comment list that changed under the timer, is logged and the
            // bubbles are rebuilt from the current bean.
            ALog.printExceptionStackTrace(ex);
            showComments(imageView);
        }
    }

    /**
     * Always creates a new adapter and attaches it, replacing whatever the pager had.
     */
    public final void setupAdapter() {
        adapter = new ImageAdapter();
        viewPager.setAdapter(adapter);
    }

    /**
     * Detaches bottomLayout so the caller can place it elsewhere; this needs bottomLayout to still
     * have a parent.
     */
    public RelativeLayout getBottomView() {
        ((ViewGroup) bottomLayout.getParent()).removeView(bottomLayout);
        return bottomLayout;
    }

    /**
     * Returns an empty string while no book is bound.
     */
    public String getCurrentBid() {
        if (bookBean != null) {
            return bookBean.bookId;
        }
        return "";
    }

    public void toggleCancelImage() {
        if (toggleImage != null) {
            toggleImage.setSelected(!toggleImage.isSelected());
        }
    }

    /**
     * Logs a click with the bound book's id, lastReadBid and showType on both page types; nothing
     * is logged while no book is bound.
     */
    public final void reportClick(String pageId) {
        if (pageType != 2 && bookBean != null) {
            HashMap<String, String> maps = new HashMap<>();
            maps.put("", bookBean.bookId);
            maps.put("lastReadBid", lastReadBid);
            maps.put("showType", "" + showType);
            StatisticsManager.getInstance().logClick("", pageId, null, maps, null);
        } else {
            if (bookBean != null) {
                HashMap<String, String> maps = new HashMap<>();
                maps.put("", bookBean.bookId);
                maps.put("lastReadBid", lastReadBid);
                maps.put("showType", "" + showType);
                StatisticsManager.getInstance().logClick("", pageId, null, maps, null);
            }
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        //切一本、下一本
        if (viewId == R.id.tvSwitch || viewId == R.id.ivNextBook || viewId == R.id.ivNextBook2) {
            // Each press moves one image forward. With 3 images the index goes 0 to 1 to 2; the
            // next press finds 3 > 2, clamps to 2, shows a toast and opens the ranking page. With
            // no images every press opens the ranking page.
            adapter.notifyDataSetChanged();
            currentIndex++;
            if (currentIndex > imageViews.size() - 1) {
                currentIndex = imageViews.size() - 1;
                ToastUtil.showToast("");
                // The view's context must be an Activity, because it is cast here and in the other
                // click branches.
                Activity activity = (Activity) getContext();
                RankTopActivity.lauch(activity);
            } else {
                viewPager.setCurrentItem(currentIndex);
                if (switchBookListener != null) {
                    switchBookListener.onClickNext(currentIndex);
                }
                reportClick(viewId == R.id.tvSwitch ? "" : "");
            }
        } else if (viewId == R.id.tvRead) {
            // Reading requires a book id; the click is reported in every case.
            if (bookBean != null && !TextUtils.isEmpty(bookBean.bookId)) {
                String getuiStr = null;
                try {
                    HashMap<String, String> maps = new HashMap<>();
                    maps.put("", lastReadBid);

                    // The reader-quit source ids are the default; the chase page replaces them.
                    String fId = "reader_quit_recommand";
                    String fId_desc = "阅读器退出推荐";
                    if (pageType == 2) {
                        fId = "chase_recommend";
                        fId_desc = "";
                    }
                    JSONObject extra = new JSONObject();
                    // Page info is added to a JSON object whose gh_type depends on the page type,
                    // and its string form is handed to openBookSmart.
                    if (pageType == 2) {
                        JSONObject append = OfficialAccountTracker.appendPageInfo((Activity) getContext(), extra);
                        append.put("gh_type", "18");
                        append.put("", maps.toString());
                        getuiStr = append.toString();
                    } else {
                        JSONObject append = OfficialAccountTracker.appendPageInfo((Activity) getContext(), extra);
                        append.put("gh_type", "33");
                        append.put("", maps.toString());
                        getuiStr = append.toString();
                    }
                    if (getContext() != null) {
                        StatisticsManager.getInstance().logBookAction("", "2", "", "", "0", fId, fId_desc, "0", bookBean.bookId, bookBean.bookName, "0", "14", DateUtils.currentTimestamp());
                    }
                    AppGlobals.setTestHost(fId_desc);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Activity activity = (Activity) getContext();
                ReaderLauncher.openBookSmart(activity, 1, -1, bookBean.bookId, bookBean.chapterId, 0, false, 7, getuiStr);
            }
            reportClick("");
        } else if (viewId == R.id.ivCommentSwitch) {
            // Turning the switch off hides the bubbles and stops the timer; turning it on restarts
            // the rotation from the first comment.
            commentSwitchImage.setSelected(!commentSwitchImage.isSelected());
            showComments(commentSwitchImage);
            reportClick("");
        } else if (viewId == R.id.ivCommentSwitch2) {
            commentSwitchImage2.setSelected(!commentSwitchImage2.isSelected());
            // The chase switch also flips toggleImage, which does nothing when that image is
            // unset.
            toggleCancelImage();
            showComments(commentSwitchImage2);
            reportClick("");
        } else if (viewId == R.id.ivCancel || viewId == R.id.ivCancel2) {
            ((Activity) getContext()).finish();
            reportClick("");
        }
    }

    /**
     * Loads the slide-in animation on first use and reuses it, cancelling any run in progress
     * first.
     */
    public final void startBottomAnimation(View bottomView) {
        if (bottomInAnimation != null) {
            bottomInAnimation.cancel();
        }

        if (bottomInAnimation == null) {
            bottomInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.trans_recommand_bottom);
        }
        bottomView.startAnimation(bottomInAnimation);
    }


    /**
     * Builds one comment bubble: 12sp text, right-aligned, a 6dp top margin, at most 14 ems wide
     * with an ellipsis at the end, and not clickable or focusable.
     */
    private TextView getTextView() {
        TextView textView = new TextView(getContext());
        textView.setTextSize(12);
        textView.setTextColor(getResources().getColor(R.color.color_90_FFFFFF));
        textView.setPadding(DensityUtil.dip2px(getContext(), 3), DensityUtil.dip2px(getContext(), 2), DensityUtil.dip2px(getContext(), 2), DensityUtil.dip2px(getContext(), 3));
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.topMargin = DensityUtil.dip2px(getContext(), 6);
        layoutParams1.gravity = Gravity.RIGHT;
        textView.setLayoutParams(layoutParams1);
        textView.setClickable(false);
        textView.setMaxEms(14);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setFocusable(false);
        textView.setBackgroundResource(R.drawable.bkg_recommand_483219);
        return textView;
    }


    /**
     * Returns a new instance on each call so that every bubble runs its own looping animation.
     */
    private Animation getAnimationCommentList() {
        Animation alpha_anim = AnimationUtils.loadAnimation(getContext(), R.anim.trans_recommand_bottom_1s);
        alpha_anim.setRepeatMode(Animation.RESTART);
        alpha_anim.setRepeatCount(Animation.INFINITE);
        return alpha_anim;
    }

    /**
     * Logs a book action for the bound book through the same logBookAction call as the read click,
     * with a different action argument; it is skipped when there is no book id.
     */
    public final void reportExposure(ReCommandCommonBean.ReCommandBookBean bookBean) {
        if (bookBean != null && !TextUtils.isEmpty(bookBean.bookId)) {

            String fId;
            String fId_desc;
            if (pageType == 2) {
                fId = "";
                fId_desc = "";
            } else {
                fId = "";
                fId_desc = "阅读器退出推荐";
            }
            if (getContext() != null) {
                StatisticsManager.getInstance().logBookAction("", "1", "", "", "0", fId, fId_desc, "0", bookBean.bookId, bookBean.bookName, "0", "14", DateUtils.currentTimestamp());
            }
        }
    }

    /**
     * size sets the whole text in sp, and size1 sets the highlighted part in dp. nextInt(7) gives
     * 0 to 6, so the percentage is 92 to 98; for example 3 gives "95%". The spans cover the fixed
     * characters 7 to 10, so the formatted string resource must be at least 10 characters long.
     */
    public final void setTopTips(TextView textView, float size, int size1) {
        textView.setTextSize(size);
        int per = new Random().nextInt(7) + 92;
        String content = String.format(getResources().getString(R.string.str_recommand_top_tips), per + "%");
        SpannableString spannerString = new SpannableString(content);
        spannerString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),
                7, 10, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannerString.setSpan(new AbsoluteSizeSpan(size1, true),
                7, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setTextColor(getResources().getColor(R.color.color_100_ff8811));
        textView.setText(spannerString);
    }

    /**
     * Changes visibility only when it differs from the request, and does nothing in layouts
     * without the second cancel image.
     */
    public void setCancel2(boolean show) {
        if (cancelImage2 != null) {
            if (show && cancelImage2.getVisibility() == View.GONE) {
                cancelImage2.setVisibility(View.VISIBLE);
            } else if (!show && cancelImage2.getVisibility() == View.VISIBLE) {
                cancelImage2.setVisibility(View.GONE);
            }
        }
    }

    public void setOnSwitchBookListener(OnSwitchBookListener onSwitchBookListener) {
        switchBookListener = onSwitchBookListener;
    }

    /**
     * The show event carries pageType "1", or "2" on the chase page; an exposure report follows
     * it.
     */
    public final void reportBookShow(ReCommandCommonBean.ReCommandBookBean bookBean) {
        if (bookBean != null && pageType != 2) {
            HashMap<String, String> maps = new HashMap<>();
            maps.put("", bookBean.bookId);
            maps.put("lastReadBid", lastReadBid);
            maps.put("pageType", "1");
            maps.put("showType", "" + showType);
            StatisticsManager.getInstance().logShow("", maps, null);
        } else {
            if (bookBean != null) {
                HashMap<String, String> maps = new HashMap<>();
                maps.put("", bookBean.bookId);
                maps.put("pageType", "2");
                maps.put("lastReadBid", lastReadBid);
                maps.put("showType", "" + showType);
                StatisticsManager.getInstance().logShow("", maps, null);
            }
        }

        reportExposure(bookBean);

    }

    /**
     * Fades from 20% to full opacity, and fillAfter keeps the final opacity. A null view or a
     * negative duration does nothing, while a duration of 0 is allowed.
     */
    public final void fadeIn(View view, int duration) {
        if (view == null || duration < 0) {
            return;
        }
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.2F, 1.0F);
        alphaAnimation.setDuration(duration);
        alphaAnimation.setFillAfter(true);
        view.startAnimation(alphaAnimation);
    }

    /**
     * 开启评论定时器
     */
    public final void startCommentTimer(final ImageView imageView) {
        // The first tick comes with no delay, so the bubbles move on once soon after showComments
        // fills them, and then every 4 seconds on the main thread.
        Observable.interval(0, 4, TimeUnit.SECONDS)
                .take(Integer.MAX_VALUE)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long o) {
                        return Integer.MAX_VALUE - o;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered under "commentAnim" so that showComments and resetImages can
                        // stop it.
                        disposables.add("commentAnim", d);
                    }

                    @Override
                    public void onNext(Object o) {
                        onTick((Long) o);
                    }

                    public void onTick(Long aLong) {
                        refreshCommentTexts(imageView);
                    }


                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        disposables.remove("commentAnim");
                    }
                });

    }

    /**
     * The pages are the ImageViews in imageViews, and each view is its own page key. destroyItem
     * leaves views attached, so instantiateItem removes a view that is already in this container
     * before adding it again.
     */
    public class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View v = imageViews.get(position);
            if (v.getParent() == container) {
                container.removeView(v);
            }
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

    }

    /**
     * Called with the new currentIndex after a successful switch, but not when the press opens the
     * ranking page.
     */
    public interface OnSwitchBookListener {
        void onClickNext(int index);
    }


}
