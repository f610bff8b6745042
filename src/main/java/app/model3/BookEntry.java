/*
 * Holds one book's descriptive strings; the constructor sets name, path and url, leaving author,
 * cover, category and summary null until assigned.
 */
package app.model3;

public class BookEntry {
    public String author;
    public String cover;
    public String category;
    public String name;
    public String path;
    public String summary;
    public String url;

    public BookEntry(String name, String path, String url) {
        this.name = name;
        this.path = path;
        this.url = url;
    }
}
