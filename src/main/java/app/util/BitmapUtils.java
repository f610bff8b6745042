package app.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.melroro.R;
import com.tormedex.AppContext;

import app.image.AppGlobals;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Colours and pictures that pages draw over or under their content.
 */
public class BitmapUtils {

    /**
     * The eye-care filter: a warm amber with the given opacity (0 to 255).
     */
    public static int maskColor(int alpha) {
        // Fixed amber (255, 160, 0); only the opacity varies. For example, 128 lays the colour
        // half over the page.
        return Color.argb(alpha, 255, 160, 0);
    }

    /**
     * Shows the logged-in user's picture: the login picture, else the cropped head picture on
     * disk, else the default head.
     */
    public static void loadAvatar(Activity activity, ImageView imageView) {
        String pictureUrl = AppPreferences.initWithContext(activity).getLoginPictureForUser();
        // The disk picture is used only when there is no login picture and the file exists.
        if (TextUtils.isEmpty(pictureUrl) && new File(AppContext.headPicturePath).exists()) {
            pictureUrl = AppContext.headPicturePath;
        }
        if (TextUtils.isEmpty(pictureUrl)) {
            imageView.setImageResource(R.drawable.ic_default_head_picture);
        } else {
            GlideImageLoader.getInstance().loadImageActivitySized(activity, imageView, pictureUrl, R.drawable.ic_default_head_picture);
        }
    }

    /**
     * Writes the bitmap as a JPEG to path, replacing any file there. Returns false when it
     * could not be written.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        // FileOutputStream truncates a file already at path. The stream is closed even when
        // compress throws.
        try (FileOutputStream out = new FileOutputStream(path)) {
            // JPEG keeps no transparency, so transparent pixels don't survive.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            // Any failure, a bad path or a null bitmap included, gives false instead of throwing.
            return false;
        }
    }

    /**
     * Kept bitmaps stay by resource id for the life of the process; nothing here removes them.
     */
    private static final SparseArray<Bitmap> KEPT = new SparseArray<>();

    /**
     * A drawable resource drawn into a bitmap of its own size; with keep, the bitmap is kept and
     * handed out again for the same resource.
     */
    public static Bitmap getBitmap(int resId, boolean keep) {
        // Without keep, a new bitmap is always drawn, even when one is kept for that id.
        Bitmap bitmap = keep ? KEPT.get(resId) : null;
        if (bitmap == null) {
            Drawable drawable = ContextCompat.getDrawable(AppGlobals.getAppContext(), resId);
            // A drawable with no intrinsic size reports -1, and createBitmap rejects sizes below
            // 1. Such a drawable gets a 1×1 bitmap.
            bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            drawable.draw(new Canvas(bitmap));
            if (keep) {
                KEPT.put(resId, bitmap);
            }
        }
        return bitmap;
    }

    public static Bitmap decodeResource(int resId, boolean keep) {
        return getBitmap(resId, keep);
    }

    /**
     * Only one picture is held; each cacheView call replaces it.
     */
    private static Bitmap cachedView;

    /**
     * Keeps a picture of the view as it is drawn now, the page that a screen opened over it shows
     * behind itself (getCachedView); an empty view keeps none.
     */
    public static void cacheView(View view) {
        // Cleared first, so a zero-size view can't leave an earlier picture behind.
        cachedView = null;
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            cachedView = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(cachedView));
        }
    }

    /** The picture that cacheView kept, or null. */
    public static Bitmap getCachedView() {
        return cachedView;
    }

    /** Forgets the picture that cacheView kept. */
    public static void clearCachedView() {
        cachedView = null;
    }
}
