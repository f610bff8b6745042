package app.epub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import com.tormedex.reader.model.AkDocInfo;
import com.tormedex.reader.widget.DzReaderLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.model3.TextBlock;
import reader.DefaultReaderListener;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EpubParserTest {

    static void put(ZipOutputStream zip, String name, String text) throws Exception {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(text.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }

    static String chapter(String title, String body) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><html><head><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1><p>" + body + "</p></body></html>";
    }

    @Test
    public void parsesEpubAndOpensItsFirstChapter() throws Exception {
        File dir = new File(System.getProperty("java.io.tmpdir"), "epubtest" + System.nanoTime());
        dir.mkdirs();
        File epub = new File(dir, "book.epub");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(epub))) {
            // mimetype is written first, as EPUB expects; container.xml points to content.opf,
            // whose spine sets the chapter order c1 then c2.
            put(zip, "mimetype", "application/epub+zip");
            put(zip, "META-INF/container.xml", "<?xml version=\"1.0\"?><container><rootfiles>"
                    + "<rootfile full-path=\"OEBPS/content.opf\" media-type=\"application/oebps-package+xml\"/></rootfiles></container>");
            put(zip, "OEBPS/content.opf", "<?xml version=\"1.0\"?><package><metadata><dc:title>Sea Tales</dc:title></metadata>"
                    + "<manifest><item id=\"ncx\" href=\"toc.ncx\" media-type=\"application/x-dtbncx+xml\"/>"
                    + "<item id=\"c1\" href=\"c1.xhtml\" media-type=\"application/xhtml+xml\"/>"
                    + "<item id=\"c2\" href=\"c2.xhtml\" media-type=\"application/xhtml+xml\"/></manifest>"
                    + "<spine toc=\"ncx\"><itemref idref=\"c1\"/><itemref idref=\"c2\"/></spine></package>");
            put(zip, "OEBPS/toc.ncx", "<?xml version=\"1.0\"?><ncx><navMap>"
                    + "<navPoint id=\"n1\"><navLabel><text>The Harbour</text></navLabel><content src=\"c1.xhtml\"/></navPoint>"
                    + "<navPoint id=\"n2\"><navLabel><text>The Storm</text></navLabel><content src=\"c2.xhtml\"/></navPoint>"
                    + "</navMap></ncx>");
            put(zip, "OEBPS/c1.xhtml", chapter("The Harbour", "Boats rocked quietly beside the pier."));
            put(zip, "OEBPS/c2.xhtml", chapter("The Storm", "Waves rose over the wall."));
        }

        TextBlock book = EpubParser.parseBook(epub.getAbsolutePath(), dir.getAbsolutePath() + "/");
        // The title comes from dc:title, and the chapter keys from the toc's navLabel texts in
        // spine order.
        assertEquals("Sea Tales", book.blockKey);
        assertEquals(2, book.elements.size());
        assertEquals("The Harbour", book.elements.get(0).key);
        assertEquals("The Storm", book.elements.get(1).key);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final int[] opened = {-1};
        DzReaderLayout reader = new DzReaderLayout(activity, null);
        reader.setReaderListener(new DefaultReaderListener() {
            @Override
            public void onOpenBook(int position, int total, boolean flag, int type) {
                opened[0] = total;
            }
        });
        FrameLayout root = new FrameLayout(activity);
        // The reader needs a size before it can lay out a page, so it gets 480 × 800 in its layout
        // params and again in measure and layout.
        root.addView(reader, new FrameLayout.LayoutParams(480, 800));
        activity.setContentView(root);
        reader.measure(480, 800);
        reader.layout(0, 0, 480, 800);
        AkDocInfo doc = new AkDocInfo();
        doc.docPath = book.elements.get(0).filePath;
        doc.bookId = "epub1";
        doc.chapterId = book.elements.get(0).key;
        reader.loadDocument(doc);
        // onOpenBook arrives asynchronously; this polls up to 200 × 50 ms and idles the main
        // looper so that posted calls can run.
        for (int i = 0; i < 200 && opened[0] < 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // The document is one chapter file, so the total reported is 1.
        assertEquals(1, opened[0]);
        String page = reader.getDocument().md5;
        // The first page must hold both the chapter's title and its paragraph.
        assertTrue(page, page.contains("The Harbour") && page.contains("Boats rocked quietly beside the pier."));
    }
}
