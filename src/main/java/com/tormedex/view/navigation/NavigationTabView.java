/*
 * Renders one bottom navigation tab as an icon above a title, with an optional dot badge. Its
 * TaskCallback methods act as selection switches: onStart gives the unselected look and onCancel
 * the selected look. Each one sets the title's selected state, loads the normal or pressed remote
 * icon, and, when showText is set, shows or hides the title and resizes the icon container. Text
 * color comes from a ColorStateList built from tabBean, falling back to a bundled selector when
 * the bean's colors are missing or unreadable.
 */
package com.tormedex.view.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.callback2.TaskCallback;
import app.util.AdStyleUtils;
import app.util.GlideImageLoader;

import com.tormedex.bean.MainTabBean;
import com.melroro.R;

public class NavigationTabView extends LinearLayout implements TaskCallback {

    public ImageView dotIcon;
    public ImageView icon;
    public TextView titleView;
    public MainTabBean tabBean;
    public RelativeLayout container;
    public boolean showText;
    /**
     * Scales from zero to full size on both axes, pivoting on the view's own center (0.5 of its
     * width and height).
     */
    public ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

    public NavigationTabView(Context context, MainTabBean tabBean, boolean showText) {
        super(context);
        this.tabBean = tabBean;
        this.showText = showText;
        initView(context, null);
    }

    public final void initView(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_navigation_tab, this);
        icon = findViewById(R.id.imageView);
        titleView = findViewById(R.id.textView);
        dotIcon = findViewById(R.id.imageView_dot);
        container = findViewById(R.id.layout_container);
        // With a null tabBean the inflated layout is left as is: no title text, no custom color
        // and no icon.
        if (tabBean != null) {
            titleView.setText(tabBean.title);
            titleView.setTextColor(buildTextColor());
            Drawable drawable = ContextCompat.getDrawable(context, tabBean.res);
            icon.setImageDrawable(drawable);
        }
    }

    /**
     * @return ColorStateList对象
     * 该方法是设置文字颜色选择器
     */
    public final ColorStateList buildTextColor() {
        ColorStateList colorStateList;
        // Both color strings must be non-empty before remote colors are tried; one missing value
        // is enough to use the default selector.
        if (tabBean == null || TextUtils.isEmpty(tabBean.color) || TextUtils.isEmpty(tabBean.color_pressed)) {
            //默认使用模式
            colorStateList = getResources().getColorStateList(R.color.menu_text);
        } else {
            try {
                //根据后台返回参数组合
                colorStateList = createColorStateList(tabBean.color_pressed, tabBean.color_pressed, tabBean.color);
            } catch (Throwable e) {
                //有异常使用默认模式
                e.printStackTrace();
                // Color.parseColor throws on an unreadable string, so a bad value from the bean
                // ends up here and the default selector is used.
                colorStateList = getResources().getColorStateList(R.color.menu_text);
            }
        }
        return colorStateList;
    }

    public void showDot() {
        // The dot is not shown while this view itself is in the selected state, and never in style
        // 3.
        if (!isSelected() && !AdStyleUtils.isStyle3()) {
            dotIcon.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onStart() {
        titleView.setSelected(false);
        setImageViewIcon(false);
        if (showText) {
            titleView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = container.getLayoutParams();
            params.width = getResources().getDimensionPixelOffset(R.dimen.dp_24);
            params.height = getResources().getDimensionPixelOffset(R.dimen.dp_24);
            container.setLayoutParams(params);
        }
    }

    @Override
    public void onFinish() {
        // INVISIBLE rather than GONE keeps the dot's space, so hiding it does not shift the icon.
        dotIcon.setVisibility(INVISIBLE);
    }

    @Override
    public void onCancel() {
        titleView.setSelected(true);
        setImageViewIcon(true);
        onFinish();
        if (showText) {
            titleView.setVisibility(View.GONE);
            ViewGroup.LayoutParams params = container.getLayoutParams();
            // Without a title the icon container grows from 24 dp to 40 dp, taking the room the
            // hidden title left.
            params.width = getResources().getDimensionPixelOffset(R.dimen.dp_40);
            params.height = getResources().getDimensionPixelOffset(R.dimen.dp_40);
            container.setLayoutParams(params);
        }
    }

    private void setImageViewIcon(boolean isClick) {
        try {
            // Remote icons are used only when both URLs are present; otherwise the local icon set
            // in initView stays.
            if (tabBean == null || TextUtils.isEmpty(tabBean.icon_normal) || TextUtils.isEmpty(tabBean.icon_pressed)) {
                return;
            }
            if (isClick) {
                //如果点击中，选择press图标
                GlideImageLoader.getInstance().loadImageActivitySized((Activity) getContext(), icon, tabBean.icon_pressed, tabBean.res);
            } else {
                //否则默认图标
                GlideImageLoader.getInstance().loadImageActivitySized((Activity) getContext(), icon, tabBean.icon_normal, tabBean.res);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * @param selectedColorInt 选中后底部文字颜色，16进制颜色，如：#FF0000  or #000
     * @param pressedColorInt  点击后底部文字颜色，16进制颜色，如：#FF0000  or #000
     * @param normalColorInt   未选中后底部文字颜色，16进制颜色，如：#FF0000  or #000
     * @return ColorStateList对象
     * 该方法是设置文字颜色选择器
     */
    public static ColorStateList createColorStateList(String selectedColorInt, String pressedColorInt, String normalColorInt) {
        final int[] colors = new int[]{
                Color.parseColor(selectedColorInt),
                Color.parseColor(pressedColorInt),
                Color.parseColor(normalColorInt)
        };
        // Order matters: ColorStateList returns the color of the first state set that matches, and
        // the empty set matches every state, so it must come last. A tab that is both selected and
        // pressed therefore gets the first color.
        final int[][] states = new int[3][];
        states[0] = new int[]{android.R.attr.state_selected};
        states[1] = new int[]{android.R.attr.state_pressed};
        states[2] = new int[]{};
        return new ColorStateList(states, colors);
    }
}
