package app.payment;

import android.content.Context;

import app.util.BookDbHelper;

import com.tormedex.database.bean.CatelogInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs one catalog download (BookDownloadTask) per open book, and stops them when the reader
 * closes.
 */
public class DownloadHelper {
    /**
     * A single worker thread, so downloads run one after another and later ones wait in the queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    /**
     * Guarded by the class lock. Finished entries stay until they are replaced or stopped.
     */
    private static final Map<String, Future<?>> RUNNING = new HashMap<>();

    /** Starts the book's download unless one for it still runs. */
    public static synchronized void checkDownload(Context context, String bookId) {
        Future<?> running = RUNNING.get(bookId);
        if (running != null && !running.isDone()) {
            return;
        }
        // The application context, so a queued task holds no activity.
        RUNNING.put(bookId, EXECUTOR.submit(new BookDownloadTask(context.getApplicationContext(), bookId)));
    }

    /**
     * Stops the book's download, or every download for null, and sets the chapters left
     * downloading back to not downloaded.
     */
    public static void stopDownload(Context context, String bookId) {
        ArrayList<String> stopped = new ArrayList<>();
        synchronized (DownloadHelper.class) {
            // Loops over a copy of the keys, since entries are removed inside the loop.
            for (String id : new ArrayList<>(RUNNING.keySet())) {
                if (bookId == null || bookId.equals(id)) {
                    // cancel(true) also interrupts a download already running; a queued one never
                    // starts.
                    RUNNING.remove(id).cancel(true);
                    stopped.add(id);
                }
            }
        }
        // The store writes happen outside the lock, so checkDownload is not held up by them.
        for (String id : stopped) {
            for (CatelogInfo chapter : BookDbHelper.getDownloadingChapters(context, id)) {
                CatelogInfo update = new CatelogInfo(chapter.bookid, chapter.catelogid);
                update.isdownload = "1";
                BookDbHelper.updateChapter(context, update);
            }
        }
    }
}
