/*
 * Parses a pinned-book module of the search page: left and right titles, a module id, and the
 * "book_recommend" array, which JsonListUtil turns into SowingBookInfo entries. The public index
 * field is not touched by parseJSON.
 */
package com.tormedex.bean.search;

import util.JsonListUtil;

import com.tormedex.bean.PublicBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 搜索页实体类 轮播书籍
 * 
 */
public class SowingBook extends PublicBean<SowingBook> {

    public int index;

    private String rightTitle; //右侧标题

    private String leftTitle; //左侧标题

    private String moduleId; //模块id

    private List<SowingBookInfo> sowingBookInfos; //置顶书籍数据

    public String getLeftTitle() {
        return leftTitle;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getRightTitle() {
        return rightTitle;
    }

    public List<SowingBookInfo> getSowingBookInfos() {
        return sowingBookInfos;
    }

    @Override
    public SowingBook parseJSON(JSONObject json) {
        // The base parser runs first; a null json then returns this with every field still null.
        super.parseJSON(json);

        if (json == null) {
            return this;
        }

        rightTitle = json.optString("right_title");
        leftTitle = json.optString("left_title");
        moduleId = json.optString("module_id");
        JSONArray topArray = json.optJSONArray("book_recommend");
        sowingBookInfos = JsonListUtil.parseSowingBookList(topArray);

        return this;
    }

}
