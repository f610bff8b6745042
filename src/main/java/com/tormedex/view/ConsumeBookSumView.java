/*
 * Renders one book's consumption summary row. The constructor inflates the row layout, hides the
 * arrow and installs a click listener. After that, bind fills the cover, name, total, last time
 * and play-let markers from a ConsumeBookSumBean. The arrow and the click both depend on a
 * non-empty nextId. A click forwards that id to the presenter, which callers must supply through
 * setMainShelfPresenter before taps do anything.
 */
package com.tormedex.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.DensityUtil;
import app.util.GlideImageLoader;

import com.tormedex.bean.ConsumeBookSumBean;
import com.melroro.R;

import app.presenter.ConsumeRecordPresenter2;

/**
 * 按书汇总消费记录View
 *
 */
public class ConsumeBookSumView extends RelativeLayout {

    /**
     * Kept for bind, which casts it to Activity for the image loader, so this view must be created
     * with an Activity context.
     */
    public Context context;
    public ConsumeRecordPresenter2 presenter;
    /**
     * Holds the last non-null bean passed to bind; the click listener reads nextId from it.
     */
    public ConsumeBookSumBean bookBean;

    public ImageView bookIcon;
    public TextView nameText;
    public TextView amountText;
    public TextView lastTimeText;
    public ImageView arrowIcon;
    public View lineView;
    public TextView playLetTag;
    public ImageView playLetIcon;

    /**
     * 按书汇总消费记录View
     *
     * @param context 上下文
     */
    public ConsumeBookSumView(Context context) {
        this(context, null);
    }

    /**
     * 按书汇总消费记录View
     *
     * @param context 上下文
     * @param attrs   参数
     */
    public ConsumeBookSumView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        // initView must run first, because hideArrow and bind use arrowIcon, which stays null
        // until the layout is inflated.
        initView();
        hideArrow();
        initListener();
    }

    /**
     * 初始化界面
     */
    public final void initView() {
        // Sets a fixed row height of 88dp and 16dp of left and right padding, both converted to
        // pixels for the current screen density.
        int height = DensityUtil.dip2px(context, 88);
        int padding = DensityUtil.dip2px(context, 16);

        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        // Inflating with this as root attaches the layout's children to this view and returns this
        // view, so the lookups below search this row.
        View view = LayoutInflater.from(context).inflate(R.layout.item_consume_book_sum, this);

        setPadding(padding, 0, padding, 0);
        nameText = (TextView) view.findViewById(R.id.tv_book_name);
        amountText = (TextView) view.findViewById(R.id.tv_consume_amount);
        lastTimeText = (TextView) view.findViewById(R.id.tv_consume_last_time);
        bookIcon = (ImageView) view.findViewById(R.id.iv_book_icon);
        arrowIcon = (ImageView) view.findViewById(R.id.iv_book_consume_arrow);
        lineView = view.findViewById(R.id.view_line);
        playLetTag = (TextView) view.findViewById(R.id.tvPlayLetTag);
        playLetIcon = (ImageView) view.findViewById(R.id.iconPlayLet);
    }

    /**
     * 绑定数据
     *
     * @param bookBean 书信息
     */
    public void bind(ConsumeBookSumBean bookBean) {
        // A null bean changes nothing, so the previous bean and its text stay on screen.
        if (bookBean != null) {
            this.bookBean = bookBean;

            // The arrow uses the same nextId test as the click listener, so a row without an arrow
            // ignores taps.
            if (!TextUtils.isEmpty(bookBean.nextId)) {
                arrowIcon.setVisibility(View.VISIBLE);
            } else {
                arrowIcon.setVisibility(View.GONE);
            }

            // The cast throws ClassCastException if the view was built from a non-Activity
            // context; the default icon stands in for a missing cover.
            GlideImageLoader.getInstance().loadImageActivitySized((Activity) context, bookIcon, bookBean.coverWap, R.drawable.aa_default_icon);

            nameText.setText(bookBean.bookName);
            amountText.setText(bookBean.consumeSum);
            lastTimeText.setText(bookBean.lastConsumeTime);

            // The icon and the tag are always shown or hidden together.
            if (bookBean.isPlayLet()) {
                playLetIcon.setVisibility(View.VISIBLE);
                playLetTag.setVisibility(View.VISIBLE);
            } else {
                playLetIcon.setVisibility(View.GONE);
                playLetTag.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 初始化监听相关
     */
    public final void initListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is ignored when no bean is bound yet, when no presenter is set, or when
                // there is no next level to open.
                if (bookBean != null &&
                        presenter != null &&
                        !TextUtils.isEmpty(bookBean.nextId)) {
                    // Passes the fixed value "1" together with the bound bean's nextId.
                    presenter.openConsumeDetail("1", bookBean.nextId);
                }
            }
        });
    }

    /**
     * 设置无下级，隐藏箭头
     */
    public final void hideArrow() {
        arrowIcon.setVisibility(View.GONE);
    }

    /**
     * 设置presenter
     *
     * @param presenter presenter
     */
    public void setMainShelfPresenter(ConsumeRecordPresenter2 presenter) {
        this.presenter = presenter;
    }

}
