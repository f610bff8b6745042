// Stand-in for the FileDownloader library, which the registries don't serve: it downloads each
// task's URL into its file on a small worker pool.
package download;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Downloader {
    private static final Downloader INSTANCE = new Downloader();

    final ExecutorService workers = Executors.newFixedThreadPool(3);

    public static Downloader getInstance() {
        return INSTANCE;
    }

    public DownloadTask create(String url) {
        return new DownloadTask(this, url);
    }
}
