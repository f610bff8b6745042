package com.tormedex.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A book of a special block ("books" of the answer).
 */
public class BookInfoBySpecialBlock implements Serializable {
    public String bookId;
    public String bookName;
    public String author;
    public String coverWap;
    public String introduction;

    /**
     * json must not be null. A missing "pri" or "books" gives an empty list, and entries that
     * aren't objects are skipped.
     */
    public static List<BookInfoBySpecialBlock> parseJSONList(JSONObject json) {
        JSONObject pri = json.optJSONObject("pri");
        JSONArray list = pri == null ? null : pri.optJSONArray("books");
        List<BookInfoBySpecialBlock> books = new ArrayList<>();
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item != null) {
                BookInfoBySpecialBlock book = new BookInfoBySpecialBlock();
                book.bookId = item.optString("book_id");
                book.bookName = item.optString("book_name");
                book.author = item.optString("author");
                book.coverWap = item.optString("cover_wap");
                book.introduction = item.optString("introduction");
                books.add(book);
            }
        }
        return books;
    }

    public String getBookName() {
        return bookName;
    }

    public String getAuthor() {
        return author;
    }

    public String getCoverWap() {
        return coverWap;
    }

    public String getIntroduction() {
        return introduction;
    }
}
