/*
 * Holds one upload's outcome. parseResponse throws JSONException for non-JSON text and leaves key
 * or hash empty when a field is missing.
 */
package app.upload;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 七牛上传返回result
 */
public class UploadResult {

    /**
     * 返回状态
     */
    public int status = -10;
    /**
     * 图片的key
     */
    public String key;
    /**
     * 图片的hash
     */
    public String hash;

    public UploadResult parseResponse(String jsonData) throws JSONException {
        JSONObject object = new JSONObject(jsonData);

        hash = object.optString("hash");
        key = object.optString("key");
        return this;
    }
}
