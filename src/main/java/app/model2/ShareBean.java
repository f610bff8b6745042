/*
 * Holds share details read from a JSON string.
 */
package app.model2;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareBean {
    public String shareUrl;
    public String description;
    public String picUrl;
    public String title;
    public String articleId;
    public int jsType;

    public ShareBean() {
    }

    /**
     * Throws JSONException if the text is not a JSON object. Missing keys become empty strings,
     * and jsType is not read, so it keeps its current value. The method returns this, so it can be
     * chained after the constructor.
     */
    public ShareBean parseJson(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        shareUrl = jsonObject.optString("curl1");
        description = jsonObject.optString("des");
        picUrl = jsonObject.optString("pic");
        title = jsonObject.optString("title");
        articleId = jsonObject.optString("aid");
        return this;
    }

    @Override
    public String toString() {
        return "XspShareBean{" +
                "curl1='" + shareUrl + '\'' +
                ", des='" + description + '\'' +
                ", pic='" + picUrl + '\'' +
                ", title='" + title + '\'' +
                ", aid='" + articleId + '\'' +
                ", jstype=" + jsType +
                '}';
    }
}
