/*
 * Parses a preload response whose payload sits under "pri": a book id, a preload count, a pay-dex
 * URL and time, a CDN list and per-chapter order entries. The base PublicBean parse runs first.
 * The cdns array is then built before chapter_info because each chapter entry is parsed with that
 * CDN list passed in. As a side effect, parsing hands the pay-dex URL and time to the AppServices
 * singleton whenever "pri" is present.
 */
package com.tormedex.bean.order;

import android.text.TextUtils;

import com.tormedex.bean.PublicBean;
import com.torsario.netbean.ComicPayOrderChapterBeanInfo;

import app.chapter.AppServices;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ComicPreloadLoadBeanInfo extends PublicBean {

    public String bookId;

    public String payDexUrl;
    public String payDexTime;
    public Integer preloadNum;
    public List<String> cdns;
    public ArrayList<ComicPayOrderChapterBeanInfo> chapterInfos;


    @Override
    public String toString() {
        return "bookId:" + bookId + "," +
                "chapterInfos:" + chapterInfos + "," +
                "preloadNum:" + preloadNum;
    }


    @Override
    public ComicPreloadLoadBeanInfo parseJSON(JSONObject jsonObject) {
        super.parseJSON(jsonObject);
        JSONObject priObject = jsonObject.optJSONObject("pri");
        if (priObject != null) {
            bookId = priObject.optString("book_id");
            // Defaults to 1 when the key is absent, so preloadNum is non-null whenever "pri"
            // exists; without "pri" it stays null.
            preloadNum = priObject.optInt("preload_num", 1);
            payDexUrl = priObject.optString("paydex_url");
            payDexTime = priObject.optString("paydex_time");


            // Built before the chapter list because every chapter parse below receives it; if the
            // array is missing, cdns stays null and that null is what the chapters get.
            JSONArray cdnsArray = priObject.optJSONArray("cdns");
            if (cdnsArray != null) {
                cdns = new ArrayList<>();
                int size = cdnsArray.length();
                for (int i = 0; i < size; i++) {
                    String cdn = cdnsArray.optString(i);
                    // Empty or non-string-convertible entries are dropped, so the list can be
                    // shorter than the JSON array.
                    if (!TextUtils.isEmpty(cdn)) {
                        cdns.add(cdn);
                    }
                }
            }
            JSONArray jsonArray = priObject.optJSONArray("chapter_info");
            if (jsonArray != null) {
                chapterInfos = new ArrayList<>();
                int size = jsonArray.length();
                for (int i = 0; i < size; i++) {
                    JSONObject chapterJsonObject = jsonArray.optJSONObject(i);
                    if (chapterJsonObject != null) {
                        ComicPayOrderChapterBeanInfo comicPayOrderChapterBeanInfo = new ComicPayOrderChapterBeanInfo();
                        // The parsed chapter is whatever ComicPayOrderChapterBeanInfo.parseJSON
                        // returns; null JSON elements are skipped and never reach it.
                        chapterInfos.add(comicPayOrderChapterBeanInfo.parseJSON(chapterJsonObject, cdns));
                    }
                }
            }

            // Called even when paydex_url or paydex_time are absent, in which case empty strings
            // are passed on.
            AppServices.getInstance().setPayDex(payDexUrl,payDexTime);
        }
        return this;

    }
}
