/*
 * Subclass of Glide's RequestBuilder that re-declares the chainable option, transformation and
 * load methods so each returns ImageRequestBuilder, letting a call chain keep the narrower type.
 * Each override forwards to super and casts the result. The cast relies on the superclass
 * returning this builder or a copy from clone, which keeps the runtime class.
 * ImageRequestManager.as constructs these builders, and the manager's asBitmap, asGif, asFile and
 * load overrides reach them through it. Caching, decoding, transformations and listeners behave
 * exactly as in Glide.
 */
package app.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import java.io.File;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public class ImageRequestBuilder extends RequestBuilder {
    /**
     * Takes the same arguments as RequestBuilder; transcodeClass is the resource type the request
     * ends in, such as Bitmap for asBitmap.
     */
    public ImageRequestBuilder(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Scales to fit inside the target while keeping the aspect ratio; centerInside below differs
     * in that it never scales an image up.
     */
    @Override
    public ImageRequestBuilder fitCenter() {
        return (ImageRequestBuilder) super.fitCenter();
    }

    @Override
    public ImageRequestBuilder format(DecodeFormat format) {
        return (ImageRequestBuilder) super.format(format);
    }

    /**
     * value is a time in microseconds that picks which video frame to decode.
     */
    @Override
    public ImageRequestBuilder frame(long value) {
        return (ImageRequestBuilder) super.frame(value);
    }

    @Override
    public ImageRequestBuilder load(Uri uri) {
        return (ImageRequestBuilder) super.load(uri);
    }

    /**
     * Accepts any model Glide has a loader for; a null model shows the fallback drawable, or the
     * error drawable when no fallback is set.
     */
    @Override
    public ImageRequestBuilder load(Object model) {
        return (ImageRequestBuilder) super.load(model);
    }

    @Override
    public ImageRequestBuilder load(Integer resourceId) {
        return (ImageRequestBuilder) super.load(resourceId);
    }

    /**
     * Replaces any listeners set earlier with this one; addListener further down appends instead.
     */
    @Override
    public ImageRequestBuilder listener(RequestListener targetListener) {
        return (ImageRequestBuilder) super.listener(targetListener);
    }

    @Override
    public ImageRequestBuilder load(String string) {
        return (ImageRequestBuilder) super.load(string);
    }

    @Override
    public ImageRequestBuilder load(File file) {
        return (ImageRequestBuilder) super.load(file);
    }

    @Override
    public ImageRequestBuilder load(Drawable drawable) {
        return (ImageRequestBuilder) super.load(drawable);
    }

    @Override
    public ImageRequestBuilder centerInside() {
        return (ImageRequestBuilder) super.centerInside();
    }

    @Override
    public ImageRequestBuilder centerCrop() {
        return (ImageRequestBuilder) super.centerCrop();
    }

    @Override
    public ImageRequestBuilder circleCrop() {
        return (ImageRequestBuilder) super.circleCrop();
    }

    /**
     * Must lie between 0 and 1 or the superclass throws IllegalArgumentException; 0.5 on a 200x100
     * target loads at 100x50.
     */
    @Override
    public ImageRequestBuilder sizeMultiplier(float sizeMultiplier) {
        return (ImageRequestBuilder) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public ImageRequestBuilder placeholder(Drawable drawable) {
        return (ImageRequestBuilder) super.placeholder(drawable);
    }

    /**
     * Bypasses only the memory cache; disk caching still follows diskCacheStrategy.
     */
    @Override
    public ImageRequestBuilder skipMemoryCache(boolean skip) {
        return (ImageRequestBuilder) super.skipMemoryCache(skip);
    }

    @Override
    public ImageRequestBuilder theme(Resources.Theme theme) {
        return (ImageRequestBuilder) super.theme(theme);
    }

    /**
     * Timeout in milliseconds for the HTTP fetch of URL models.
     */
    @Override
    public ImageRequestBuilder timeout(int timeoutMs) {
        return (ImageRequestBuilder) super.timeout(timeoutMs);
    }

    /**
     * With true, a resource missing from both memory and disk cache fails the request instead of
     * being fetched.
     */
    @Override
    public ImageRequestBuilder onlyRetrieveFromCache(boolean flag) {
        return (ImageRequestBuilder) super.onlyRetrieveFromCache(flag);
    }

    /**
     * Resource drawable shown when the load fails.
     */
    @Override
    public ImageRequestBuilder error(int resourceId) {
        return (ImageRequestBuilder) super.error(resourceId);
    }

    /**
     * Unlike transform, the optional forms skip resource classes the transformation does not cover
     * instead of throwing.
     */
    @Override
    public ImageRequestBuilder optionalTransform(Class clazz, Transformation transformation) {
        return (ImageRequestBuilder) super.optionalTransform(clazz, transformation);
    }

    @Override
    public ImageRequestBuilder priority(Priority priority) {
        return (ImageRequestBuilder) super.priority(priority);
    }

    @Override
    public ImageRequestBuilder transform(Class clazz, Transformation transformation) {
        return (ImageRequestBuilder) super.transform(clazz, transformation);
    }

    /**
     * Sets width and height both to width, so override(300) requests 300x300.
     */
    @Override
    public ImageRequestBuilder override(int width) {
        return (ImageRequestBuilder) super.override(width);
    }

    @Override
    public ImageRequestBuilder set(Option option, Object y) {
        return (ImageRequestBuilder) super.set(option, y);
    }

    @Override
    public ImageRequestBuilder optionalTransform(Transformation transformation) {
        return (ImageRequestBuilder) super.optionalTransform(transformation);
    }

    @Override
    public ImageRequestBuilder transition(TransitionOptions transitionOptions) {
        return (ImageRequestBuilder) super.transition(transitionOptions);
    }

    @Override
    public ImageRequestBuilder dontTransform() {
        return (ImageRequestBuilder) super.dontTransform();
    }

    /**
     * Keeps decoded Bitmaps out of Bitmap.Config.HARDWARE, whose pixels cannot be read back or
     * drawn on a software Canvas.
     */
    @Override
    public ImageRequestBuilder disallowHardwareConfig() {
        return (ImageRequestBuilder) super.disallowHardwareConfig();
    }

    @Override
    public ImageRequestBuilder dontAnimate() {
        return (ImageRequestBuilder) super.dontAnimate();
    }

    @Override
    public ImageRequestBuilder diskCacheStrategy(DiskCacheStrategy strategy) {
        return (ImageRequestBuilder) super.diskCacheStrategy(strategy);
    }

    @Override
    public ImageRequestBuilder error(Drawable drawable) {
        return (ImageRequestBuilder) super.error(drawable);
    }

    /**
     * Shown when the model is null, ahead of the error drawable.
     */
    @Override
    public ImageRequestBuilder fallback(int resourceId) {
        return (ImageRequestBuilder) super.fallback(resourceId);
    }

    /**
     * Returns a separate copy, so options set on the copy leave this builder as it was.
     */
    @Override
    public ImageRequestBuilder clone() {
        return (ImageRequestBuilder) super.clone();
    }

    @Override
    public ImageRequestBuilder decode(Class clazz) {
        return (ImageRequestBuilder) super.decode(clazz);
    }

    @Override
    public ImageRequestBuilder useAnimationPool(boolean useAnimationPool) {
        return (ImageRequestBuilder) super.useAnimationPool(useAnimationPool);
    }

    @Override
    public ImageRequestBuilder override(int width, int height) {
        return (ImageRequestBuilder) super.override(width, height);
    }

    @Override
    public ImageRequestBuilder fallback(Drawable drawable) {
        return (ImageRequestBuilder) super.fallback(drawable);
    }

    @Override
    public ImageRequestBuilder useUnlimitedSourceGeneratorsPool(boolean useUnlimitedSourceGeneratorsPool) {
        return (ImageRequestBuilder) super.useUnlimitedSourceGeneratorsPool(useUnlimitedSourceGeneratorsPool);
    }

    @Override
    public ImageRequestBuilder optionalFitCenter() {
        return (ImageRequestBuilder) super.optionalFitCenter();
    }

    @Override
    public ImageRequestBuilder optionalCenterInside() {
        return (ImageRequestBuilder) super.optionalCenterInside();
    }

    /**
     * Adds to the listeners already set rather than replacing them.
     */
    @Override
    public ImageRequestBuilder addListener(RequestListener targetListener) {
        return (ImageRequestBuilder) super.addListener(targetListener);
    }

    @Override
    public ImageRequestBuilder encodeFormat(Bitmap.CompressFormat format) {
        return (ImageRequestBuilder) super.encodeFormat(format);
    }

    @Override
    public ImageRequestBuilder downsample(DownsampleStrategy strategy) {
        return (ImageRequestBuilder) super.downsample(strategy);
    }

    /**
     * Quality Glide passes to Bitmap.compress when it encodes a Bitmap; Bitmap.compress takes
     * values from 0 to 100.
     */
    @Override
    public ImageRequestBuilder encodeQuality(int encodeQuality) {
        return (ImageRequestBuilder) super.encodeQuality(encodeQuality);
    }

    @Override
    public ImageRequestBuilder transform(Transformation transformation) {
        return (ImageRequestBuilder) super.transform(transformation);
    }

    /**
     * Mixed into the cache key, so a new signature makes the same model miss entries cached under
     * the old one.
     */
    @Override
    public ImageRequestBuilder signature(Key signature) {
        return (ImageRequestBuilder) super.signature(signature);
    }

    @Override
    public ImageRequestBuilder transform(Transformation... transformations) {
        return (ImageRequestBuilder) super.transform(transformations);
    }

    @Override
    public ImageRequestBuilder optionalCircleCrop() {
        return (ImageRequestBuilder) super.optionalCircleCrop();
    }

    @Override
    public ImageRequestBuilder placeholder(int resourceId) {
        return (ImageRequestBuilder) super.placeholder(resourceId);
    }

    @Override
    public ImageRequestBuilder transforms(Transformation... transformations) {
        return (ImageRequestBuilder) super.transforms(transformations);
    }

    /**
     * Copies over only the options explicitly set on requestOptions; options it leaves unset keep
     * this builder's values.
     */
    @Override
    public ImageRequestBuilder apply(BaseRequestOptions requestOptions) {
        return (ImageRequestBuilder) super.apply(requestOptions);
    }

    @Override
    public ImageRequestBuilder optionalCenterCrop() {
        return (ImageRequestBuilder) super.optionalCenterCrop();
    }
}
