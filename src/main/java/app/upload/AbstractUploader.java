/*
 * Uploads a byte array to Qiniu storage with a signed upload token and turns the HTTP reply into
 * an UploadResult. Its status separates success, a refused token, an empty reply, other errors,
 * I/O failure and unparsable JSON. upload blocks on the network call, so BitmapUploader moves it
 * onto its executor threads when it is called from the main thread.
 */
package app.upload;

import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;

import app.net.HttpClient;
import com.qiniu.util.Auth;

public abstract class AbstractUploader {

    private static final String ACCESS_KEY = "YOUR_QINIU_ACCESS_KEY";
    private static final String SECRET_KEY = "YOUR_QINIU_SECRET_KEY";
    private static final String BUCKET_NAME = "imagespace";

    /**
     * Fixed pool of three threads per instance; any tasks beyond three wait in its queue.
     */
    public ExecutorService executor = Executors.newFixedThreadPool(3);


    /**
     * 统一上传接口  --上传byte[] 到七牛，根据key上传到相应的文件夹中
     *
     * @param bData 二进制数组
     * @param key   上传到七牛云的path
     * @return 上传结果 {@link UploadResult}，{@link UploadResult#hash} 是文件的hash，
     * {@link UploadResult#key} 是文件存储的路径；bData 为 null 时返回 null
     */
    public UploadResult upload(byte[] bData, String key) {
        if (bData == null) return null;
        UploadResult uploadResult = new UploadResult();
        Map<String, Object> paramMap = new HashMap<>();

        Auth factory =
                Auth.create(ACCESS_KEY, SECRET_KEY);
        // With a key, the token is issued for the bucket and that key together and the key is sent
        // with the file. With a null or empty key, only the bucket is named and the request
        // carries no key field.
        if (!TextUtils.isEmpty(key)) {
            paramMap.put("token", factory.uploadToken(BUCKET_NAME, key));
            paramMap.put("key", key);
        } else {
            paramMap.put("token", factory.uploadToken(BUCKET_NAME));
        }
        try {
            // The reply is read as a pair: element 0 is the HTTP status code as text and element 1
            // is the body.
            String[] responseBody = HttpClient.getInstance().postFile("http://upload-z1.qiniu.com/", paramMap, bData);
            if (responseBody == null || responseBody.length <= 0) {
                uploadResult.status = UploadStatus.STATUS_CODE_RESPONSE_NULL;
                return uploadResult;
            }
            String code = responseBody[0];
            String body = responseBody[1];
            // An empty body is classed by status code alone: "401" means the token was refused,
            // and any other code is a generic response error.
            if (TextUtils.isEmpty(body)) {
                if (!TextUtils.equals("401", code)) {
                    uploadResult.status = UploadStatus.STATUS_CODE_RESPONSE_ERROR;
                } else {
                    uploadResult.status = UploadStatus.STATUS_CODE_RESPONSE_TOKEN_ERROR;
                }
                return uploadResult;
            }
            uploadResult.parseResponse(body);
            // A parsed body counts as success only when it names a key; for example, a JSON error
            // body with code "401" and no key gives TOKEN_ERROR.
            if (!TextUtils.isEmpty(uploadResult.key)) {
                uploadResult.status = UploadStatus.STATUS_CODE_SUCCESS;
            } else {
                if (TextUtils.equals("401", code)) {
                    uploadResult.status = UploadStatus.STATUS_CODE_RESPONSE_TOKEN_ERROR;
                } else {
                    uploadResult.status = UploadStatus.STATUS_CODE_RESPONSE_ERROR;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            uploadResult.status = UploadStatus.STATUS_CODE_RESPONSE_IO;
        } catch (JSONException e) {
            e.printStackTrace();
            uploadResult.status = UploadStatus.STATUS_CODE_RESPONSE_JSON;
        }
        return uploadResult;
    }
}
