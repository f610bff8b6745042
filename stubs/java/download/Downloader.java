// Stand-in for the FileDownloader library, which the registries don't serve: it downloads each
// task's URL into its file on a small worker pool.
package download;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Downloader {
    private static final Downloader INSTANCE = new Downloader();

    final ExecutorService workers = Executors.newFixedThreadPool(3);
    UrlConnection.Creator connectionCreator = new UrlConnection.Creator(new UrlConnection.Configuration());

    /** Starts the settings that {@link Setup#commit()} puts in force for later downloads. */
    public static Setup setup(android.content.Context context) {
        // The context is not used.
        return new Setup();
    }

    public static class Setup {
        private UrlConnection.Creator creator;

        public Setup connectionCreator(UrlConnection.Creator creator) {
            this.creator = creator;
            return this;
        }

        public void commit() {
            if (creator != null) {
                INSTANCE.connectionCreator = creator;
            }
        }
    }

    public static Downloader getInstance() {
        return INSTANCE;
    }

    public DownloadTask create(String url) {
        return new DownloadTask(this, url);
    }
}
