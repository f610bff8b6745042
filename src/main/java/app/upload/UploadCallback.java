package app.upload;

import java.util.List;

/**
 * The two lists run in parallel. In batches their order follows completion, not sourcePaths order.
 */
public interface UploadCallback {
    /**
     * 上传成功
     *
     * @param hash 返回图片hash 值
     * @param url  返回图片在七牛上的key
     */
    void onSuccess(List<String> hash, List<String> url);

    /**
     * 上传失败
     *
     * @param status 上传失败返回状态 -- {@link UploadStatus}
     */
    void onFailure(int status);
}
