/*
 * Parses one hot-search column from JSON into a name and a list of tags, with each tag parsed by
 * SearchKeyAndHot. parseJSON signals a column without tags by returning null instead of the bean.
 * The BaseBean hooks for JSON output, cursors and ContentValues all return null here.
 */
package com.tormedex.activity.search;

import android.content.ContentValues;
import android.database.Cursor;

import com.tormedex.bean.search.SearchKeyAndHot;
import com.iss.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * SearchHotBlockBean
 * 搜索热门分栏json解析
 */
public class SearchHotBlockBean extends BaseBean<SearchHotBlockBean> {

    private static final long serialVersionUID = 2411719762177269551L;
    private String columnName;
    private List<SearchKeyAndHot> hotTagsList;

    @Override
    public SearchHotBlockBean parseJSON(JSONObject jsonBook) {
        columnName = jsonBook.optString("column_name");
        JSONArray column_tags = jsonBook.optJSONArray("column_tags");
        // A missing or empty array returns null even though columnName has already been set on
        // this instance.
        if (column_tags != null && column_tags.length() > 0) {
            // A new list is built on each parse, so reparsing replaces the earlier tags rather
            // than adding to them.
            hotTagsList = new ArrayList<>();
            for (int i = 0; i < column_tags.length(); i++) {
                JSONObject jsonAuthor = column_tags.optJSONObject(i);
                SearchKeyAndHot searchBook = new SearchKeyAndHot().parseJSON(jsonAuthor);

                hotTagsList.add(searchBook);
            }
        } else {
            return null;
        }

        return this;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public SearchHotBlockBean cursorToBean(Cursor c) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public List<SearchKeyAndHot> getHotTagsList() {
        return hotTagsList;
    }

    public void setHotTagsList(List<SearchKeyAndHot> hotTagsList) {
        this.hotTagsList = hotTagsList;
    }

    //是否有tags
    public boolean hasTags() {
        // False both for a null list, for example after setHotTagsList(null), and for an empty
        // one.
        return hotTagsList != null && hotTagsList.size() > 0;
    }
}
