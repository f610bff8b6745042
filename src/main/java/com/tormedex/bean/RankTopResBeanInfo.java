package com.tormedex.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A rank page: the ranks to choose from ("rank_list", each with its sub-ranks), the books of the
 * chosen rank and whether more of them follow.
 */
public class RankTopResBeanInfo extends PublicBean<RankTopResBeanInfo> {

    public List<RandTopBean> rankTopResBean;
    public ArrayList<BookSimpleBean> rankBooks;
    public String utime;
    public String id;
    public String name;
    public int hasMore;

    public boolean isContainsTops() {
        return rankTopResBean != null && !rankTopResBean.isEmpty();
    }

    /**
     * Only 1 means more; a missing "has_more" reads as 0.
     */
    public boolean isMoreData() {
        return hasMore == 1;
    }

    /** The books, as the typed items that the category lists show. */
    public List getRankBooksWhitBeanType() {
        // A fresh list each call, so changes to it leave rankBooks untouched; empty, never null.
        return rankBooks == null ? new ArrayList() : new ArrayList(rankBooks);
    }

    @Override
    public RankTopResBeanInfo parseJSON(JSONObject json) {
        // The "pub" status is read first, so it is set even when "pri" is missing.
        super.parseJSON(json);
        JSONObject pri = json == null ? null : json.optJSONObject("pri");
        if (pri == null) {
            return this;
        }
        id = pri.optString("id");
        name = pri.optString("name");
        utime = pri.optString("utime");
        hasMore = pri.optInt("has_more");
        JSONArray ranks = pri.optJSONArray("rank_list");
        // Without "rank_list" the field stays null, which isContainsTops allows for.
        if (ranks != null) {
            rankTopResBean = new ArrayList<>();
            for (int i = 0; i < ranks.length(); i++) {
                JSONObject rank = ranks.optJSONObject(i);
                // Entries that are not objects are skipped, so indexes may not match the server's.
                if (rank != null) {
                    rankTopResBean.add(new RandTopBean().parseJSON(rank));
                }
            }
        }
        JSONArray books = pri.optJSONArray("books");
        if (books != null) {
            rankBooks = new ArrayList<>();
            for (int i = 0; i < books.length(); i++) {
                JSONObject book = books.optJSONObject(i);
                if (book != null) {
                    rankBooks.add(new BookSimpleBean().parseJSON(book));
                }
            }
        }
        return this;
    }

    /** A rank, with its sub-ranks. */
    public static class RandTopBean implements Serializable {
        public String id;
        public String name;
        public List<RandSecondBean> rankSecondResBeans;

        /**
         * json must not be null; the caller checks each entry first.
         */
        public RandTopBean parseJSON(JSONObject json) {
            id = json.optString("id");
            name = json.optString("name");
            rankSecondResBeans = new ArrayList<>();
            JSONArray subs = json.optJSONArray("sub_list");
            for (int i = 0; subs != null && i < subs.length(); i++) {
                JSONObject sub = subs.optJSONObject(i);
                if (sub != null) {
                    rankSecondResBeans.add(new RandSecondBean().parseJSON(sub));
                }
            }
            if (rankSecondResBeans.isEmpty()) {
                // a rank without sub-ranks is its own only one
                RandSecondBean self = new RandSecondBean();
                self.id = id;
                self.name = name;
                rankSecondResBeans.add(self);
            }
            return this;
        }
    }

    public static class RandSecondBean implements Serializable {
        public String id;
        public String name;
        public String desc;
        public BookImageUrl bookImageUrl;

        public RandSecondBean parseJSON(JSONObject json) {
            id = json.optString("id");
            name = json.optString("name");
            desc = json.optString("desc");
            JSONObject images = json.optJSONObject("img_url");
            // Without "img_url" bookImageUrl stays null.
            if (images != null) {
                bookImageUrl = new BookImageUrl();
                bookImageUrl.left = images.optString("left");
                bookImageUrl.center = images.optString("center");
                bookImageUrl.right = images.optString("right");
            }
            return this;
        }
    }

    /** The three covers a rank's row shows. */
    public static class BookImageUrl implements Serializable {
        public String left;
        public String center;
        public String right;
    }
}
