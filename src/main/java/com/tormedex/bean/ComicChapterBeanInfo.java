/*
 * Parses a comic chapter catalogue response: from "pri" it reads the book id, a list of
 * ComicChapterBean built from the "data" array and a list of quality block beans from
 * "block_list"; isExistData reports whether any chapter was parsed.
 */
package com.tormedex.bean;

import com.tormedex.bean.comic.ComicChapterBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 漫画章节目录
 *
 */
public class ComicChapterBeanInfo extends PublicBean {
    public String bookId;
    public List<ComicChapterBean> chapterInfoList;

    //品质段落
    public List<BookInfoResBeanInfo.BlockBean> blockBeanList;

    public boolean isExistData() {
        if (chapterInfoList != null && chapterInfoList.size() > 0) {
            return true;
        }
        return false;
    }

    @Override
    public ComicChapterBeanInfo parseJSON(JSONObject jsonObject) {
        super.parseJSON(jsonObject);
        // Null input yields null rather than this.
        if (jsonObject == null) {
            return null;
        }
        JSONObject obj = jsonObject.optJSONObject("pri");
        if (obj != null) {
            bookId = obj.optString("book_id");
            JSONArray jsonArray = obj.optJSONArray("data");
            // Both lists stay null when their arrays are missing and skip non-object entries, so
            // an empty list means the array was present but held no objects.
            if (jsonArray != null) {
                chapterInfoList = new ArrayList<>();
                int len = jsonArray.length();
                for (int i = 0; i < len; i++) {
                    JSONObject json = jsonArray.optJSONObject(i);
                    if (json != null) {
                        chapterInfoList.add(new ComicChapterBean().parseJSON(json));
                    }
                }
            }
            JSONArray blockArray = obj.optJSONArray("block_list");
            if (blockArray != null) {
                blockBeanList = new ArrayList<>();
                int len = blockArray.length();
                for (int i = 0; i < len; i++) {
                    JSONObject json = blockArray.optJSONObject(i);
                    if (json != null) {
                        // BlockBean is an inner class of BookInfoResBeanInfo, so a throwaway outer
                        // instance is created only to construct each block.
                        BookInfoResBeanInfo.BlockBean blockBean = new BookInfoResBeanInfo().new BlockBean();
                        blockBeanList.add(blockBean.parseJSON(json));
                    }
                }
            }

        }
        return this;
    }
}
