package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BookDbHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void emptyShelf() {
        // the store outlives a test: the books an earlier app start put on the shelf go
        for (BookInfo left : BookDbHelper.getAllBooks(context)) {
            BookDbHelper.clearBook(context, left.bookid);
        }
    }

    @After
    public void clearStore() {
        // The shelf test leaves b2, and the catalog check leaves b3's chapters; both go so the
        // next test finds an empty store.
        BookDbHelper.deleteBook(context, BookDbHelper.findBookById(context, "b2"));
        BookDbHelper.deleteCatelogs(context, "b3");
    }

    /**
     * The time is stored as the text of a long and orders the shelf, newest first.
     */
    private static BookInfo book(String id, String name, long time) {
        BookInfo book = new BookInfo();
        book.bookid = id;
        book.bookname = name;
        book.time = String.valueOf(time);
        book.isAddBook = 2;
        book.currentCatelogId = "c1";
        return book;
    }

    @Test
    public void shelfKeepsBooksAndChapters() {
        BookDbHelper.insertBook(context, book("b1", "First", 100));
        BookDbHelper.insertBook(context, book("b2", "Second", 200));
        BookDbHelper.insertCatelogs(context, Arrays.asList(new CatelogInfo("b1", "c1"), new CatelogInfo("b1", "c2"),
            new CatelogInfo("b1", "c3")));

        List<BookInfo> shelf = BookDbHelper.getShelfBooks(context);
        // b2 (time 200) comes before b1 (time 100).
        assertEquals(Arrays.asList("b2", "b1"), Arrays.asList(shelf.get(0).bookid, shelf.get(1).bookid));

        // A bean with only some values set changes only those.
        BookInfo update = new BookInfo();
        update.bookid = "b1";
        update.marketingType = -1;
        BookDbHelper.saveBook(context, update);
        BookInfo stored = BookDbHelper.findBookById(context, "b1");
        assertEquals("First", stored.bookname);
        assertEquals(-1, stored.marketingType);
        assertEquals(2, stored.isAddBook);

        assertEquals("c3", BookDbHelper.getNextChapter(context, "b1", "c2").catelogid);
        assertEquals("c1", BookDbHelper.getPrevChapter(context, "b1", "c2").catelogid);
        assertNull(BookDbHelper.getNextChapter(context, "b1", "c3"));
        // Chapter numbers count from 1 in the book's order, so c2 is 2.
        assertEquals(2, BookDbHelper.getChapterNumber(context, "b1", "c2"));
        // Counting from c2, at most 5: only c2 and c3 remain.
        assertEquals(2, BookDbHelper.queryCatelogs(context, new CatelogInfo("b1", "c2"), 5).size());

        CatelogInfo downloaded = new CatelogInfo("b1", "c2");
        // isdownload "0" marks a chapter as downloaded, "1" as still to fetch.
        downloaded.isdownload = "0";
        BookDbHelper.updateCatelog(context, downloaded);
        // c2 is now downloaded, so the next one still to fetch after c1 is c3.
        assertEquals("c3", BookDbHelper.getNextUndownloadedChapter(context, new CatelogInfo("b1", "c1")).catelogid);
        // The last read chapter is the book's currentCatelogId, c1.
        assertEquals("c1", BookDbHelper.getLastReadCatalogs(context).get("b1").catelogid);

        List<BookInfo> removed = Arrays.asList(stored);
        // The records go before the books, which leaves only b2.
        BookDbHelper.deleteBookRecords(context, removed);
        BookDbHelper.deleteBooks(context, removed);
        assertNull(BookDbHelper.findBookById(context, "b1"));
        assertNull(BookDbHelper.getCatelogInfo(context, "b1", "c1"));
        assertEquals(1, BookDbHelper.getAllBooks(context).size());
    }

    @Test
    public void catalogCheckRefetchesChaptersWhoseFilesAreGone() throws Exception {
        java.io.File kept = java.io.File.createTempFile("chapter", ".txt");
        java.nio.file.Files.write(kept.toPath(), "text".getBytes("UTF-8"));
        CatelogInfo present = new CatelogInfo("b3", "c1");
        present.isdownload = "0";
        present.path = kept.getPath();
        CatelogInfo lost = new CatelogInfo("b3", "c2");
        lost.isdownload = "0";
        // The same path plus ".gone" names a file that doesn't exist.
        lost.path = kept.getPath() + ".gone";
        BookDbHelper.insertCatelogs(context, Arrays.asList(present, lost));

        // Chapters marked downloaded whose file is missing are set back to "1"; those with their
        // file stay "0".
        BookDbHelper.checkCatelog(context);

        assertEquals("0", BookDbHelper.getCatelogInfo(context, "b3", "c1").isdownload);
        assertEquals("1", BookDbHelper.getCatelogInfo(context, "b3", "c2").isdownload);
    }
}
