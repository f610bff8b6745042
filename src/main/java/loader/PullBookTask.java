package loader;

import android.content.Context;
import android.text.TextUtils;

import app.book.api.BookApiClient;
import app.model2.BookRecord;
import app.payment.ChapterDownloader;
import app.util.AppPreferences;
import app.util.BookDbHelper;
import app.util2.JsonUtils2;

import com.tormedex.bean.BookDetailListBeanInfo;
import com.tormedex.bean.BookInfoResBeanInfo;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.event.EventBusUtils;
import com.tormedex.lib.utils.ALog;

import java.util.ArrayList;

/**
 * Puts the books that a new shelf starts with (the list of ids that the server sent as the shelf
 * book json) on the shelf, or, for a pull (deeplink, clipboard, referrer), the one book it names.
 * The caller waits for the pull at most the given time.
 */
public class PullBookTask implements Runnable {
    private final Context context;
    private final int personRead;
    private final long timeout;
    /** Every caller passes false; the pull doesn't read it. */
    private final boolean flag;
    private final BookRecord bookRecord;

    public PullBookTask(Context context, int personRead, long timeout, boolean flag) {
        // The application context keeps the task from holding an activity after the caller has
        // stopped waiting.
        this.context = context.getApplicationContext();
        this.personRead = personRead;
        this.timeout = timeout;
        this.flag = flag;
        this.bookRecord = null;
    }

    public PullBookTask(Context context, int personRead, BookRecord bookRecord) {
        this.context = context.getApplicationContext();
        this.personRead = personRead;
        // A timeout of 0 makes join wait until the pull has finished.
        this.timeout = 0;
        this.flag = false;
        this.bookRecord = bookRecord;
    }

    @Override
    public void run() {
        // The pull runs on its own thread, so the caller waits at most the timeout. After that the
        // thread keeps running and can still add books later.
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                pull();
            }
        }, "PullBookTask");
        worker.start();
        try {
            worker.join(timeout);
        } catch (InterruptedException e) {
            // Keeps the caller's interrupt flag set; the worker is not stopped.
            Thread.currentThread().interrupt();
        }
    }

    private void pull() {
        AppPreferences preferences = AppPreferences.initWithContext(context);
        ArrayList ids;
        // bookRecord only selects this branch. The id comes from the stored "dz.sp.clip.bookid",
        // and an empty one pulls nothing.
        if (bookRecord != null) {
            ids = new ArrayList();
            String bookId = preferences.getString("dz.sp.clip.bookid", "");
            if (!TextUtils.isEmpty(bookId)) {
                ids.add(bookId);
            }
        } else {
            // The stored shelf json is a list of book ids; a null or empty list ends the pull.
            ids = JsonUtils2.parseStringList(preferences.getShelfBookJson());
        }
        if (ids == null || ids.isEmpty()) {
            return;
        }
        try {
            BookDetailListBeanInfo details = BookApiClient.getInstance(context).fetchBookDetails(ids);
            // An empty reply saves nothing and sends no event.
            if (details == null || details.listBookDetailBean == null || details.listBookDetailBean.isEmpty()) {
                return;
            }
            for (BookInfoResBeanInfo.BookInfoResBean bean : details.listBookDetailBean) {
                if (bean == null || bean.getBookDetailInfoResBean() == null) {
                    continue;
                }
                // A book already stored is reused with its fields; a new one gets only its id and
                // the current time.
                BookInfo book = BookDbHelper.findBookById(context, bean.getBookDetailInfoResBean().getBookId());
                if (book == null) {
                    book = new BookInfo();
                    book.bookid = bean.getBookDetailInfoResBean().getBookId();
                    book.time = String.valueOf(System.currentTimeMillis());
                }
                book.isAddBook = 2;
                ChapterDownloader.saveBookWithChapters(context, bean.getBookChapterBeanList(), bean.getBookDetailInfoResBean(), false, book);
            }
            // Sent once, after the loop, even if every entry was skipped. It is not sent on an
            // early return or an exception.
            EventBusUtils.sendMessage(500004);
        } catch (Exception e) {
            // Books saved before the failure stay on the shelf.
            ALog.printStackTrace(e);
        }
    }
}
