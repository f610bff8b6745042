/*
 * Parses a shelf recommendation reply into a status part and the recommended books not already on
 * the user's shelf. parseJSON reads the "pub" status and the "pri"."books" array. It checks each
 * parsed book against the local book database through BookDbHelper before keeping it. isSuccess()
 * and isContailBooks() are the checks callers use for the status and the filtered list.
 */
package com.tormedex.bean;

import android.content.ContentValues;
import android.database.Cursor;

import app.image.AppGlobals;

import app.util.BookDbHelper;

import com.iss.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 货架推荐书籍内容
 */
public class ShelfRcbBooksInfo extends BaseBean<ShelfRcbBooksInfo> {

    public List<BookDetailInfoResBean> books;
    public PublicResBean publicResBean;

    @Override
    public ShelfRcbBooksInfo cursorToBean(Cursor cursor) {
        return null;
    }


    @Override
    public ContentValues beanToValues() {
        return null;
    }

    /**
     * 是否包含书籍
     *
     * @return true/false
     */
    public boolean isContailBooks() {
        // Reads the filtered list, so if every sent book is already on the shelf, the list exists
        // but is empty and this returns false.
        if (books != null && books.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * 接口是否成功
     *
     * @return true/false
     */
    public boolean isSuccess() {
        // Requires a parsed "pub" object whose status is the string "0".
        return publicResBean != null && publicResBean.getStatus().equals("0");
    }

    @Override
    public ShelfRcbBooksInfo parseJSON(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        JSONObject objectPub = jsonObject.optJSONObject("pub");
        if (objectPub != null) {
            publicResBean = new PublicResBean();
            publicResBean.parseJSON(objectPub);
        }

        JSONObject objectPri = jsonObject.optJSONObject("pri");
        if (objectPri != null) {
            JSONArray arrayPri = objectPri.optJSONArray("books");
            // books stays null when the array is missing or empty.
            if (arrayPri != null && arrayPri.length() > 0) {
                books = new ArrayList<BookDetailInfoResBean>();
                for (int i = 0; i < arrayPri.length(); i++) {
                    BookDetailInfoResBean myShelfBookInfoBean = new BookDetailInfoResBean();
                    myShelfBookInfoBean.parseJSON(arrayPri.optJSONObject(i));

                    //货架上不存在的书籍才会添加
                    if (BookDbHelper.findBook(AppGlobals.getAppContext(), myShelfBookInfoBean.bookId) == null) {
                        books.add(myShelfBookInfoBean);
                    }
                }
            }
        }
        return this;
    }


    @Override
    public JSONObject toJSON() {
        return null;
    }
}
