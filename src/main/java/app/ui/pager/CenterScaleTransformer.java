package app.ui.pager;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Shows the middle page at full size and the pages beside it smaller.
 */
public class CenterScaleTransformer implements ViewPager.PageTransformer {
    public static final float MIN_SCALE = 0.85f;

    public CenterScaleTransformer(Context context) {
    }

    @Override
    public void transformPage(View page, float position) {
        // Position 0 is the middle page at scale 1; at ±1 or beyond, 0.85. For example, position
        // 0.5 gives 1 - 0.5 × 0.15 = 0.925.
        float scale = Math.max(MIN_SCALE, 1f - Math.abs(position) * (1f - MIN_SCALE));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
