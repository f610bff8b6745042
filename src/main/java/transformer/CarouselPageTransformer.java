package transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Lays a carousel's pages over each other: each page away from the middle is smaller by scaleStep
 * and shifted by offsetStep pixels per page of distance.
 */
public class CarouselPageTransformer implements ViewPager.PageTransformer {
    public final float scaleStep;
    public final float offsetStep;

    public CarouselPageTransformer(float scaleStep, float offsetStep) {
        this.scaleStep = scaleStep;
        this.offsetStep = offsetStep;
    }

    @Override
    public void transformPage(View page, float position) {
        float distance = Math.abs(position);
        // Clamped at zero so far pages never mirror; for example scaleStep 0.2 at position -2
        // gives scale 0.6 and translation -2 × offsetStep.
        float scale = Math.max(0f, 1f - scaleStep * distance);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setTranslationX(offsetStep * position);
    }
}
