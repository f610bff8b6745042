/*
 * Immutable image description holding a drawable, its URI, a scale, and a width and height. Every
 * field is final and set once in the constructor. Each override returns the stored value
 * unchanged, except getDrawable.
 */
package app.ads;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import dynamic.ObjectWrapper;
import dynamic.ObjectWrapper2;

public final class ImageResource extends NativeAdImageStub {

    public final Drawable drawable;
    public final Uri uri;
    public final double scale;
    public final int width;
    public final int height;

    public ImageResource(Drawable drawable, Uri uri, double scale, int width, int height) {
        this.drawable = drawable;
        this.uri = uri;
        this.scale = scale;
        this.width = width;
        this.height = height;
    }

    @Override
    public final ObjectWrapper2 getDrawable() {
        // Callers receive the drawable only in ObjectWrapper-wrapped form, never the raw Drawable.
        return ObjectWrapper.wrap(drawable);
    }

    @Override
    public final Uri getUri() {
        return uri;
    }

    @Override
    public final double getScale() {
        return scale;
    }

    @Override
    public final int getWidth() {
        return width;
    }

    @Override
    public final int getHeight() {
        return height;
    }

}
