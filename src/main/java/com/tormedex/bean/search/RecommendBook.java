/*
 * Parses the books recommended alongside a single-book search result. The base parser runs first,
 * then "pub" fills the inherited publicBean, and the "book_recommend" array of "pri" becomes a
 * list of SimpleBookInfo.
 */
package com.tormedex.bean.search;

import util.JsonListUtil;

import com.tormedex.bean.PublicBean;
import com.tormedex.bean.PublicResBean;
import com.tormedex.bean.SimpleBookInfo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 搜索单书的推荐书 解析json
 */
public class RecommendBook extends PublicBean<RecommendBook> {

    private List<SimpleBookInfo> recommendBooks; // 推荐书对象

    public List<SimpleBookInfo> getRecommendBooks() {
        return recommendBooks;
    }

    @Override
    public RecommendBook parseJSON(JSONObject json) {

        // super.parseJSON is called before the null check, so the base class also sees a null
        // json; this method then returns null.
        super.parseJSON(json);

        if (json == null) {
            return null;
        }

        JSONObject pub = json.optJSONObject("pub"); // 公共参数
        if (pub != null) {
            publicBean = new PublicResBean();
            publicBean.parseJSON(pub);
        }

        JSONObject pri = json.optJSONObject("pri"); // 私有参数
        if (pri != null) {
            JSONArray recommendJSON = pri.optJSONArray("book_recommend"); // 推荐书
            recommendBooks = JsonListUtil.parseBookRecommendList(recommendJSON);
        }

        return this;
    }

}
