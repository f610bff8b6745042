/*
 * Builds a small 95 x 36 dp sign-in popup for the shelf. Everything is set up in the constructor:
 * it inflates the layout, fixes the size, and stays open when the user touches elsewhere. It looks
 * up the sign text view but adds no listeners and loads no data.
 */
package com.tormedex.activity.shelf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.util.DensityUtil;

import com.tormedex.activity.reader.AbsPopupWindow;
import com.melroro.R;

/**
 * 书架今日签到pop界面
 *
 */
public class ShelfSignPop extends AbsPopupWindow implements View.OnClickListener {
    private Context mActivity;
    /**
     * Package-private, and assigned only in initView.
     */
    TextView tvSign;

    public ShelfSignPop(Context activity) {
        super(activity);
        mActivity = activity;
        LayoutInflater mLayoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = mLayoutInflater.inflate(R.layout.shelf_sign_pop, null);
        setContentView(contentView);


        setWidth(DensityUtil.dp2px(mActivity, 95));
        setHeight(DensityUtil.dp2px(mActivity, 36));
        // A transparent background is set. With the popup not outside-touchable and not focusable,
        // touches elsewhere reach the screen underneath without closing it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//注：触摸屏幕弹窗不消失
        setOutsideTouchable(false);
        // The popup itself still receives touches on its own content.
        setTouchable(true);
        setFocusable(false);//注：触摸屏幕弹窗不消失
    }

    @Override
    public void initView(View contentView) {
        tvSign = contentView.findViewById(R.id.tv_style1_sign);
    }


    @Override
    public void initData(View contentView) {

    }

    @Override
    public void setListener(View contentView) {
    }

    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }
        view.getId();
    }

}
