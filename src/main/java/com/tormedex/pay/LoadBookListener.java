package com.tormedex.pay;

import com.torsario.netbean.PackBookOrder;

/**
 * Told how an order of a book (or a pack of books) ended.
 */
public interface LoadBookListener {

    /**
     * Called when the order did not go through; message says why.
     */
    void fail(String infoId, String message);

    void success(String type, String bookId, PackBookOrder packBook);
}
