/*
 * Picks, from a list of candidate ad sizes, the largest by area that fits a target size, returning
 * null when either input is null or no candidate fits. A target that is neither auto-height nor
 * full-width is first converted from pixels to density-independent units. A candidate must then
 * span between half and all of the target's width. Its height is checked by one of three rules,
 * chosen by the target's flags.
 */
package app.ads2;

import android.content.Context;

import java.util.List;

import adsclient.ClientConfig;
import app.ads.AdConstants;

public abstract class AdSizeMatcher {
    public static AdSize chooseBestSize(Context context, AdSize target, List<AdSize> availableSizes) {
        if (availableSizes == null || target == null) {
            return null;
        }
        // Only targets that are neither auto-height nor full-width are rebuilt; e.g. 640 by 100
        // pixels at density 2.0 becomes 320 by 50.
        if (!target.isAutoHeight() && !target.isFullWidth()) {
            float density = context.getResources().getDisplayMetrics().density;
            target = new AdSize(Math.round(((float) target.getWidthInPixels(context)) / density), Math.round(((float) target.getHeightInPixels(context)) / density));
        }
        // keep the largest size that fits the target's constraints
        AdSize maxSize = null;
        for (AdSize size : availableSizes) {
            if (size != null) {
                int width = target.getWidth();
                int availableWidth = size.getWidth();
                int height = target.getHeight();
                int availableHeight = size.getHeight();
                // Width window: with a target width of 320, candidates from 160 to 320 inclusive
                // pass, and narrower or wider ones are skipped.
                if (((0.5d * ((double) width)) > ((double) availableWidth) || width < availableWidth) ? false : true) {
                    if (!target.isFullWidth()) {
                        if (target.isAutoHeight()) {
                            if (target.getMaxAutoHeight() < availableHeight) {
                                continue;
                            }
                        } else if (((double) height) * 0.7d > ((double) availableHeight) || height < availableHeight) {
                            continue;
                        }
                    } else if (!(((Integer) ClientConfig.getInstance().getValue(AdConstants.MIN_AD_WIDTH)).intValue() <= availableWidth
                            && ((Integer) ClientConfig.getInstance().getValue(AdConstants.MIN_AD_HEIGHT)).intValue() <= availableHeight
                            && target.getMaxHeight() >= availableHeight)) {
                        continue;
                    }
                    // Because the comparison is <=, a later candidate with equal area replaces the
                    // earlier one.
                    if (maxSize == null || ((maxSize.getWidth() * maxSize.getHeight()) <= size.getWidth() * size.getHeight())) {
                        maxSize = size;
                    }
                }
            }
        }
        return maxSize;
    }
}
