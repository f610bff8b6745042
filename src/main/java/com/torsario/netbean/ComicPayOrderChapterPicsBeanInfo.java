/*
 * Describes one comic picture and builds its download addresses by joining each CDN prefix with
 * the picture name. The first prefix gives the main URL and the rest become backups.
 */
package com.torsario.netbean;

import com.torsario.bean.PublicResBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 漫画---节的图片信息
 */
public class ComicPayOrderChapterPicsBeanInfo extends PublicResBean {
    public String chapterId;
    public String picName;
    public int width;
    public int height;
    public long size;
    public String cdnUrl;
    public List<String> backupUrls; //备用url

    /**
     * Creating the list here lets parseJSON append to it and toString print it without a null
     * check.
     */
    public ComicPayOrderChapterPicsBeanInfo() {
        backupUrls = new ArrayList<>();
    }

    @Override
    @Deprecated
    public ComicPayOrderChapterPicsBeanInfo parseJSON(JSONObject json) {
        return this;
    }

    public ComicPayOrderChapterPicsBeanInfo parseJSON(JSONObject json, List<String> cdns, String chapterId) {
        // Assigned even when json is null, so the picture still knows its chapter.
        this.chapterId = chapterId;
        if (json != null) {
            picName    = json.optString("p");
            width      = json.optInt("w");
            height     = json.optInt("h");
            size       = json.optLong("s");
        }
        // 拼接cdnurl
        if (cdns != null && cdns.size() > 0) {
            int len = cdns.size();
            for (int i = 0; i < len; i++) {
                String cdn = cdns.get(i);
                // Example: cdns ["a/", "b/"] and picName "p1.jpg" give cdnUrl "a/p1.jpg" and
                // backupUrls ["b/p1.jpg"]. With a null or empty list, cdnUrl stays unset and
                // backupUrls stays empty.
                if (i == 0) {
                    cdnUrl = cdn + picName;
                } else {
                    backupUrls.add(cdn + picName);
                }
            }
        }
        return this;
    }

    @Override
    public String toString() {
        return "picName："+picName+"，width："+width + "，height："+height+
                ",size:"+size+
                ",cdnUrl:"+cdnUrl +
                ",backupUrls:"+backupUrls.toString();
    }
}
