/*
 * Shows a small drop-down menu that lets the user sort the shelf by name or by time. Each choice
 * is passed to the SortListener set by the host, and the popup then closes. When shown, and again
 * when dismissed, it sets the host activity's window alpha to 1, so the screen behind is fully
 * opaque.
 */
package com.tormedex.activity.shelf;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.util.DensityUtil;

import com.tormedex.activity.reader.AbsPopupWindow;
import com.melroro.R;

/**
 * 排序的popupwindow
 *
 */
public class DialogShelfMenuSort extends AbsPopupWindow implements View.OnClickListener {

    /**
     * Kept as an Activity, not a plain Context, because setBackgroundAlpha needs its Window; it
     * also supplies resources and dp conversion.
     */
    private Activity mActivity;
    private TextView tvShelfMenuSortName;
    private TextView tvShelfMenuSortTime;
    private LinearLayout llShelfManageMenu;

    public DialogShelfMenuSort(Activity activity) {
        super(activity);
        mActivity = activity;
        LayoutInflater mLayoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = mLayoutInflater.inflate(R.layout.dialog_shelf_sort_menu, null);
        setContentView(contentView);
    }

    @Override
    public void initView(View contentView) {
        tvShelfMenuSortName = contentView.findViewById(R.id.tv_shelf_menu_sort_name);//名称排序
        tvShelfMenuSortTime = contentView.findViewById(R.id.tv_shelf_menu_sort_time);//时间排序
        llShelfManageMenu = contentView.findViewById(R.id.ll_shelf_manage_menu);

    }

    @Override
    public void initData(View contentView) {
        // Fixed size of 120 x 88 dp, converted to pixels for the current screen density.
        setWidth(DensityUtil.dp2px(mActivity, 120));
        setHeight(DensityUtil.dp2px(mActivity, 88));
        setBackgroundDrawable(mActivity.getResources().getDrawable(android.R.color.transparent));
    }

    @Override
    public void setListener(View contentView) {
        tvShelfMenuSortName.setOnClickListener(this);
        tvShelfMenuSortTime.setOnClickListener(this);
        llShelfManageMenu.setOnClickListener(this);
        // Every dismissal restores window alpha to 1, whether it comes from onClick or from any
        // other dismiss.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
                resetBackgroundAlpha(DialogShelfMenuSort.this, 1);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A click on the menu container matches neither id, so it only dismisses. A sort click
        // with no listener set also just dismisses.
        if (v != null) {
            int id = v.getId();
            if (id == R.id.tv_shelf_menu_sort_name) { //名称排序
                if (sortListener != null) {
                    sortListener.onSortName();
                }
            } else if (id == R.id.tv_shelf_menu_sort_time) {//时间排序
                if (sortListener != null) {
                    sortListener.onSortTime();
                }
            }
            dismiss();
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        // The background is set again after showing and the alpha is set to 1, so showing the menu
        // never dims the screen behind it.
        setBackgroundDrawable(mActivity.getResources().getDrawable(android.R.color.transparent));
        setBackgroundAlpha(1);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    public static void resetBackgroundAlpha(DialogShelfMenuSort dialog, float bgAlpha) {
        dialog.setBackgroundAlpha(bgAlpha);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @params bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    private void setBackgroundAlpha(float bgAlpha) {
        // The alpha is applied to the whole activity window, not to the popup. 1 is fully opaque,
        // per the range in the Javadoc.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mActivity.getWindow().setAttributes(lp);
    }

    /**
     * Null until setSortListener is called, and onClick checks for that before each callback.
     */
    private SortListener sortListener;

    public void setSortListener(SortListener listener) {
        sortListener = listener;
    }


    public interface SortListener {

        void onSortName();//名称排序

        void onSortTime();//时间排序
    }

}
