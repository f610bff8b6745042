/*
 * Bundles the data for one book request: the BookInfo, its origin, a statistics token created at
 * construction, and mutable flags, with mode defaulting to "3".
 */
package app.payment;

import app.tracking.StatisticsManager;

import com.tormedex.database.bean.BookInfo;

public class BookRequestParams {
    public BookInfo bookInfo;
    public String origin;
    public String token;
    public boolean flag;
    public boolean done = false;
    public String mode = "3";
    public String tag;
    public String state;

    public BookRequestParams(String origin, BookInfo bookInfo) {
        this.origin = origin;
        this.bookInfo = bookInfo;

        this.token = StatisticsManager.createToken();
    }
}
