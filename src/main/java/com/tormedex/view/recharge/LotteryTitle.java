/*
 * Title bar with a text and a close icon, inflated from a layout and measured at a fixed 44dp
 * height. Callers set the title text and the close click handler through two setters, which do
 * nothing if the views were not found in the layout.
 */
package com.tormedex.view.recharge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.DensityUtil;

import com.melroro.R;

public class LotteryTitle extends RelativeLayout {

    public TextView titleView;
    public ImageView closeButton;
    public Context context;

    public LotteryTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is ignored: width still follows the parent, while the height is
        // forced to EXACTLY 44dp converted to pixels.
        int height = DensityUtil.dip2px(context, 44);

        int fixedHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, fixedHeight);
    }

    public final void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_recharge_lottery, this);
        titleView = view.findViewById(R.id.textview_title);
        closeButton = view.findViewById(R.id.imagview_closed);
    }


    public void setOnClosedListener(OnClickListener onClosedListener) {
        if (closeButton != null) {
            closeButton.setOnClickListener(onClosedListener);
        }
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

}
