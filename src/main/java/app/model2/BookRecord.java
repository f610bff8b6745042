/*
 * Plain mutable holder for a book's descriptive details, reading state and download fields, with
 * no behavior of its own; every field stays null, zero or false until a caller sets it.
 */
package app.model2;

public class BookRecord {
    public String  bookCover;
    public String  bookPath;
    public String  bookType;
    public long    lastReadPos;
    public String  shelfGroup;
    public String  bookVersion;
    public String  bookAuthor;
    public String  bookDesc;
    public long    fileSize;
    public boolean isVip;
    public String  chapterTitle;
    public String  bookSeriesName;
    public String  downloadUrl;
    public String  bookName;
    /**
     * Progress is kept as text, apart from the numeric lastReadPos, and nothing here keeps the two
     * in step.
     */
    public String  readingProgress;
    public String  bookLanguage;
    public String  bookIsbn;
    public String  bookTag;
    public String  bookSource;
    public String  bookKey;
    public String  bookUrl;
    public String  bookFormat;
    public String  bookPublisher;
    public String  bookCategory;
    public String  bookStatus;
    public String  paramType;
    public String  pullSource;
}
