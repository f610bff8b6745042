/*
 * RequestManager subclass whose as and load methods hand back ImageRequestBuilder and whose
 * default options are kept as ImageRequestOptions. as() constructs the builders. The asBitmap,
 * asGif, asFile and load overrides cast what the superclass returns, which holds because the
 * superclass builds through as().
 */
package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class ImageRequestManager extends RequestManager {
    public ImageRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context4Request) {
        super(glide, lifecycle, treeNode, context4Request);
    }

    @Override
    public ImageRequestBuilder asBitmap() {
        return (ImageRequestBuilder) super.asBitmap();
    }

    @Override
    public ImageRequestBuilder load(Uri uri) {
        return (ImageRequestBuilder) super.load(uri);
    }

    @Override
    public ImageRequestBuilder load(Drawable drawable) {
        return (ImageRequestBuilder) super.load(drawable);
    }

    /**
     * Named separately rather than overriding asDrawable; it forwards to the superclass
     * asDrawable, which builds through as().
     */
    public ImageRequestBuilder asDrawableDefault() {
        return (ImageRequestBuilder) super.asDrawable();
    }

    @Override
    public ImageRequestBuilder load(File file) {
        return (ImageRequestBuilder) super.load(file);
    }

    @Override
    public ImageRequestBuilder asGif() {
        return (ImageRequestBuilder) super.asGif();
    }

    @Override
    public ImageRequestBuilder load(Integer resourceId) {
        return (ImageRequestBuilder) super.load(resourceId);
    }

    @Override
    public ImageRequestBuilder asFile() {
        return (ImageRequestBuilder) super.asFile();
    }

    /**
     * Separately named counterpart of load(Object); the inherited load(Object) is not overridden
     * here, so its declared return type stays RequestBuilder.
     */
    public ImageRequestBuilder loadModel(Object model) {
        return (ImageRequestBuilder) super.load(model);
    }

    @Override
    public ImageRequestBuilder as(Class resourceClass) {
        // Uses the glide and context fields inherited from RequestManager.
        return new ImageRequestBuilder(glide, this, resourceClass, context);
    }

    @Override
    public ImageRequestBuilder load(String bitmap) {
        return (ImageRequestBuilder) super.load(bitmap);
    }

    @Override
    protected void setRequestOptions(RequestOptions options) {
        // Options of another class are copied into a fresh ImageRequestOptions through apply. A
        // plain RequestOptions with centerCrop becomes an ImageRequestOptions with centerCrop
        // before the superclass stores it.
        if (options instanceof ImageRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new ImageRequestOptions().apply(options));
        }
    }
}
