/*
 * Provides two bitmap scaling helpers. One scales an existing bitmap to a target height and keeps
 * its aspect ratio. The other decodes a file with power-of-two subsampling and then scales the
 * result to fit the requested size.
 */
package app.util3;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

public abstract class BitmapUtil {


    /**
     * 等比縮放bitmap
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float newHeight) {
        // Example: a 300×400 bitmap with newHeight 200 gives scale 0.5 and comes out as 150×200.
        float scale = 1.0f * newHeight / bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return android.graphics.Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
    }

    public static Bitmap decodeSampledBitmap(String filename, int reqWidth, int reqHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filename, options);

        // Calculate inSampleSize
        int width = options.outWidth;
        int height = options.outHeight;
        int sample = 1;
        // Doubles sample until outWidth/sample fits reqHeight and outHeight/sample fits reqWidth.
        // For example, an outWidth of 1000 against 300 stops at sample 4, since 1000/4 is 250.
        while ((width * 1.0f / sample) > reqHeight || (height * 1.0f / sample) > reqWidth) {
            sample = sample * 2;
        }

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        // Halving steps back one power of two, so the decoded bitmap is still larger than the
        // requested size. When sample stays 1 this passes 0, which BitmapFactory treats as 1.
        options.inSampleSize = sample / 2;

        Bitmap bitmap = BitmapFactory.decodeFile(filename, options);

        int bitmapWidth = bitmap.getWidth(), bitmapHeight = bitmap.getHeight();
        int newWidth = 150, newHeight = 150;
        // Bitmaps wider or taller than 150 are scaled by the smaller of the two ratios so they fit
        // reqWidth×reqHeight. For example, 500×250 with a request of 200×200 gives 0.4 and ends up
        // as 200×100.
        if (bitmapWidth > newWidth || bitmapHeight > newHeight) {
            float scaleWidth = reqWidth * 1f / bitmapWidth;
            float scaleHeight = reqHeight * 1f / bitmapHeight;
            float min = Math.min(scaleWidth, scaleHeight);

            Matrix matrix = new Matrix();
            matrix.postScale(min, min);

            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                    matrix, true);
        }
        return bitmap;
    }
}
