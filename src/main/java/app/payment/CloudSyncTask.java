package app.payment;

import android.app.Activity;

import com.tormedex.bean.LoginStatuCloudSysnBookBeanInfo;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.lib.utils.ALog;

import app.chapter.AppServices;
import app.chapter.ComicLoadResult;
import app.util.BookDbHelper;

/**
 * Puts the books of the user's cloud shelf onto this device's shelf: each one not there yet is
 * fetched with its catalog and marked as on the shelf. The listener hears of it on the UI thread.
 */
public class CloudSyncTask implements Runnable {

    public interface SyncListener {
        void onStart();

        void onFail(String message);

        void onSuccess();
    }

    public Activity activity;
    public LoginStatuCloudSysnBookBeanInfo beanInfo;
    public SyncListener listener;

    public CloudSyncTask(Activity activity, LoginStatuCloudSysnBookBeanInfo beanInfo, SyncListener listener) {
        this.activity = activity;
        this.beanInfo = beanInfo;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Posted first, so the UI hears of the start before any outcome.
        post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
            }
        });
        try {
            if (beanInfo.bookList != null) {
                for (String bookId : beanInfo.bookList) {
                    BookInfo book = BookDbHelper.findBookById(activity, bookId);
                    // Books already on the shelf are skipped, so a rerun fetches only what is
                    // missing.
                    if (book != null && book.isAddBook == 2) {
                        continue;
                    }
                    ComicLoadResult result = AppServices.getInstance().loadBook(activity, bookId, false);
                    // Read again, because loadBook writes the row and the copy found above may be
                    // null or stale.
                    book = BookDbHelper.findBookById(activity, bookId);
                    if (!result.isSuccess() || book == null) {
                        fail(result.getErrorMessage(activity));
                        // The first failure ends the sync. Books done before it stay on the shelf,
                        // and onSuccess is not called.
                        return;
                    }
                    book.isAddBook = 2;
                    BookDbHelper.updateBook(activity, book);
                }
            }
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess();
                }
            });
        } catch (Exception e) {
            ALog.printStackTrace(e);
            fail(e.getMessage());
        }
    }

    private void fail(final String message) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onFail(message);
            }
        });
    }

    private void post(Runnable runnable) {
        // Every listener call runs on the UI thread; from a worker thread they arrive in the order
        // posted.
        activity.runOnUiThread(runnable);
    }
}
