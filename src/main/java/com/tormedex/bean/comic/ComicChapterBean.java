/*
 * Parses one chapter record from JSON into short-named public fields and formats them for logging.
 * parseJSON fills the fields in place and returns this.
 */
package com.tormedex.bean.comic;

import com.tormedex.bean.PublicBean;

import org.json.JSONObject;

/**
 * ChapterBean
 *
 */
public class ComicChapterBean extends PublicBean {

    public int idx;
    public String cid;
    public String cn;

    public long fs;
    public int p;


    @Override
    public String toString() {
        return "ComicChapterBean{" +
                "idx=" + idx +
                ", cid='" + cid + '\'' +
                ", cn='" + cn + '\'' +
                ", fs=" + fs +
                ", p=" + p +
                '}';
    }

    @Override
    public ComicChapterBean parseJSON(JSONObject jsonObject) {
        // A null input returns null instead of this, so callers must check the result before using
        // it.
        if (jsonObject == null) {
            return null;
        }

        // Missing keys leave 0 or an empty string rather than failing.
        idx = jsonObject.optInt("idx");
        cn = jsonObject.optString("cn");
        fs = jsonObject.optLong("fs");
        p = jsonObject.optInt("p");
        cid = jsonObject.optString("cid");
        return this;
    }
}
