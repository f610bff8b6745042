/*
 * Tracks the chain of pages a user visits in one static list and reports it as a "user_path"
 * statistics event, with the page names joined by underscores. recordPage is the entry point. A
 * main page flushes any earlier path and starts a new one, and the reader page is appended and
 * then ends the path. Other known pages are appended only while the path starts with a main page.
 * For example, MainStoreFragment, BookDetailActivity, ReaderActivity reports
 * MainStoreFragment_BookDetailActivity_ReaderActivity.
 */
package app.util;

import android.text.TextUtils;

import com.tormedex.lib.utils.ALog;

import app.tracking.StatisticsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class PagePathTracker {

    public static List mainPages = new ArrayList();
    public static List readerPages = new ArrayList();
    public static List knownPages = new ArrayList();
    /**
     * Ordered page names of the current path; every flushPath call empties it.
     */
    public static ArrayList pathStack = new ArrayList();
    private static String BOOK_DETAIL_DOUBLE = "doubleBookDetail";


    static {
        mainPages.add("MainStoreFragment");
        mainPages.add("MainTypeFragment");
        mainPages.add("MainTypeActivity");

        mainPages.add("SearchActivity");
        readerPages.add("ReaderActivity");
        knownPages.add("MainStoreFragment");
        knownPages.add("MainShelfFragment");
        knownPages.add("BookDetailActivity");
        knownPages.add(BOOK_DETAIL_DOUBLE);
        knownPages.add("ReaderActivity");

        knownPages.add("SearchActivity");
        knownPages.add("MainTypeFragment");
        knownPages.add("MainTypeActivity");
        knownPages.add("MainTypeDetailActivity");
        knownPages.add("searchSuggest");
        knownPages.add("searchResult");
    }


    public static boolean isKnownPage(String page) {
        boolean result = !TextUtils.isEmpty(page)
                && knownPages.contains(page);
        return result;
    }

    public static boolean isReaderPage(String page) {
        return !TextUtils.isEmpty(page)
                && readerPages.contains(page);
    }

    public static boolean isMainPage(String page) {
        return !TextUtils.isEmpty(page)
                && mainPages.contains(page);
    }

    public static void recordPage(String pageName) {
        // Flushing before the push means a main page always starts a fresh path; the reader page
        // is pushed first so that it becomes the last segment of the reported path.
        if (isMainPage(pageName)) {
            flushPath();
            pushPage(pageName);
        } else if (isReaderPage(pageName)) {
            pushPage(pageName);
            flushPath();
        } else if (isFirstPageMain()) {
            if (isKnownPage(pageName)) {
                pushPage(pageName);
            }
        }
    }

    public static void pushPage(String pageName) {
        if (TextUtils.isEmpty(pageName)) {
            return;
        }
        // A repeated name is ignored, except one case: if BookDetailActivity repeats while it is
        // on top and the statistics manager's current page is BookDetailActivity, the
        // doubleBookDetail marker is added once.
        if (!pathStack.contains(pageName)) {
            pathStack.add(pageName);
        } else {
            if (isBookDetailOnTop(pageName) && !hasDoubleBookDetail()
                    && "BookDetailActivity".equals(StatisticsManager.getInstance().getCurrentPage())) {
                pathStack.add(BOOK_DETAIL_DOUBLE);
            }

        }
    }

    public static void flushPath() {
        // A path of one page is not reported, but the stack is still cleared.
        if (pathStack.size() > 1) {
            StringBuilder pathValue = new StringBuilder();
            for (int i = 0; i < pathStack.size(); i++) {
                if (i == pathStack.size() - 1) {
                    pathValue.append((String) pathStack.get(i));
                } else {
                    pathValue.append((String) pathStack.get(i));
                    pathValue.append("_");
                }
            }
            ALog.log("upLog:" + pathValue.toString());
            HashMap map = new HashMap();
            map.put("path", pathValue.toString());
            StatisticsManager.getInstance().trackEvent("user_path", map, "");
        }
        pathStack.clear();
    }


    public static boolean hasDoubleBookDetail() {
        return pathStack.contains(BOOK_DETAIL_DOUBLE);
    }

    public static boolean isBookDetailOnTop(String pageName) {
        if (!TextUtils.isEmpty(pageName)) {
            if (!"BookDetailActivity".equals(pageName)) {
                return false;
            }
            int stackSize = pathStack.size();
            if (stackSize > 0) {
                return pageName
                        .equals(pathStack.get(stackSize - 1));
            }
        }
        return false;
    }

    //首次是否是插入的主界面
    public static boolean isFirstPageMain() {
        boolean result = false;
        if (!ListUtils.isEmpty(pathStack)) {
            result = isMainPage((String) pathStack.get(0));
        }
        return result;
    }

}
