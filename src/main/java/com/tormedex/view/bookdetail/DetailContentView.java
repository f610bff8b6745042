/*
 * Shows a chapter title and a collapsible body with a "read more" control. bindChapter fills the
 * text. Clicks on operLayout raise the body's maxLines step by step until all lines fit. At that
 * point the fade overlay is hidden and the control's label changes. Later clicks go to the
 * presenter and report a different click type.
 */
package com.tormedex.view.bookdetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.presenter.BookDetailPresenter;
import app.tracking.StatisticsManager;
import app.util.TextFontUtils;

import com.tormedex.bean.BookInfoResBeanInfo;
import com.melroro.R;

import java.util.HashMap;

/**
 * 书籍详情章节详情view
 *
 */
public class DetailContentView extends LinearLayout {

    public TextView titleView;
    public TextView contentView;
    public TextView operView;
    public DetailContentZZView zzView;
    public Context context;
    public LinearLayout operLayout;
    /**
     * Visible-line limit, grown by lineStep for the first two expansions and by expandStep after
     * that.
     */
    public int currentMaxLines = 6;
    public int lineStep = 6;
    public int expandStep = 15;
    public long lastClickTime = 0;
    public boolean isExpanded = false;
    public int clickCount = 0;
    public String bookId;
    public BookDetailPresenter presenter;

    public DetailContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        initData();
        initClickListener();
    }


    public final void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.view_detail_content, this);
        titleView = rootView.findViewById(R.id.textview_title);
        contentView = rootView.findViewById(R.id.textview_content);
        operView = rootView.findViewById(R.id.textview_oper);
        TextFontUtils.applyChineseFont(operView);
        operLayout = rootView.findViewById(R.id.linearlayout_oper);
        zzView = rootView.findViewById(R.id.zzview);
    }

    public final void initData() {
    }

    /**
     * 根据章节bean填充view数据
     *
     * @param chapterInfo 章节bean
     */
    public void bindChapter(BookInfoResBeanInfo.ChapterInfo chapterInfo) {
        bookId = chapterInfo.bookId;
        titleView.setText(chapterInfo.chapterName);
        chapterInfo.chapterContent = chapterInfo.chapterContent.trim().replaceAll("(\r*\n\\s*)+", "\r\n" + "　　");
        contentView.setText(chapterInfo.chapterContent);
    }

    public final void initClickListener() {
        operLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                long currTime = System.currentTimeMillis();
                // Clicks within 500 ms of the last accepted click are ignored. Only accepted
                // clicks move lastClickTime.
                if (currTime - lastClickTime > 500) {
                    // Once expanded, the click is handed to the presenter and reported only when a
                    // presenter has been set.
                    if (isExpanded) {
                        if (presenter != null) {
                            presenter.onChapterClick(2);

                            HashMap<String, String> oMap = new HashMap<>();
                            oMap.put("clicktype", "2");
                            StatisticsManager.getInstance().reportEvent("sjxq", "zyznr", bookId, oMap, "");
                        }
                    } else {
                        clickCount++;
                        // Starting from 6, successive clicks give 12, 18, 33, 48, and so on.
                        if (clickCount > 2) {
                            currentMaxLines += expandStep;
                        } else {
                            currentMaxLines += lineStep;
                        }
                        int lineCount = contentView.getLineCount();
                        if (currentMaxLines <= lineCount) {
                            contentView.setMaxLines(currentMaxLines);
                        } else {
                            // When the limit passes the real line count, the limit is capped at
                            // that count and the view switches to expanded for good.
                            contentView.setMaxLines(Math.min(currentMaxLines, lineCount));
                            zzView.setVisibility(GONE);
                            isExpanded = true;
                            operView.setText(context.getString(R.string.str_detail_jxyd));
                        }

                        HashMap<String, String> oMap = new HashMap<>();
                        oMap.put("clicktype", "1");
                        StatisticsManager.getInstance().reportEvent("sjxq", "zyznr", bookId, oMap, "");
                    }
                    lastClickTime = currTime;
                }
            }
        });
    }

    /**
     * 设置presenter
     *
     * @param bookDetailPresenter BookDetailPresenter
     */
    public void setDetailPresenter(BookDetailPresenter bookDetailPresenter) {
        this.presenter = bookDetailPresenter;
    }

}
