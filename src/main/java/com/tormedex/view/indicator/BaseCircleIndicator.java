/*
 * Draws a row or column of small indicator dots and animates the change of which dot is selected.
 * The constructor reads XML attributes into an IndicatorConfig. applyParams turns that config into
 * dot size, spacing, drawables, orientation, gravity and four animators: a forward pair for the
 * selected dot and a reversed pair for unselected ones. reset rebuilds the children to a given
 * count and snaps each dot to its end state through the zero-duration animators. select animates
 * only the old and the new dot. Subclasses drive reset and select from their data source.
 */
package com.tormedex.view.indicator;

import androidx.core.view.ViewCompat;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import app.indicator.IndicatorConfig;

import androidx.core.graphics.drawable.DrawableCompat;

import com.melroro.R;

abstract class BaseCircleIndicator extends LinearLayout {

    public Animator unselectedAnimator;
    public Animator selectedAnimator;
    /**
     * applyParams gives both init animators zero duration, and reset uses them to jump dots
     * straight to their final look.
     */
    public Animator initSelectedAnimator;
    public Animator initUnselectedAnimator;

    public int selectedDrawableRes;
    public int unselectedDrawableRes;
    public ColorStateList selectedTint;
    public ColorStateList unselectedTint;

    /**
     * Dot size and margin in pixels; -1 until applyParams fills them from attributes or the 5dp
     * default.
     */
    public int itemWidth = -1;
    public int itemHeight = -1;
    public int itemMargin = -1;

    /**
     * Index of the selected dot, or -1 when none is selected.
     */
    public int currentPosition = -1;

    public BaseCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public Animator createAnimator(IndicatorConfig config) {
        return AnimatorInflater.loadAnimator(getContext(), config.animatorId);
    }

    public final void setTintedBackground(View view, int resId, ColorStateList tintColors) {
        if (tintColors != null) {
            Drawable originalDrawable = ContextCompat.getDrawable(getContext(), resId);
            // mutate stops the tint from reaching other drawables loaded from the same resource,
            // since they share state. The wrap lets DrawableCompat apply a tint list on older
            // platform versions.
            Drawable wrappedDrawable = DrawableCompat.wrap(originalDrawable.mutate());
            DrawableCompat.setTintList(wrappedDrawable, tintColors);
            ViewCompat.setBackground(view, wrappedDrawable);
        } else {
            view.setBackgroundResource(resId);
        }
    }

    /**
     * 根据最新的count更新当前indicator
     *
     * @param count    child view количество
     * @param position position 选中的child view 索引
     */
    public void reset(int count, int position) {
        // Running intro animators are ended before they are retargeted, so an earlier reset cannot
        // keep animating a dot.
        if (initSelectedAnimator.isRunning()) {
            initSelectedAnimator.end();
            initSelectedAnimator.cancel();
        }

        if (initUnselectedAnimator.isRunning()) {
            initUnselectedAnimator.end();
            initUnselectedAnimator.cancel();
        }

        int childCount = getChildCount();
        // Example: with 3 dots and count 5, two dots are added; with count 2, the one dot at index
        // 2 is removed.
        if (count < childCount) {
            removeViews(count, childCount - count);
        } else if (count > childCount) {
            int addCount = count - childCount;
            int orientation = getOrientation();
            for (int i = 0; i < addCount; i++) {
                addItem(orientation);
            }
        }

        for (int i = 0; i < count; i++) {
            View indicator = getChildAt(i);
            if (position == i) {
                setTintedBackground(indicator, selectedDrawableRes, selectedTint);
                initSelectedAnimator.setTarget(indicator);
                // With zero duration, start followed by end applies the animator's final values at
                // once.
                initSelectedAnimator.start();
                initSelectedAnimator.end();
            } else {
                setTintedBackground(indicator, unselectedDrawableRes, unselectedTint);
                initUnselectedAnimator.setTarget(indicator);
                initUnselectedAnimator.start();
                initUnselectedAnimator.end();
            }
        }

        // Stored as given even when it is -1 or not below count; in that case no dot was styled as
        // selected.
        currentPosition = position;
    }

    public final IndicatorConfig parseAttributes(Context context, AttributeSet attrs) {
        IndicatorConfig config = new IndicatorConfig();
        if (attrs == null) {
            return config;
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseCircleIndicator);
        // Sizes default to -1, which applyParams replaces with the 5dp default.
        config.width = typedArray.getDimensionPixelSize(R.styleable.BaseCircleIndicator_ci_width, -1);
        config.height = typedArray.getDimensionPixelSize(R.styleable.BaseCircleIndicator_ci_height, -1);
        config.spacing = typedArray.getDimensionPixelSize(R.styleable.BaseCircleIndicator_ci_margin, -1);

        config.animatorId = typedArray.getResourceId(R.styleable.BaseCircleIndicator_ci_animator, R.animator.scale_with_alpha);
        // config.mode holds the resource id of a separate animator for unselected dots; 0 means
        // the main animator is reused and reversed.
        config.mode = typedArray.getResourceId(R.styleable.BaseCircleIndicator_ci_animator_reverse, 0);

        config.drawableId = typedArray.getResourceId(R.styleable.BaseCircleIndicator_ci_drawable, R.drawable.shape_indicator_light);
        // config.count holds the unselected drawable id. It falls back to the selected drawable,
        // so both states look alike when no unselected drawable is set.
        config.count = typedArray.getResourceId(R.styleable.BaseCircleIndicator_ci_drawable_unselected, config.drawableId);

        config.orientation = typedArray.getInt(R.styleable.BaseCircleIndicator_ci_orientation, -1);
        config.gravity = typedArray.getInt(R.styleable.BaseCircleIndicator_ci_gravity, -1);

        typedArray.recycle();

        return config;
    }

    public final void init(Context context, AttributeSet attrs) {
        IndicatorConfig config = parseAttributes(context, attrs);
        applyParams(config);
        // In the layout editor, three dots are shown with the middle one selected so the preview
        // has content.
        if (isInEditMode()) {
            reset(3, 1);
        }
    }

    public void applyParams(IndicatorConfig config) {
        // 5dp is converted to pixels and rounded: at a density of 3 that gives 15 + 0.5, which
        // truncates to 15 px. The same value serves as width, height and margin when an attribute
        // is absent.
        int defaultRadius = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                getResources().getDisplayMetrics()) + 0.5f);

        itemWidth = config.width < 0 ? defaultRadius : config.width;
        itemHeight = config.height < 0 ? defaultRadius : config.height;
        itemMargin = config.spacing < 0 ? defaultRadius : config.spacing;

        selectedAnimator = createAnimator(config);
        initSelectedAnimator = createAnimator(config);
        initSelectedAnimator.setDuration(0);
        unselectedAnimator = createReverseAnimator(config);
        initUnselectedAnimator = createReverseAnimator(config);
        initUnselectedAnimator.setDuration(0);

        selectedDrawableRes = config.drawableId == 0 ? R.drawable.shape_indicator_light : config.drawableId;
        unselectedDrawableRes = config.count == 0 ? config.drawableId : config.count;

        // Only an orientation attribute of 1 gives a vertical layout; -1 or any other value stays
        // horizontal.
        setOrientation(config.orientation == 1 ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        // A negative value means no gravity attribute was set, and the dots are centred.
        setGravity(config.gravity < 0 ? Gravity.CENTER : config.gravity);
    }

    public Animator createReverseAnimator(IndicatorConfig config) {
        Animator unselectedAnimator;
        if (config.mode == 0) {
            unselectedAnimator = AnimatorInflater.loadAnimator(getContext(), config.animatorId);
            // With ReverseInterpolator the same animator plays from its end values back to its
            // start values, undoing the selected look.
            unselectedAnimator.setInterpolator(new ReverseInterpolator());
        } else {
            unselectedAnimator = AnimatorInflater.loadAnimator(getContext(), config.mode);
        }

        return unselectedAnimator;
    }

    public void select(int selectPosition) {
        // Selecting the current dot again does nothing, so repeated scroll callbacks for the same
        // position start no animation.
        if (currentPosition == selectPosition) {
            return;
        }

        if (unselectedAnimator.isRunning()) {
            unselectedAnimator.end();
            unselectedAnimator.cancel();
        }

        if (selectedAnimator.isRunning()) {
            selectedAnimator.end();
            selectedAnimator.cancel();
        }

        View currentIndicator;
        // getChildAt returns null for indexes outside the child range, so a stale currentPosition
        // left after the dots shrank is skipped.
        if (currentPosition >= 0 && (currentIndicator = getChildAt(currentPosition)) != null) {
            setTintedBackground(currentIndicator, unselectedDrawableRes, unselectedTint);
            unselectedAnimator.setTarget(currentIndicator);
            unselectedAnimator.start();
        }

        View selectedIndicator = getChildAt(selectPosition);
        if (selectedIndicator != null) {
            setTintedBackground(selectedIndicator, selectedDrawableRes, selectedTint);
            selectedAnimator.setTarget(selectedIndicator);
            selectedAnimator.start();
        }

        currentPosition = selectPosition;
    }

    /**
     * 向水平或垂直方向添加indicator
     *
     * @param orientation HORIZONTAL or VERTICAL
     */
    public void addItem(int orientation) {
        View indicator = new View(getContext());

        LayoutParams params = generateDefaultLayoutParams();
        params.width = itemWidth;
        params.height = itemHeight;
        // Margins go on both sides along the layout axis, so neighbouring dots end up 2 ×
        // itemMargin apart.
        if (orientation == HORIZONTAL) {
            params.leftMargin = itemMargin;
            params.rightMargin = itemMargin;
        } else {
            params.topMargin = itemMargin;
            params.bottomMargin = itemMargin;
        }
        addView(indicator, params);
    }

    public void setIndicatorCreatedListener(IndicatorCreatedListener listener) {

    }

    // 反向插值：返回 |1 - value|
    public static class ReverseInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float value) {
            // Maps 0 to 1 and 1 to 0 (0.25 becomes 0.75), so the animation runs backwards in time.
            return Math.abs(1.0f - value);
        }
    }

    public interface IndicatorCreatedListener {
    }

}
