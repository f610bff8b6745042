/*
 * Holds one search recommendation row: a type code, a title, an optional single book and a list of
 * replacement books. parseJSON fills only the title and the list. itemType and the single book
 * come from the three-argument constructor or the public fields. The cursor, ContentValues and
 * toJSON hooks from BaseBean all return null, so the bean is not stored or serialized through
 * them.
 */
package com.tormedex.bean.search;

import android.content.ContentValues;
import android.database.Cursor;

import com.tormedex.bean.BookDetailInfoResBean;
import com.iss.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 搜索推荐书籍的javabean
 * 
 */
public class SearchSystemRecBean extends BaseBean<SearchSystemRecBean> {

    /**
     * 推荐书籍类型
     */
    public int itemType;

    public String itemTitle;

    /**
     * 单书
     */
    public BookDetailInfoResBean detailInfoResBean;

    /**
     * 推荐书籍
     */
    public List<BookDetailInfoResBean> bookChangelist;

    public SearchSystemRecBean() {

    }

    public SearchSystemRecBean(int itemType, String itemTitle, BookDetailInfoResBean detailInfoResBean) {
        this.itemType = itemType;
        this.itemTitle = itemTitle;
        this.detailInfoResBean = detailInfoResBean;
    }

    /**
     * 是否包含置换的书籍
     * 
     */
    public boolean contailRecBooks() {
        // True only when the list exists and holds at least one book.
        if (bookChangelist != null && bookChangelist.size() > 0) {
            return true;
        }
        return false;
    }

    @Override
    public SearchSystemRecBean cursorToBean(Cursor cursor) {

        return null;
    }

    @Override
    public SearchSystemRecBean parseJSON(JSONObject json) {
        if (json == null) {
            return null;
        }

        itemTitle = json.optString("title");

        JSONArray bookArray = json.optJSONArray("recommedBooks");
        // The list is created only when the array is present. An empty array yields an empty list,
        // so contailRecBooks is false, and a missing array leaves the previous value.
        if (bookArray != null) {
            bookChangelist = new ArrayList<BookDetailInfoResBean>();
            for (int i = 0; i < bookArray.length(); i++) {
                // Whatever BookDetailInfoResBean.parseJSON returns is added without a null check,
                // so the list keeps the array's length and order.
                JSONObject bookjson = bookArray.optJSONObject(i);
                // 构建置换单本书
                BookDetailInfoResBean bean = new BookDetailInfoResBean().parseJSON(bookjson);
                bookChangelist.add(bean);
            }
        }

        return this;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }

    @Override
    public JSONObject toJSON() {

        return null;
    }
}
