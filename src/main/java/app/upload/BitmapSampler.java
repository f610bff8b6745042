/*
 * Decodes an image file scaled down by a power-of-two factor so that both sides fit the requested
 * size. It reads only the header first to learn the dimensions without allocating pixels, then
 * decodes once with the computed sample size.
 */
package app.upload;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 *
 * 上传图像的时候，对图像
 * 图片的采样工具类
 * 并不会直接将图片全部载入内存
 */
public abstract class BitmapSampler {

    /**
     * 从文件载入图片
     *
     * @param pathName  图片路径
     * @param reqWidth  图片要求的宽
     * @param reqHeight 图片要求的高
     * @return 将图片根据宽高重新采样
     */
    public  static Bitmap decodeSampledBitmap(String pathName,
                                                         int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;    //只解析图片边沿，获取宽高
        BitmapFactory.decodeFile(pathName,options);
        //计算压缩比例值
        options.inSampleSize = calculateInSampleSize(options,reqWidth,reqHeight);
        // RGB_565 uses two bytes per pixel and has no alpha, half the memory of the default
        // ARGB_8888.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathName,options);
    }


    /**
     * 从计算缩放的比例
     *
     * @param options   options
     * @param reqWidth  要求的宽
     * @param reqHeight 要求的高
     * @return 根据要求重新计算比例
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleHeight = 1;
        int inSampleWidth = 1;

        // Each side doubles its factor until the integer-divided size fits. For example, 4000 by
        // 3000 against 1280 by 720 gives 4 for height and 8 for width.
        if (height > reqHeight) {
            while (height / inSampleHeight > reqHeight) {
                inSampleHeight *= 2;
            }
        }

        if (width > reqWidth) {
            while (width / inSampleWidth > reqWidth) {
                inSampleWidth *= 2;
            }
        }
        // The larger factor is returned so both sides fit, which is 8 in the example; a side
        // already within its limit keeps a factor of 1.
        return inSampleHeight > inSampleWidth ? inSampleHeight : inSampleWidth;
    }

}
