package app.chapter;

import android.content.Context;

/**
 * Brings a book's detail and catalog on the device up to date with the server.
 */
public class BookSyncTask implements Runnable {
    private final Context context;
    private final String bookId;

    public BookSyncTask(Context context, String bookId) {
        this.context = context;
        this.bookId = bookId;
    }

    @Override
    public void run() {
        AppServices.getInstance().loadBook(context, bookId, true);
    }
}
