/*
 * Carries the outcome of a comic chapter load, purchase or preload: an int resultCode, of which
 * only 1 counts as success, plus error text and chapter data that the caller fills in.
 * getErrorMessage prefers a stored message and otherwise maps known codes to Android string
 * resources.
 */
package app.chapter;

import android.content.Context;
import android.text.TextUtils;

import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.database.bean.ComicCatalogInfo;
import com.melroro.R;

import java.util.List;

public class ComicLoadResult {
    public int resultCode;
    public String errorMessage;
    /**
     * After a successful purchase, payForChapters parses this field as the order reply's JSON, so
     * it holds response data and not only an error key.
     */
    public String errorMessageKey;
    public boolean preloading;
    public ComicCatalogInfo currentChapter;
    public CatelogInfo bookCatalog;
    public String nextChapterId;
    public String currentChapterId;
    /**
     * chapterList is set by payForChapters to the requested catalogs in server order; chapters
     * holds picture rows read through getChapterPics.
     */
    public List chapterList;
    public List chapters;
    public List payChapterList;
    public boolean loadingFlag = false;

    public void setLoadingFlag(boolean loadingFlag) {
        this.loadingFlag = loadingFlag;
    }

    public boolean isLoadingFlag() {
        return loadingFlag;
    }

    public boolean isSuccess() {
        return this.resultCode == 1;
    }

    /**
     * A non-empty errorMessage wins over the code; codes not listed, 1 among them, give an empty
     * string.
     */
    public String getErrorMessage(Context context) {
        if (!TextUtils.isEmpty(errorMessage)) {
            return errorMessage;
        }

        // Several codes share a resource: 17, 21 and 24 give preload_load_fail, and 18 and 19 give
        // download_chapter_error.
        if (resultCode == 21) {
            return context.getString(R.string.preload_load_fail);
        } else if (resultCode == 25) {
            return context.getString(R.string.net_work_notcool);
        } else if (resultCode == 32) {
            return context.getString(R.string.net_work_notuse);
        } else if (resultCode == 22) {
            return context.getString(R.string.book_down_shelf);
        } else if (resultCode == 18) {
            return context.getString(R.string.download_chapter_error);
        } else if (resultCode == 20) {
            return context.getString(R.string.preload_sdcard_notexist);
        } else if (resultCode == 19) {
            return context.getString(R.string.download_chapter_error);
        } else if (resultCode == 24) {
            return context.getString(R.string.preload_load_fail);
        } else if (resultCode == 23) {
            return context.getString(R.string.free_book_not_support_downlod);
        } else if (resultCode == 17) {
            return context.getString(R.string.preload_load_fail);
        } else if (resultCode == 34) {
            return errorMessage;
        } else if (resultCode == 36) {
            return errorMessage;
        }


        return "";
    }


    public boolean isShelfOffError() {
        return this.resultCode == 22;
    }

    public ComicLoadResult(int resultCode, String errorMessage) {
        this.resultCode = resultCode;
        this.errorMessage = errorMessage;
    }

    public ComicLoadResult(int resultCode, List payChapterList) {
        this.resultCode = resultCode;
        this.payChapterList = payChapterList;
    }

    public ComicLoadResult(int resultCode) {
        this.resultCode = resultCode;
    }
}
