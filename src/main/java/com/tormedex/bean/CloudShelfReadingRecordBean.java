package com.tormedex.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the user's cloud shelf (command 213): the books read on any device, and whether
 * more pages follow.
 */
public class CloudShelfReadingRecordBean extends PublicBean<CloudShelfReadingRecordBean> {
    /**
     * Created with the bean and only appended to, so one bean holds one page; parse each page into
     * a new bean.
     */
    public List<CloudShelfReadingRecordBookInfoBean> books = new ArrayList<>();
    public boolean hasMore;
    public int total;

    @Override
    public CloudShelfReadingRecordBean parseJSON(JSONObject json) {
        super.parseJSON(json);
        JSONObject pri = json == null ? null : json.optJSONObject("pri");
        if (pri != null) {
            // True only when has_more is 1; a missing key reads as 0, so false.
            hasMore = pri.optInt("has_more") == 1;
            total = pri.optInt("total");
            JSONArray array = pri.optJSONArray("books");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    books.add(new CloudShelfReadingRecordBookInfoBean().parseJSON(item));
                }
            }
        }
        return this;
    }
}
