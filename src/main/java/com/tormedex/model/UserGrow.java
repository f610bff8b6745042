package com.tormedex.model;

import android.content.Context;

import com.tormedex.lib.utils.ALog;

import app.async.AsyncExecutor;
import app.book.api.BookApiClient;

/**
 * The reader's growth: an action that earns growth (a book added to the shelf is "3", a search
 * "4") is sent to the server as its growth command (198); the reading clock runs from entry or
 * resume to pause or exit, and the time read is logged at exit.
 */
public class UserGrow {

    public enum EnumUserGrowAction {
        ENTRY, EXIT, PAUSE, RESUME
    }

    /** Longest time a chapter's reading counts for, in milliseconds; 0 sets no limit. */
    private static long readTimeLimit;
    private static long startTime;
    private static long readTime;

    public static long getReadTimeLimit() {
        return readTimeLimit;
    }

    /** The reading time counted since the last entry. */
    private static long getReadTime() {
        // startTime of 0 means the clock is stopped. While it runs, the time since the last start
        // is added to what was already counted. For example, with 30000 ms counted and a start
        // 5000 ms ago, this gives 35000 ms.
        return readTime + (startTime > 0 ? System.currentTimeMillis() - startTime : 0);
    }

    /** Sends the growth action to the server in the background. */
    public static void record(Context context, final String type) {
        // The application context is kept instead of the caller's, so the background task holds no
        // activity alive.
        final Context app = context.getApplicationContext();
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    BookApiClient.getNetApi(BookApiClient.getInstance(app)).fetchExpandInfo(type, "", null);
                } catch (Exception e) {
                    ALog.printStackTrace(e);
                }
            }
        });
    }

    public static void I(Context context, String type) {
        record(context, type);
    }

    public static void addGrowth(Context context, String type) {
        record(context, type);
    }

    /** Runs the reading clock: entry starts it anew, resume goes on, pause and exit stop it. */
    public static void record(EnumUserGrowAction action, String bookId) {
        long now = System.currentTimeMillis();
        switch (action) {
            case ENTRY:
                readTime = 0;
                startTime = now;
                break;
            case RESUME:
                startTime = now;
                break;
            default:
                // Pause and exit add the running time to readTime and stop the clock. A second
                // pause adds nothing, because startTime is then 0.
                readTime = getReadTime();
                startTime = 0;
                if (action == EnumUserGrowAction.EXIT) {
                    ALog.d("read " + bookId + " for " + readTime + " ms");
                }
                break;
        }
    }

    public static void onAction(EnumUserGrowAction action, String bookId) {
        record(action, bookId);
    }
}
