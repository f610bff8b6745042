package app.payment;

import android.content.Context;

import app.chapter.AppServices;

/**
 * Brings a book's detail and catalog on the device up to date with the server.
 */
public class BookDownloadTask implements Runnable {
    private final Context context;
    private final String bookId;

    public BookDownloadTask(Context context, String bookId) {
        this.context = context;
        this.bookId = bookId;
    }

    @Override
    public void run() {
        // Runs on DownloadHelper's single worker thread; this call blocks while the book is
        // fetched.
        AppServices.getInstance().loadBook(context, bookId, true);
    }
}
