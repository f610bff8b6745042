package app.chapter;

import java.io.File;

/**
 * All numeric fields start at -1, so a reader can tell "not yet known" from a real zero.
 */
public class DownloadFileInfo {
    public File file;
    public String url;
    public int status = -1;
    public long downloadedBytes = -1;
    public long totalBytes = -1;
    public boolean cancelled = false;
    public String tag = "";
    /** Set when the server answered the download with a failure, which errorResponse keeps. */
    public boolean hasError;
    public String errorResponse;
}
