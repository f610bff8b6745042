/*
 * Parses one entry of the mixed search result list. result_type decides which of five shapes the
 * "item" key holds, and only the matching field is filled while the others stay null. The isX
 * methods compare resultType with the strings "1" to "5", so views can branch on them after
 * parseJSON. A type outside that range, or a missing one read as an empty string, fills no
 * payload.
 */
package com.tormedex.bean.search;

import util.JsonListUtil;

import com.tormedex.bean.PublicBean;
import com.tormedex.bean.SimpleBookInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 搜索结果后返回一个list 其中包含了多种不同元素
 */
public class SearchResultItem extends PublicBean<SearchResultItem> {

    private String resultType;// 类型标签 1: 单本 2. 推荐 3. 热词 4. 置顶书籍 5. 专题

    private List<SimpleBookInfo> bookRecommends; // 横排推荐 对象

    private ArrayList<String> hotKeys;// 热搜热词数据

    private SimpleBookInfo simpleBookInfo; // 实体单书

    private SowingBook sowingBook; // 置顶书籍

    private SpecialRecommend specialRecommend; // 专题

    public List<SimpleBookInfo> getBookRecommends() {
        return bookRecommends;
    }

    public ArrayList<String> getHotKeys() {
        return hotKeys;
    }

    public String getResultType() {
        return resultType;
    }

    public SimpleBookInfo getSimpleBookInfo() {
        return simpleBookInfo;
    }

    public SowingBook getSowingBook() {
        return sowingBook;
    }

    public SpecialRecommend getSpecialRecommend() {
        return specialRecommend;
    }

    public boolean isBook() {
        return "1".equals(resultType);
    }

    public boolean isHorizontalBookRecommend() {
        return "2".equals(resultType);
    }

    public boolean isHotKey() {
        return "3".equals(resultType);
    }

    public boolean isSowingBook() {
        return "4".equals(resultType);
    }

    public boolean isSpecialRecommend() {
        return "5".equals(resultType);
    }

    @Override
    public SearchResultItem parseJSON(JSONObject json) {

        // The base parser runs before the null check; a null json leaves resultType null, so every
        // isX returns false.
        super.parseJSON(json);

        if (json == null) {
            return this;
        }

        resultType = json.optString("result_type");

        // These are separate ifs, but resultType equals at most one of the strings, so only one
        // branch runs. Types 1, 4 and 5 read "item" as an object and types 2 and 3 read it as an
        // array. If the shape does not match, optJSONObject or optJSONArray returns null, and that
        // null is passed on to the nested parser or list helper. For example, result_type "3" with
        // item ["a","b"] reaches only parseHotKeyList.
        if (isBook()) {
            // 1. 单本信息
            JSONObject object = json.optJSONObject("item");
            simpleBookInfo = new SimpleBookInfo();
            simpleBookInfo.parseJSON(object);
        }

        if (isHorizontalBookRecommend()) {
            // 2. 横排推荐书籍
            JSONArray horizontalArray = json.optJSONArray("item");
            bookRecommends = JsonListUtil.parseBookRecommendList(horizontalArray);
        }

        if (isHotKey()) {
            // 3. 热词
            JSONArray hotWordJSON = json.optJSONArray("item");
            hotKeys = JsonListUtil.parseHotKeyList(hotWordJSON);
        }

        if (isSowingBook()) {
            // 4. 置顶书籍
            JSONObject topJSON = json.optJSONObject("item");
            sowingBook = new SowingBook();
            sowingBook.parseJSON(topJSON);
        }

        if (isSpecialRecommend()) {
            // 5. 专题
            JSONObject specialJSON = json.optJSONObject("item");
            specialRecommend = new SpecialRecommend();
            specialRecommend.parseJSON(specialJSON);
        }

        return this;
    }

}
