/*
 * An abstract Glide module that reports itself enabled and by default leaves the builder's options
 * unchanged.
 */
package app.glide;

import android.content.Context;

public abstract class AppGlideModule extends GlideModuleBase {
    public boolean isEnabled() {
        return true;
    }

    public void applyOptions(Context context, com.bumptech.glide.GlideBuilder builder) {
    }
}
