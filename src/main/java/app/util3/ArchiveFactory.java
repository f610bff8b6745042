/*
 * Opens a book by passing both paths to EpubParser.parseBook.
 */
package app.util3;

import app.epub.EpubParser;
import app.model3.TextBlock;

public abstract class ArchiveFactory {
    public static TextBlock open(String zipPath, String path) {
        return EpubParser.parseBook(zipPath, path);
    }
}
