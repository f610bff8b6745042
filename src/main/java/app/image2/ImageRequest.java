/*
 * Collects the settings for one image load into a mutable builder whose setters return the same
 * object for chaining. of starts a request for an ImageView with mode 2. One of loadPath, loadUri
 * or loadResource picks the source and records it in requestType. One of fromActivity,
 * fromFragment or fromContext records the lifecycle owner in sourceType. Readers are expected to
 * switch on those two codes to decide which fields to use.
 */
package app.image2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;

import com.bumptech.glide.request.RequestListener;

public class ImageRequest {
    public Context context;

    public ImageView imageView;
    public Uri uri;
    public String path;
    public File file;
    public boolean useCache = false;
    // 1 = path, 2 = uri, 4 = resource
    public int requestType;
    /**
     * Starts at 2 when built through of; setMode overwrites it with any value.
     */
    public int mode;
    public int resourceId;
    // 1 = activity, 2 = fragment, 3 = context
    public int sourceType;
    public FragmentActivity fragmentManager;
    public Fragment fragment;

    public int errorResId;
    public Drawable placeholder;

    public RequestListener listener;

    public static ImageRequest of(ImageView imageView) {
        ImageRequest build = new ImageRequest();
        build.imageView = imageView;
        build.mode = 2;
        return build;
    }

    public boolean isUseCache() {
        return useCache;
    }

    public int getRequestType() {
        return requestType;
    }

    public int getMode() {
        return mode;
    }

    public int getSourceType() {
        return sourceType;
    }

    /**
     * Each load method overwrites requestType but leaves the other source fields as they were. For
     * example, loadPath followed by loadUri leaves path set but requestType at 2, so the uri is
     * the source.
     */
    public ImageRequest loadPath(String path) {
        this.requestType = 1;
        this.path = path;
        return this;
    }

    public ImageRequest loadUri(Uri uri) {
        this.requestType = 2;
        this.uri = uri;
        return this;
    }

    public ImageRequest loadResource(int resourceId) {
        this.requestType = 4;
        this.resourceId = resourceId;
        return this;
    }

    public ImageRequest setUseCache(boolean useCache) {
        this.useCache = useCache;
        return this;
    }

    public ImageRequest setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public ImageRequest setErrorResId(int errorResId) {
        this.errorResId = errorResId;
        return this;
    }


    public ImageRequest setListener(RequestListener listener) {
        this.listener = listener;
        return this;
    }


    /**
     * The activity is stored in the fragmentManager field and sourceType becomes 1. A later
     * fromFragment or fromContext changes sourceType without clearing this field.
     */
    public ImageRequest fromActivity(FragmentActivity activity) {
        sourceType = 1;
        this.fragmentManager = activity;
        return this;
    }

    public ImageRequest fromFragment(Fragment fragment) {
        sourceType = 2;
        this.fragment = fragment;
        return this;
    }

    public ImageRequest fromContext(Context context) {
        sourceType = 3;
        this.context = context;
        return this;
    }


}
