/*
 * Holds public, mutable indicator settings. width, height and spacing start at -1, and the
 * animator, drawable and gravity start at fixed resource and Gravity.CENTER defaults.
 */
package app.indicator;

import android.view.Gravity;

import com.melroro.R;

public class IndicatorConfig {

    public int width = -1;//指示器总宽度。

    public int height = -1;//指示器高度。

    public int spacing = -1;//指示器间隔。

    public int animatorId = R.animator.scale_with_alpha;//指示器动画资源。

    public int mode;//指示器模式

    public int drawableId = R.drawable.shape_indicator_light;//指示器图形资源

    public int orientation = 0;//指示器方向

    public int gravity = Gravity.CENTER;//指示器在屏幕的位置

    public int count;
}
