/*
 * Shows a centred header, fixed at 100 dp tall, that marks a book as finished or still serialised.
 * bindBookInfo stores the bean and makes the matching indicator visible. For a finished book,
 * AdStyleUtils.isStyle1 decides between the image and the text. Tapping the finished image sends a
 * comment through CommentSender for the stored book, or shows an error toast when no book id is
 * known. Taps are debounced with lastClickTime.
 */
package com.tormedex.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.presenter.CommentSender;
import app.util.AdStyleUtils;
import app.util.DensityUtil;

import com.tormedex.bean.ChaseRecommendBeanInfo;
import com.melroro.R;

import app.toast.ToastUtil;

/**
 * ChaseRecommendTopView
 */
public class ChaseRecommendTopView extends LinearLayout {

    public Context context;

    public ImageView serialImage;

    public ImageView endImage;

    public TextView endText;

    /**
     * Time of the last accepted tap in milliseconds. It starts at 0, so the first tap always
     * passes.
     */
    public long lastClickTime = 0;

    public ChaseRecommendBeanInfo bookInfo;

    /**
     * 构造方法
     *
     * @param context context
     */
    public ChaseRecommendTopView(Context context) {
        this(context, null);
    }

    /**
     * 构造方法
     *
     * @param context context
     * @param attrs   attrs
     */
    public ChaseRecommendTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造方法
     *
     * @param context  context
     * @param attrs    attrs
     * @param defStyle defStyle
     */
    public ChaseRecommendTopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
        initGravity();
        initClickListener();
    }

    /**
     * 绑定图书数据
     *
     * @param beanInfo beanInfo
     */
    public void bindBookInfo(ChaseRecommendBeanInfo beanInfo) {
        // Only sets views VISIBLE and never hides them, so their starting visibility comes from
        // the inflated layout. A null bean changes nothing.
        if (beanInfo != null) {
            this.bookInfo = beanInfo;
            if (bookInfo.isEndBook()) {//完结状态
                if (AdStyleUtils.isStyle1()) {
                    endImage.setVisibility(VISIBLE);
                } else {
                    endText.setVisibility(VISIBLE);
                }
            } else if (bookInfo.isSerialBook()) {//连载中状态
                serialImage.setVisibility(VISIBLE);
            }
        }

    }

    public final void initGravity() {
        this.setGravity(Gravity.CENTER);
    }


    public final void initViews() {
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.setLayoutParams(layoutParams);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_chase_recommend_top, this);
        serialImage = view.findViewById(R.id.imageview_lz);
        endImage = view.findViewById(R.id.imageview_zj);
        endText = view.findViewById(R.id.tv_end);
    }

    public final void initClickListener() {
        // Only the end image gets a listener, so taps on the end text or the serial image do
        // nothing here.
        endImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = System.currentTimeMillis();
                // Example: taps at 1000, 1300 and 1600 ms. The 1300 tap is ignored because 300 is
                // not over 500. The 1600 tap passes because 600 is over 500 when measured from the
                // last accepted tap.
                if (currentTime - lastClickTime > 500) {
                    if (bookInfo != null && !TextUtils.isEmpty(bookInfo.bookId)) {
                        CommentSender.checkAndSendComment(context, bookInfo.bookId, bookInfo.bookName, 1);
                    } else {
                        ToastUtil.showToast(R.string.comment_send_comment_error);
                    }

                    // The timestamp is updated on both the send path and the toast path, so either
                    // one starts the 500 ms window.
                    lastClickTime = currentTime;
                }
            }
        });

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度固定为100dp
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(DensityUtil.dp2px(context, 100), MeasureSpec.EXACTLY);
        // The width spec from the parent passes through unchanged; only the height is replaced.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
