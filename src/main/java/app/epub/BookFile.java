/*
 * Holds a File together with offset, length, position and status fields; the constructor sets
 * charset to "GBK" and status to 0, and both path getters delegate to the wrapped File.
 */
package app.epub;

import java.io.File;

public class BookFile {
    public long endOffset;
    public long fileLength;
    public long position;
    public File file;
    public String charset;
    public int status;

    public BookFile(File file) {
        this.file = file;
        this.charset = "GBK";
        this.status = 0;
    }

    public String getAbsolutePath() {
        return this.file.getAbsolutePath();
    }

    public String getParentPath() {
        return this.file.getParent();
    }

    public File getFile() {
        return this.file;
    }
}
