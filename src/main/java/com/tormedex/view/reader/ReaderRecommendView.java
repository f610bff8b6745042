/*
 * Renders a recommended-book card and an optional operations cell below it, and reports show,
 * click and exposure statistics for both. bindData fills the views from a BookSimpleBean and/or a
 * CellRechargeBean. Each bind with a book bumps bindCount, and each bind with a cell bumps
 * showCount through initCellExposure; the logs send these counters as a position field. The three
 * click handlers set clicked and clickTime before opening the book detail page or the cell's
 * action, and reportResumeTime later logs the elapsed time once. The handlers cast the context to
 * Activity, and the book handler also casts it to ReaderActivity, so the view must be hosted by a
 * ReaderActivity.
 */
package com.tormedex.view.reader;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.tracking.EventReporter;
import app.tracking.StatisticsManager;
import app.util.ActionJumper;
import app.util.DateUtils;
import app.util.GlideImageLoader;
import app.util.OfficialAccountTracker;
import app.util.VisibilityObserver;

import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.activity.reader.ReaderActivity;
import com.tormedex.bean.BookSimpleBean;
import com.tormedex.bean.CellRechargeBean;
import com.tormedex.bean.HitVo;
import com.tormedex.reader.model.AkDocInfo;
import com.tormedex.view.SelectableRoundedImageView;
import com.melroro.R;

import app.util.DensityUtil;

import java.util.HashMap;

public class ReaderRecommendView extends FrameLayout {

    public ImageView coverImage;
    public SelectableRoundedImageView cellImage;
    public TextView nameText;
    public TextView descText;
    public TextView cellDescText;
    public TextView cellOpenText;
    public TextView authorText;
    public LinearLayout tagLayout;
    public ReaderRecommendTagView tag1View;
    public ReaderRecommendTagView tag2View;
    public FrameLayout cellContainer;

    public LinearLayout cellLayout;
    public View recommendLayout;
    public VisibilityObserver exposureTracker;

    /**
     * Copied from the cell bean only when one is bound, so a bind without a cell keeps the
     * previous value.
     */
    public HitVo hitVo;

    public BookSimpleBean bookBean;
    public CellRechargeBean cellBean;

    /**
     * Set together by every click handler and read by reportResumeTime; clicked makes sure one
     * click produces at most one resume event.
     */
    public long clickTime;
    public boolean clicked;

    /**
     * Starts at -1 so the first book bind logs position 0, the second logs 1, and so on.
     */
    public int bindCount = -1;
    /**
     * Same scheme as bindCount, but incremented once per cell bind inside initCellExposure.
     */
    public int showCount = -1;

    public ReaderRecommendView(Context context) {
        this(context, null);
    }

    public ReaderRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Does nothing unless a click was recorded. It clears the flag first, so a second call before
     * the next click logs nothing.
     */
    public void reportResumeTime() {
        if (clicked) {
            clicked = false;
            // Milliseconds from the last click until now. For example, a click at 10000 and this
            // call at 13500 log "3500".
            long clickResumeTime = System.currentTimeMillis() - clickTime;
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("time", clickResumeTime + "");
            StatisticsManager.getInstance().logEvent("ydq_recommend_resume", paramsMap, null);
        }
    }

    /**
     * If both arguments are null, the view is only disabled and the method returns early, so the
     * earlier content and visibility stay on screen. If only the book is null, the book area is
     * hidden while the cell is still bound.
     */
    public void bindData(BookSimpleBean bookBean, CellRechargeBean cellRechargeBean) {
        if (bookBean == null && cellRechargeBean == null) {
            setEnabled(false);
            return;
        }
        if (cellRechargeBean != null) {
            this.hitVo = cellRechargeBean.hitVo;
        }
        this.bookBean = bookBean;
        if (bookBean != null) {
            // Incremented before setViewTypeLogShow so the show event carries the new count.
            bindCount = bindCount + 1;
            setEnabled(true);
            recommendLayout.setVisibility(View.VISIBLE);
            GlideImageLoader.getInstance().loadImageContext(getContext(), coverImage, bookBean.coverWap);
            // Empty fields are cleared explicitly because the view is reused, and otherwise text
            // from the previous bind would remain.
            if (TextUtils.isEmpty(bookBean.bookName)) {
                nameText.setText("");
            } else {
                nameText.setText(bookBean.bookName);
            }
            if (TextUtils.isEmpty(bookBean.introduction)) {
                descText.setText("");
            } else {
                descText.setText(bookBean.introduction);
            }
            if (TextUtils.isEmpty(bookBean.author)) {
                authorText.setText("");
            } else {
                authorText.setText("[" + "著" + "]" + bookBean.author);
            }

            // Two or more tags fill both slots, and tags after the second are ignored. With one
            // tag, the second slot becomes INVISIBLE and keeps its space. With a null or empty
            // list, the whole row is hidden the same way.
            if (bookBean.tags != null) {
                int size = bookBean.tags.size();
                if (size >= 2) {
                    tagLayout.setVisibility(VISIBLE);
                    tag2View.setVisibility(VISIBLE);
                    tag1View.setTag(bookBean.tags.get(0));
                    tag2View.setTag(bookBean.tags.get(1));
                } else if (size == 1) {
                    tagLayout.setVisibility(VISIBLE);
                    tag2View.setVisibility(INVISIBLE);
                    tag1View.setTag(bookBean.tags.get(0));
                } else {
                    tagLayout.setVisibility(INVISIBLE);
                }
            } else {
                tagLayout.setVisibility(INVISIBLE);
            }
            setViewTypeLogShow(this.bookBean);
        } else {
            // Hidden here until a later bind with a book makes the book area visible again.
            recommendLayout.setVisibility(View.GONE);
        }

        this.cellBean = cellRechargeBean;
        if (cellBean != null) {
            setEnabled(true);
            // bottomType 1 shows the text row, and 2 shows only the image. Any other value leaves
            // both as the previous bind set them, but the container is still shown and exposure is
            // still tracked.
            int bottomType = cellBean.bottomType;
            if (bottomType == 1) {
                cellDescText.setText(cellBean.getTitle());
                cellOpenText.setText(cellBean.getActionStr());
                cellLayout.setVisibility(VISIBLE);
                cellImage.setVisibility(GONE);
            } else if (bottomType == 2) {
                cellLayout.setVisibility(GONE);
                GlideImageLoader.getInstance().loadImageUrl(getContext(), cellImage, cellBean.getImgUrl());
                cellImage.setVisibility(VISIBLE);
            }
            // Called on every cell bind, so showCount rises and the exposure listener is replaced
            // with one that captures this bind's bottomType.
            initCellExposure(cellBean.bottomType);
            cellContainer.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the cell's space in the layout.
            cellContainer.setVisibility(INVISIBLE);
        }
    }

    /**
     * Inflates the layout into this view, looks up the children and wires the three click
     * listeners. The view stays disabled until bindData receives data.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_reader_recommend, this, true);
        recommendLayout = findViewById(R.id.layout_recommend);
        coverImage = (ImageView) findViewById(R.id.imageView_cover);
        cellImage = (SelectableRoundedImageView) findViewById(R.id.cell_image);
        nameText = (TextView) findViewById(R.id.textView_name);
        descText = (TextView) findViewById(R.id.textView_desc);
        authorText = (TextView) findViewById(R.id.textView_author);
        tagLayout = (LinearLayout) findViewById(R.id.layout_tag);
        tag1View = (ReaderRecommendTagView) findViewById(R.id.textView_tag01);
        tag2View = (ReaderRecommendTagView) findViewById(R.id.textView_tag02);
        // 20dp converted to pixels for the current screen density and used as the left and right
        // padding.
        int marginPx = DensityUtil.dip2px(getContext(), 20.0F);
        setPadding(marginPx, 0, marginPx, 0);

        cellContainer = (FrameLayout) findViewById(R.id.layout_cell);
        cellDescText = (TextView) findViewById(R.id.cell_tv_des);
        cellOpenText = (TextView) findViewById(R.id.cell_tv_open);
        cellLayout = (LinearLayout) findViewById(R.id.linearlayout_cell);
        // Ignored when no book is bound. The click log is sent only when the reader has a
        // document, because its book name is part of the event.
        recommendLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bookBean != null) {
                    clicked = true;
                    clickTime = System.currentTimeMillis();
                    OfficialAccountTracker.setCurrentInfo("reader_recommend_book", null, null);
                    BookDetailActivity.launch((Activity) getContext(), bookBean.bookId);
                    // Requires the host to be a ReaderActivity, or the cast fails at click time.
                    AkDocInfo akDocInfo = ((ReaderActivity) getContext()).getDocument();
                    if (akDocInfo != null) {
                        HashMap<String, String> sensorsMap = new HashMap<>();
                        sensorsMap.put("recommend_id", bookBean.bookId);
                        StatisticsManager.getInstance().logClick("ydq",
                                "zmtjsj", akDocInfo.bookName, sensorsMap, null);
                        setViewTypeLogClick(bookBean);
                    }
                }
            }
        });
        // Logs the click through StatisticsManager, then again through EventReporter with the
        // hitVo fields, then hands the cell to ActionJumper. Without a hitVo, those fields are
        // sent as empty strings.
        findViewById(R.id.cell_tv_open).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cellBean != null) {
                    clicked = true;
                    clickTime = System.currentTimeMillis();
                    StatisticsManager.getInstance().logOperationItem("ydq", "2", "ydq",
                            "阅读器",
                            "0",
                            "zmtjsjvip", "章末推荐VIP", "0",
                            cellBean.getTopicId(), cellBean.getTitle(), String.valueOf(showCount), String.valueOf(cellBean.getType()), DateUtils.currentTimestamp(), cellBean.layerId);

                    String groupName = "";
                    String categoryId = "";
                    String groupId = "";
                    String operationId = "";
                    String operationName = "";
                    String categoryName = "";
                    String layerId = "";
                    if (hitVo != null) {
                        layerId = hitVo.layerId;
                        groupName = hitVo.layerName;
                        categoryId = hitVo.groupId;
                        groupId = hitVo.groupName;
                        operationId = hitVo.operateId;
                        operationName = hitVo.operateName;
                        categoryName = hitVo.sceneTypeName;
                    }
                    EventReporter.reportOperation("ydq", "2", "ydq", "阅读器", "0",
                            "zmtjsjvip", "章末推荐VIP", "0",
                            cellBean.getTopicId(), cellBean.getTitle(), String.valueOf(showCount), String.valueOf(cellBean.getType()), DateUtils.currentTimestamp(),
                            layerId, groupName, categoryId, operationId, operationName, categoryName);
                    ActionJumper.dispatchCellAction((Activity) getContext(), cellBean);
                }
            }
        });

        // Same flow as the open-text click but with the image scene code, and it logs only through
        // StatisticsManager.
        cellImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cellBean != null) {
                    clicked = true;
                    clickTime = System.currentTimeMillis();
                    StatisticsManager.getInstance().logOperationItem("ydq", "2", "ydq",
                            "阅读器",
                            "0",
                            "zmtjwzl", "章末推荐文字链图片", "0",
                            cellBean.getTopicId(), cellBean.getTitle(), String.valueOf(showCount), String.valueOf(cellBean.getType()), DateUtils.currentTimestamp(), cellBean.layerId);
                    ActionJumper.dispatchCellAction((Activity) getContext(), cellBean);
                }
            }
        });
        setEnabled(false);
    }

    /**
     * One VisibilityObserver is created for the cell container on the first call and reused
     * afterwards. Only its listener is swapped on each bind.
     */
    public final void initCellExposure(final int bottomType) {
        if (exposureTracker == null) {
            exposureTracker = new VisibilityObserver(cellContainer);
        }
        showCount = showCount + 1;
        exposureTracker.setListener(new VisibilityObserver.VisibilityListener() {
            @Override
            public void onVisible() {
                if (cellBean != null) {
                    String sceneCode;
                    String sceneTypeName;
                    // bottomType 2 reports the image scene, and every other value, including 1,
                    // reports the VIP scene.
                    if (bottomType == 2) {
                        sceneCode = "zmtjwzl";
                        sceneTypeName = "章末推荐文字链图片";
                    } else {
                        sceneCode = "zmtjsjvip";
                        sceneTypeName = "章末推荐VIP";
                    }
                    // The second argument is "1" here and in the book show log, while the click
                    // logs pass "2".
                    StatisticsManager.getInstance().logOperationItem("ydq", "1", "ydq",
                            "阅读器",
                            "0",
                            sceneCode, sceneTypeName, "0",
                            cellBean.getTopicId(), cellBean.getTitle(), String.valueOf(showCount), String.valueOf(cellBean.getType()), DateUtils.currentTimestamp(), cellBean.layerId);
                    String groupName = "";
                    String categoryId = "";
                    String groupId = "";
                    String operationId = "";
                    String operationName = "";
                    String categoryName = "";
                    String layerId = "";
                    if (hitVo != null) {
                        layerId = hitVo.layerId;
                        groupName = hitVo.layerName;
                        categoryId = hitVo.groupId;
                        groupId = hitVo.groupName;
                        operationId = hitVo.operateId;
                        operationName = hitVo.operateName;
                        categoryName = hitVo.sceneTypeName;
                    }
                    EventReporter.reportOperation("ydq", "1", "ydq", "阅读器", "0",
                            sceneCode, sceneTypeName, "0",
                            cellBean.getTopicId(), cellBean.getTitle(), String.valueOf(showCount), String.valueOf(cellBean.getType()), DateUtils.currentTimestamp(),
                            layerId,
                            groupName, categoryId, operationId, operationName, categoryName);
                }
            }

            @Override
            public void onInvisible() {

            }
        });
    }

    /**
     * Book show event: bindCount is the position and "3" is a fixed field. It is called on every
     * bind that has a book.
     */
    private void setViewTypeLogShow(BookSimpleBean bookSimpleBean) {
        if (bookSimpleBean != null) {

            StatisticsManager.getInstance().logBookItem("ydq", "1",
                    "ydq", "阅读器", "0",
                    "zmtjsj", "章末推荐", "0",
                    bookSimpleBean.bookId, bookSimpleBean.bookName, bindCount + "", "3", DateUtils.currentTimestamp());
        }
    }

    /**
     * Book click event with the same fields as the show event. It is called only from the book
     * click handler, after the document check.
     */
    private void setViewTypeLogClick(BookSimpleBean bookSimpleBean) {
        if (bookSimpleBean != null) {
            StatisticsManager.getInstance().logBookItem(
                    "ydq", "2",
                    "ydq", "阅读器", "0",
                    "zmtjsj", "章末推荐", "0",
                    bookSimpleBean.bookId, bookSimpleBean.bookName, bindCount + "", "3", DateUtils.currentTimestamp());
        }
    }
}
