package com.tormedex.event.type;

import com.tormedex.database.bean.BookNote;

/**
 * Tells the open reader that a note changed: type 1 added, 2 removed, 3 the chapter's notes are
 * to be drawn again.
 */
public class BookNoteEvent {
    /**
     * One of 1, 2 or 3 as listed above; nothing here checks the value.
     */
    public int type;
    public BookNote bookNote;

    public BookNoteEvent(int type, BookNote bookNote) {
        this.type = type;
        this.bookNote = bookNote;
    }
}
