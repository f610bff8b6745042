package com.tormedex.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.media.VideoUrls;

/**
 * A book's answer: its details ("book_info"), its chapters ("chapterList"), the books recommended
 * beside it and, for a chapter request, the chapters with their text.
 */
public class BookInfoResBeanInfo extends PublicBean<BookInfoResBeanInfo> {

    public BookInfoResBean bookInfoResBean;

    public BookInfoResBean getBookInfoBean() {
        return bookInfoResBean;
    }

    @Override
    public BookInfoResBeanInfo parseJSON(JSONObject json) {
        super.parseJSON(json);
        JSONObject pri = json == null ? null : json.optJSONObject("pri");
        if (pri != null) {
            // Stays null when the answer has no "pri".
            bookInfoResBean = new BookInfoResBean().parseJSON(pri);
        }
        return this;
    }

    /**
     * Never returns null: a null array gives an empty list. Entries that aren't objects are
     * skipped, so indexes may not match the array's.
     */
    static <T> List<T> parseList(JSONArray array, ItemParser<T> parser) {
        List<T> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                list.add(parser.parse(item));
            }
        }
        return list;
    }

    interface ItemParser<T> {
        T parse(JSONObject json);
    }

    /** The "pri" block of a book's answer. */
    public class BookInfoResBean extends Item<BookInfoResBean> {
        public BookDetailInfoResBean bookDetailInfoResBean;
        public List<ChapterInfo> bookChapterBeanList;
        public List<BlockBean> comicChapters;
        public List<OtherBook> otherBooks;
        public String shareUrl;
        public long limitTime;

        public BookDetailInfoResBean getBookDetailInfoResBean() {
            return bookDetailInfoResBean;
        }

        public List<ChapterInfo> getBookChapterBeanList() {
            return bookChapterBeanList;
        }

        public List<BlockBean> getComicChapters() {
            return comicChapters;
        }

        public List<OtherBook> getOtherBooks() {
            return otherBooks;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        @Override
        public BookInfoResBean parseJSON(JSONObject json) {
            JSONObject info = json.optJSONObject("book_info");
            if (info != null) {
                bookDetailInfoResBean = new BookDetailInfoResBean().parseJSON(info);
                // the server names a book's fields as its lists do
                if (bookDetailInfoResBean != null && bookDetailInfoResBean.bookId.isEmpty()) {
                    bookDetailInfoResBean.bookId = info.optString("book_id");
                    bookDetailInfoResBean.bookName = info.optString("book_name");
                    bookDetailInfoResBean.coverWap = info.optString("cover_wap");
                    bookDetailInfoResBean.totalChapterNum = info.optString("total_chapter_num");
                }
            }
            // ChapterInfo.parseJSON reads no book id, so each chapter gets the book's id. That id
            // is null when the answer has no "book_info".
            final String bookId = bookDetailInfoResBean != null ? bookDetailInfoResBean.bookId : null;
            // All three lists are non-null and empty when their key is missing.
            bookChapterBeanList = parseList(json.optJSONArray("chapterList"), item -> {
                ChapterInfo chapter = new ChapterInfo().parseJSON(item);
                chapter.bookId = bookId;
                return chapter;
            });
            comicChapters = parseList(json.optJSONArray("block_list"), item -> new BlockBean().parseJSON(item));
            otherBooks = parseList(json.optJSONArray("other_books"), item -> new OtherBook().parseJSON(item));
            shareUrl = json.optString("share_url");
            // 0 when absent.
            limitTime = json.optLong("limit_time");
            return this;
        }
    }

    /** Chapters asked for by id, with the text of each readable one. */
    public class ChapterInfoResBeanInfo extends PublicBean<ChapterInfoResBeanInfo> {
        public BookInfoResBean bookInfoResBean;

        public List<ChapterInfo> getChapterInfoList() {
            // Null when the answer had no "pri".
            return bookInfoResBean != null ? bookInfoResBean.getBookChapterBeanList() : null;
        }

        /** A successful answer that holds at least one chapter. */
        public boolean isAvailable() {
            List<ChapterInfo> list = getChapterInfoList();
            return isSuccess() && list != null && !list.isEmpty();
        }

        @Override
        public ChapterInfoResBeanInfo parseJSON(JSONObject json) {
            super.parseJSON(json);
            JSONObject pri = json == null ? null : json.optJSONObject("pri");
            if (pri != null) {
                bookInfoResBean = new BookInfoResBean().parseJSON(pri);
            }
            return this;
        }
    }

    public class ChapterInfo extends Item<ChapterInfo> {
        public String bookId;
        public String chapterId;
        public String chapterName;
        public String chapterContent;
        public int isCharge;
        public String price;
        public int unlockStatus;
        /** A short drama's episode: its video. */
        public VideoUrls video;

        @Override
        public ChapterInfo parseJSON(JSONObject json) {
            chapterId = json.optString("chapter_id");
            chapterName = json.optString("chapter_name");
            chapterContent = json.optString("chapter_content");
            // isCharge and unlockStatus are 0 when absent.
            isCharge = json.optInt("is_charge");
            price = json.optString("price");
            unlockStatus = json.optInt("unlock_status");
            // The video is read from the same object as the chapter.
            video = new VideoUrls().parse(json);
            return this;
        }
    }

    /** A block of a comic's chapters, from startId to endId. */
    public class BlockBean extends Item<BlockBean> {
        public String startId;
        public String endId;
        public String tips;

        @Override
        public BlockBean parseJSON(JSONObject json) {
            startId = json.optString("start_id");
            endId = json.optString("end_id");
            tips = json.optString("tips");
            return this;
        }
    }

    public class OtherBook extends Item<OtherBook> {
        public String otherId;
        public String otherName;
        public String author;
        public String coverWap;

        public String getOtherId() {
            return otherId;
        }

        public String getOtherName() {
            return otherName;
        }

        public String getCoverWap() {
            return coverWap;
        }

        public String getAuthor() {
            return author;
        }

        @Override
        public OtherBook parseJSON(JSONObject json) {
            otherId = json.optString("book_id");
            otherName = json.optString("book_name");
            author = json.optString("author");
            coverWap = json.optString("cover_wap");
            return this;
        }
    }

    /** A part of the answer: filled from JSON only. */
    abstract static class Item<T> extends BaseBean<T> {
        @Override
        public JSONObject toJSON() {
            return null;
        }

        @Override
        public T cursorToBean(Cursor cursor) {
            return null;
        }

        @Override
        public ContentValues beanToValues() {
            return null;
        }
    }
}
