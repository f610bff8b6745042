/*
 * Parses a chapter payload from JSON into public fields and classifies it by response code.
 */
package app.image;

import android.text.TextUtils;

import org.json.JSONObject;

public class ChapterResponse {
    public String chapterContent;
    public int responseCode;
    public String responseMsg;

    public boolean hasChapterContent() {
        return !TextUtils.isEmpty(chapterContent);
    }

    /**
     * Returns null for null input; otherwise it fills the fields in place and returns this.
     * Missing keys give "" and 0, so a response without response_code is neither success (1) nor
     * restricted (2).
     */
    public ChapterResponse parse(JSONObject result) {
        if (result == null) {
            return null;
        }
        chapterContent = result.optString("chapter_content");
        responseCode = result.optInt("response_code");
        responseMsg = result.optString("response_msg");
        return this;
    }

    public boolean isSuccess() {
        return responseCode == 1;
    }

    public boolean isRestricted() {
        return responseCode == 2;
    }
}
