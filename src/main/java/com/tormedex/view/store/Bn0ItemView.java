/*
 * Shows a content image over a background that is filled with a blurred copy of the view's own
 * bottom strip. loadImage tags the view with the url, paints the background white and starts a
 * Glide load. When the load succeeds, the listener posts a ReloadBlurRunnable, which calls
 * loadBlurBackground. That method reuses a cached blur for the same url and size, or draws the
 * view into a bitmap on the main thread and crops, scales and blurs it on an io thread before
 * caching and showing it. The tag is the shared state that stops a result for an earlier url from
 * landing on a reused view.
 */
package com.tormedex.view.store;

import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.util.AdStyleUtils;
import app.util.BlurBitmapCache;
import app.util.DensityUtil;
import app.util.GlideImageLoader;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.tormedex.lib.utils.ALog;
import com.melroro.R;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class Bn0ItemView extends LinearLayout implements LifecycleObserver {

    public Context context;

    public ImageView contentImage;
    public ImageView backImage;

    /**
     * Pixel height of the bottom strip kept for the blur. It is 0 until initView reads it from the
     * dp_20 dimension.
     */
    public int cropHeight = 0;

    public Bn0ItemView(Context context) {
        this(context, null);
    }

    public Bn0ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * Invoked on ON_RESUME through Bn0ItemView_LifecycleAdapter.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void setLi() {

    }

    /**
     * Always true, so the guard at the top of loadBlurBackground never stops it.
     */
    public final boolean isReady() {
        return true;
    }

    public final void initView() {
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        View view = LayoutInflater.from(context).inflate(R.layout.view_bn0_item, this);
        contentImage = view.findViewById(R.id.imageview_content);
        backImage = view.findViewById(R.id.imageview_back);
        // getDimension returns pixels as a float; the cast drops the fraction.
        cropHeight = (int) getResources().getDimension(R.dimen.dp_20);

        // In style 3 the content image is a fixed 119dp tall and has no side margins.
        if (AdStyleUtils.isStyle3()) {
            LayoutParams params = (LayoutParams) contentImage.getLayoutParams();
            params.height = DensityUtil.dip2px(context, 119);
            params.leftMargin = 0;
            params.rightMargin = 0;
            contentImage.setLayoutParams(params);
        }

    }

    /**
     * Glide callback for one load. Both callbacks return false, so Glide still puts the result on
     * the target itself.
     */
    public static class ImageLoadListener implements RequestListener {

        public final Bn0ItemView itemView;
        public final String url;

        public ImageLoadListener(Bn0ItemView itemView, String url) {
            this.itemView = itemView;
            this.url = url;
        }

        @Override
        public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
            // Expects the loaded resource to be a BitmapDrawable.
            return handleResourceReady((BitmapDrawable) resource, model, target, dataSource, isFirstResource);
        }

        public boolean handleResourceReady(BitmapDrawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
            // Posting defers the capture until after Glide has set the image on contentImage,
            // which happens once this returns false. This way the drawn snapshot includes the new
            // image.
            itemView.post(new ReloadBlurRunnable(this));
            return false;
        }


    }

    /**
     * Carries the listener's view and url to the main-thread queue.
     */
    public static class ReloadBlurRunnable implements Runnable {

        public final ImageLoadListener listener;

        public ReloadBlurRunnable(ImageLoadListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            loadBlurredBitmap(listener.itemView, listener.url);
        }

    }

    /**
     * An empty url leaves the previous tag in place.
     */
    public void loadImage(final String url) {
        if (!TextUtils.isEmpty(url)) {
            setTag(url);
        }
        // The white background stays until a blurred bitmap arrives, and stays for good if the
        // blur fails.
        backImage.setImageDrawable(new ColorDrawable(Color.WHITE));

        // The listener ties this load to the url, so the blur step can check it is still current.
        GlideImageLoader.getInstance().loadImageUrlListener(context, contentImage, url, -10, new ImageLoadListener(this, url));
    }

    public static void loadBlurredBitmap(final Bn0ItemView item, final String url) {

        item.loadBlurBackground(url);

    }

    public final void loadBlurBackground(final String url) {
        if (!isReady()) {
            return;
        }
        // Drops the request when the view has been rebound to another url since the load began.
        if (!TextUtils.equals((String) getTag(), url)) {
            return;
        }
        // The key includes the current width and height, so the same url at a different size is
        // blurred and cached separately.
        final String key = BlurBitmapCache.getInstance(getContext()).buildKey(url, getWidth(), getHeight());
        Bitmap bitmap = BlurBitmapCache.getInstance(getContext()).getBitmap(key);
        if (bitmap != null) {
            ALog.log("高斯模糊缓存命中：" + url);
            backImage.setImageBitmap(bitmap);
        } else {
            // The view is drawn here on the main thread; only the crop, scale and blur run on io.
            // getWidth() and getHeight() must be positive, or createBitmap throws and the chain
            // ends in onError.
            Bitmap captured = null;
            try {
                captured = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                draw(new Canvas(captured));
            } catch (IllegalArgumentException e) {
                captured = null;
            }
            final Bitmap snapshot = captured;
            Single.create(new SingleOnSubscribe() {

                @Override
                public void subscribe(SingleEmitter emitter) {
                    if (snapshot == null) {
                        emitter.onError(new RuntimeException());
                        return;
                    }
                    Bitmap bitmap = snapshot;

                    // Keeps at most cropHeight rows from the bottom of the snapshot.
                    Bitmap cropBottommap = cropBottom(bitmap);

                    // Halves the width and scales the height by 0.6. For example, a 1080×60 strip
                    // becomes 540×36, which makes the blur cheaper.
                    bitmap = Bitmap.createScaledBitmap(cropBottommap,
                            Math.round(cropBottommap.getWidth() * 0.5F), Math.round(cropBottommap.getHeight() * 0.6F),
                            false);
                    // Blurs the scaled bitmap in place with radius 24.8. A false result ends the
                    // chain in onError.
                    if (BlurBitmapCache.getInstance(getContext()).blur(bitmap, 24.8F)) {
                        emitter.onSuccess(bitmap);
                    } else {
                        emitter.onError(new RuntimeException());
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<Bitmap>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            // The bitmap is cached before the tag check, so the work is reused the
                            // next time this url is shown at this size.
                            BlurBitmapCache.getInstance(getContext()).putBitmap(key, bitmap);
                            // The view may have been rebound while the blur ran on io.
                            if (!TextUtils.equals((String) getTag(), url)) {
                                return;
                            }
                            backImage.setImageBitmap(bitmap);

                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });
        }
    }

    // Keeps only the bottom strip of at most cropHeight pixels.
    public Bitmap cropBottom(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int y = 0;
        int height = bitmap.getHeight();
        // With height 300 and cropHeight 60, y becomes 240 and 60 rows are kept. With height 40,
        // the whole bitmap is kept from y 0.
        if (height > cropHeight) {
            y = height - cropHeight;
            height = cropHeight;
        }
        Bitmap newBmp = Bitmap.createBitmap(bitmap, 0, y, bitmap.getWidth(), height, (Matrix) null, false);
        return newBmp;
    }


}
