package app.epub;

import java.io.File;

public class BookFile {
    public long start;
    public long end;
    public long size;
    public File file;
    public String charset;
    public int version;

    public BookFile(File file) {
        this.file = file;
        // GBK is the starting charset until a caller changes it.
        this.charset = "GBK";
        this.version = 0;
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
