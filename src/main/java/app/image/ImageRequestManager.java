package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class ImageRequestManager extends package_.I_2 {
    public ImageRequestManager(Glide glide, j.OO_2 treeNode, j.ll_2 lifecycle, Context context4Request) {
        super(glide, treeNode, lifecycle, context4Request);
    }

    @Override
    public ImageRequestBuilder l1() {
        return (ImageRequestBuilder) super.l1();
    }

    @Override
    public ImageRequestBuilder II(Uri uri) {
        return (ImageRequestBuilder) super.II(uri);
    }

    @Override
    public ImageRequestBuilder Il(Drawable drawable) {
        return (ImageRequestBuilder) super.Il(drawable);
    }

    public ImageRequestBuilder asDrawableDefault() {
        return (ImageRequestBuilder) super.lI();
    }

    @Override
    public ImageRequestBuilder qwk(File file) {
        return (ImageRequestBuilder) super.qwk(file);
    }

    @Override
    public ImageRequestBuilder l0() {
        return (ImageRequestBuilder) super.l0();
    }

    @Override
    public ImageRequestBuilder aab(Integer resourceId) {
        return (ImageRequestBuilder) super.aab(resourceId);
    }

    @Override
    public ImageRequestBuilder I() {
        return (ImageRequestBuilder) super.I();
    }

    public ImageRequestBuilder loadModel(Object model) {
        return (ImageRequestBuilder) super.dga(model);
    }

    @Override
    public ImageRequestBuilder l(Class resourceClass) {
        return new ImageRequestBuilder(O, this, resourceClass, l);
    }

    @Override
    public ImageRequestBuilder dhd(String bitmap) {
        return (ImageRequestBuilder) super.dhd(bitmap);
    }

    @Override
    public void yu0(RequestOptions options) {
        if (options instanceof ImageRequestOptions) {
            super.yu0(options);
        } else {
            super.yu0(new ImageRequestOptions().apply(options));
        }
    }
}
