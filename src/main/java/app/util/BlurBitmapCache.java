/*
 * Keeps blurred page bitmaps in a size-bounded memory cache keyed by book, chapter and page, and
 * blurs bitmaps in place with one shared RenderScript context. Callers get the single instance
 * from getInstance, build a key with buildKey and look it up with getBitmap. On a miss they blur a
 * bitmap and store it with putBitmap.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.LruCache;

/**
 * @description 高斯显示图片缓存
 */
public class BlurBitmapCache {

    public static volatile BlurBitmapCache instance;

    public LruCache<String, Bitmap> bitmapCache;

    public RenderScript renderScript;

    public BlurBitmapCache(Context context) {
        // The limit is 4,194,304 bytes because sizeOf reports each bitmap's byte count. A 720x1280
        // ARGB_8888 bitmap takes 3,686,400 bytes, so only one such entry fits at a time.
        this.bitmapCache = new LruCache<String, Bitmap>(1024 * 1024 * 4) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
        renderScript = RenderScript.create(context.getApplicationContext());
    }

    public static BlurBitmapCache getInstance(Context context) {
        if (instance == null) {
            synchronized (BlurBitmapCache.class) {
                if (instance == null) {
                    // Only the first caller's context is used; contexts passed on later calls are
                    // ignored.
                    instance = new BlurBitmapCache(context);
                }
            }
        }
        return instance;
    }

    /**
     * Parts are joined with a separator, so book "a1" chapter 2 and book "a" chapter 12 give
     * different keys when the page index is equal.
     */
    public String buildKey(String bookId, int cpIndex, int pageIndex) {
        return bookId + "_" + cpIndex + "_" + pageIndex;
    }

    public Bitmap getBitmap(String key) {
        return bitmapCache.get(key);
    }

    public boolean blur(Bitmap bitmap, float blurRadius) {

        // The result overwrites the pixels of the bitmap passed in, and true is returned whenever
        // no exception is thrown.
        final Allocation input = Allocation.createFromBitmap(renderScript, bitmap);
        final Allocation output = Allocation.createTyped(renderScript, input.getType());
        final ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        script.setRadius(blurRadius);
        script.setInput(input);
        script.forEach(output);
        output.copyTo(bitmap);
        return true;
    }

    public void putBitmap(String key, Bitmap bitmap) {
        bitmapCache.put(key, bitmap);

    }
}
