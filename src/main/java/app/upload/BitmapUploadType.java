/*
 * Integer codes passed as uploadType to choose the key layout and the decoder.
 */
package app.upload;

/**
 * 上传图片的类型
 */
public interface BitmapUploadType {
    int AVATAR = 0;
    int FEED_BACK = 1;
}
