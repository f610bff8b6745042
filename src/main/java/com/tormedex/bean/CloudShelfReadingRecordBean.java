package com.tormedex.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A page of the user's reading record on the server ("books"), and whether more follow.
 */
public class CloudShelfReadingRecordBean extends PublicBean<CloudShelfReadingRecordBean> {
    public List<CloudShelfReadingRecordBookInfoBean> readingRecordBooks;
    public int hasMore;

    public boolean isExistMore() {
        return hasMore == 1;
    }

    @Override
    public CloudShelfReadingRecordBean parseJSON(JSONObject json) {
        super.parseJSON(json);
        JSONObject pri = json == null ? null : json.optJSONObject("pri");
        JSONArray books = pri == null ? null : pri.optJSONArray("books");
        hasMore = pri == null ? 0 : pri.optInt("has_more");
        readingRecordBooks = new ArrayList<>();
        for (int i = 0; books != null && i < books.length(); i++) {
            JSONObject item = books.optJSONObject(i);
            if (item != null) {
                readingRecordBooks.add(new CloudShelfReadingRecordBookInfoBean().parseJSON(item));
            }
        }
        return this;
    }
}
