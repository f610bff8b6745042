/*
 * Compresses bitmaps to JPEG and uploads them through the inherited upload, either one at a time
 * or as a batch of files decoded on the executor. A batch gets a random UUID, under which
 * retryCounts counts finished images and statusCodes holds the failure status to report.
 * recordResult is synchronized on the uploader and updates both maps plus the shared hash and key
 * lists. It fires the callback once the count reaches the batch size, on whichever thread finished
 * last.
 */
package app.upload;

import android.graphics.Bitmap;
import android.os.Looper;
import android.text.TextUtils;

import app.util3.BitmapUtil;

import com.tormedex.lib.utils.ALog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class BitmapUploader extends AbstractUploader {

    /**
     * Volatile so that the double-checked creation in getInstance hands other threads a fully
     * built object.
     */
    public static volatile BitmapUploader instance = null;

    /**
     * Both maps are keyed by batch UUID, and in this class they are read or written only while
     * holding this uploader's monitor.
     */
    public HashMap<String, Integer> retryCounts = new HashMap<>();
    public HashMap<String, Integer> statusCodes = new HashMap<>();

    public static BitmapUploader getInstance() {
        if (instance == null) {
            synchronized (AbstractUploader.class) {
                if (instance == null) {
                    instance = new BitmapUploader();
                }
            }
        }
        return instance;
    }

    /**
     * 压缩上传的bitmap
     *
     * @param bitmap 上传的Bitmap
     * @return 压缩上传的byte[]
     */
    public final byte[] compressBitmap(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = null;
        byte[] array = null;
        try {
            if (bitmap != null) {
                /**
                 * 对上传的图片进行压缩
                 * 如果图片的大小大于500K 逐步降低质量，尽量压缩到500K以下
                 */
                byteArrayOutputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                array = byteArrayOutputStream.toByteArray();
                if (array.length > 512000) {
                    int quality = 95;
                    // Quality steps down 95, 90, …, 10, so there are at most 18 re-encodes. The
                    // loop stops at the first result of 512000 bytes or less; if quality 10 is
                    // still larger, that output is returned anyway.
                    while (array.length > 512000 && quality >= 10) {
                        byteArrayOutputStream.reset();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
                        array = byteArrayOutputStream.toByteArray();
                        quality -= 5;
                    }
                    array = byteArrayOutputStream.toByteArray();
                }
            }
        } catch (Exception ex) {
            array = null;
            ALog.log("压缩图片出现异常：" + ex.getMessage());
        } finally {
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The input bitmap is recycled here, so callers must not draw or reuse it after
            // handing it in.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        ALog.log("上传图片的大小是：" + (array != null ? array.length : -1));
        return array;
    }

    /**
     * 上传单个的bitMap
     *
     * @param bit        对应的Bitmap
     * @param uploadType 上传类型 {@link BitmapUploadType}
     * @param uid        用户id
     * @param callback   上传结果回调
     */
    public final void uploadSingleBitmap(Bitmap bit, int uploadType, String uid, UploadCallback callback) {
        // A null or unencodable bitmap yields a null array, upload returns null for it, and the
        // callback then gets STATUS_CODE_COMPRESSION_ERROR.
        byte[] array = compressBitmap(bit);
        //上传文件
        String key = buildKey(uploadType, uid);
        ALog.log("UploadBitmapToQiniuUtils:uploadSigleBitmap:key:" + key);
        UploadResult uploadResult = upload(array, key);
        if (uploadResult != null) {
            if (uploadResult.status == UploadStatus.STATUS_CODE_SUCCESS) {
                if (callback != null) {
                    List<String> hashs = new ArrayList<>();
                    List<String> keys = new ArrayList<>();
                    hashs.add(uploadResult.hash);
                    keys.add(uploadResult.key);
                    callback.onSuccess(hashs, keys);
                }
            } else {
                if (callback != null) {
                    callback.onFailure(uploadResult.status);
                }
            }
        } else {
            if (callback != null) {
                callback.onFailure(UploadStatus.STATUS_CODE_COMPRESSION_ERROR);
            }
        }
    }

    /**
     * 根据类型生成上传的key
     *
     * @param uploadType 上传类型 -- 头像 "avater/{uid}.jpg" 或者 "avater/nouid{time}.jpg"
     *                   意见反馈 -- "feedback/android/{uid}/{time}.jpg" 或者 "feedback/android/nouid/{time}.jpg"
     * @return key 的值，未知类型返回空字符串
     */
    public final String buildKey(int uploadType, String uid) {
        // For an unknown type the key stays empty, so upload asks for a bucket-only token and
        // sends no key.
        String uploadKey = "";
        switch (uploadType) {
            case BitmapUploadType.AVATAR:
                if (!TextUtils.isEmpty(uid)) {
                    // Avatar keys with a uid carry no timestamp, so uid 42 always maps to
                    // avater/42.jpg and every avatar upload for that user uses the same key.
                    uploadKey = "avater" + "/" + uid + "." + "jpg";
                } else {
                    uploadKey = "avater" + "/nouid" + System.currentTimeMillis() + "." + "jpg";
                }
                break;
            case BitmapUploadType.FEED_BACK:
                if (!TextUtils.isEmpty(uid)) {
                    // Feedback keys end in the current time in milliseconds, as in
                    // feedback/android/42/<millis>.jpg.
                    uploadKey = "feedback/android" + "/" + uid + "/" + System.currentTimeMillis() + "." + "jpg";
                } else {
                    uploadKey = "feedback/android" + "/nouid/" + System.currentTimeMillis() + "." + "jpg";
                }
                break;
            default:
                break;
        }
        return uploadKey;
    }

    /**
     * 记录多图上传结果，全部完成后回调
     *
     * @param uploadResult 单张图片的上传结果，可为 null
     * @param callback     上传结果回调
     */
    public final synchronized void recordResult(UploadResult uploadResult, int size, String counstKey, List<String> hashs, List<String> keys, UploadCallback callback) {
        int count = 0;
        if (retryCounts.containsKey(counstKey)) {
            count = retryCounts.get(counstKey);
            // Every call advances the batch's finished count by one, whether the image succeeded,
            // failed or had an empty path.
            count++;
            retryCounts.remove(counstKey);
            retryCounts.put(counstKey, count);
        }
        if (uploadResult != null) {
            // Hash and key are collected regardless of status, so a reply that parsed with a hash
            // but no key still adds its hash.
            if (!TextUtils.isEmpty(uploadResult.hash)) {
                hashs.add(uploadResult.hash);
            }
            if (!TextUtils.isEmpty(uploadResult.key)) {
                keys.add(uploadResult.key);
            }
            // A refused token switches the batch's pending failure status from MULTI_UPLOAD_ERROR
            // to TOKEN_ERROR for the rest of the batch.
            if (uploadResult.status == UploadStatus.STATUS_CODE_RESPONSE_TOKEN_ERROR) {
                statusCodes.remove(counstKey);
                statusCodes.put(counstKey, UploadStatus.STATUS_CODE_TOKEN_ERROR);
            }
        }
        // Fires only when the last image reports. For example, three paths with one empty give
        // count 3 but two hashes, so onFailure gets the stored status.
        if (count == size && callback != null) {
            // Success needs a hash or key from every image; the lists follow completion order, not
            // the order of sourcePaths.
            int maxValue = Math.max(hashs.size(), keys.size());
            if (maxValue == size) {
                callback.onSuccess(hashs, keys);
            } else {
                int status = statusCodes.get(counstKey);
                callback.onFailure(status);
            }
        }
    }

    /**
     * 将文件路径对应的图片批量上传
     *
     * @param sourcePaths 对应的文件路径
     * @param uploadType  上传类型 -- 头像 "avater/{uid}.jpg" 或者 "avater/nouid{time}.jpg"
     *                    意见反馈 -- "feedback/android/{uid}/{time}.jpg" 或者 "feedback/android/nouid/{time}.jpg"
     */
    public void uploadMultiBitmaps(final List<String> sourcePaths, final int width, final int height, final int uploadType, final String uid, final UploadCallback callback) {
        if (sourcePaths == null || sourcePaths.size() <= 0) {
            if (callback != null) {
                callback.onFailure(UploadStatus.STATUS_CODE_MULTI_UPLOAD_ERROR);
            }
            return;
        }
        final List<String> hashs = new ArrayList<>();
        final List<String> keys = new ArrayList<>();
        final int size = sourcePaths.size();
        final String counstKey = UUID.randomUUID().toString();
        // The counters are registered before any task is queued, so that recordResult, which may
        // run on an executor thread at once, finds them.
        synchronized (this) {
            retryCounts.put(counstKey, 0);
            ALog.log(" uploadMultiBitMap:uploadKey:" + counstKey);
            statusCodes.put(counstKey, UploadStatus.STATUS_CODE_MULTI_UPLOAD_ERROR);
        }
        for (final String path : sourcePaths) {
            if (!TextUtils.isEmpty(path)) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = null;
                        int w = width, h = height;
                        // A zero width or height falls back to 720 by 1280 for sampling.
                        if (w == 0) w = 720;
                        if (h == 0) h = 1280;
                        // Any other type leaves bitmap null; it then ends as a null result that
                        // still counts toward the batch.
                        switch (uploadType) {
                            case BitmapUploadType.AVATAR:
                                bitmap = BitmapUtil.decodeSampledBitmap(path, w, h);
                                break;
                            case BitmapUploadType.FEED_BACK:
                                bitmap = BitmapSampler.decodeSampledBitmap(path, w, h);
                                break;
                            default:
                                break;
                        }
                        byte[] array = compressBitmap(bitmap);
                        //上传文件
                        String key = buildKey(uploadType, uid);
                        ALog.log("UploadBitmapToQiniuUtils:uploadMultiBitMap:key:" + key);
                        UploadResult uploadResult = upload(array, key);
                        recordResult(uploadResult, size, counstKey, hashs, keys, callback);
                    }
                });
            } else {
                // An empty path is counted as finished right away on the caller's thread, with no
                // upload.
                recordResult(null, size, counstKey, hashs, keys, callback);
            }
        }
    }

    public void uploadBitmap(final Bitmap bitmap, final int uploadType, final String uid, final UploadCallback callback) {
        if (bitmap == null) {
            if (callback != null) {
                // A null bitmap reports STATUS_CODE_RESPONSE_ERROR rather than the compression
                // error.
                callback.onFailure(UploadStatus.STATUS_CODE_RESPONSE_ERROR);
            }
            return;
        }
        // On the main thread, the blocking compress and upload move to the executor. On any other
        // thread they run in place, and the callback fires before this method returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    uploadSingleBitmap(bitmap, uploadType, uid, callback);
                }
            });
        } else {
            uploadSingleBitmap(bitmap, uploadType, uid, callback);
        }
    }
}
