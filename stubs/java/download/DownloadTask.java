// Stand-in for the FileDownloader library's task: one URL written to one file, retried on
// failure, the file appearing only once it is complete.
package download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public class DownloadTask {
    private final Downloader downloader;
    private final String url;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String path;
    private int retryTimes;
    private Object tag;
    private DownloadListener listener;

    DownloadTask(Downloader downloader, String url) {
        this.downloader = downloader;
        this.url = url;
    }

    public DownloadTask setPath(String path) {
        this.path = path;
        return this;
    }

    public DownloadTask prepare() {
        return this;
    }

    public DownloadTask setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
        return this;
    }

    public DownloadTask setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public Object getTag() {
        return tag;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    public DownloadTask setListener(DownloadListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Only progress, blockComplete, completed and error are ever called here; pending, paused and
     * warn never are, unlike FileDownloader.
     */
    public void start() {
        downloader.workers.execute(new Runnable() {
            @Override
            public void run() {
                Throwable failure = null;
                // Each retry downloads from the first byte again, where FileDownloader resumes
                // from what was already written.
                for (int attempt = 0; attempt <= retryTimes; attempt++) {
                    try {
                        download();
                        listener.blockComplete(DownloadTask.this);
                        post(new Runnable() {
                            @Override
                            public void run() {
                                listener.completed(DownloadTask.this);
                            }
                        });
                        return;
                    } catch (Exception e) {
                        failure = e;
                    }
                }
                final Throwable error = failure;
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.error(DownloadTask.this, error);
                    }
                });
            }
        });
    }

    private void download() throws Exception {
        HttpURLConnection connection = downloader.connectionCreator.open(url);
        try {
            if (connection.getResponseCode() / 100 != 2) {
                throw new java.io.IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            final int total = connection.getContentLength();
            File file = new File(path);
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            File temp = new File(path + ".tmp");
            int soFar = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                    soFar += read;
                    final int written = soFar;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.progress(DownloadTask.this, written, total);
                        }
                    });
                }
            }
            if (!temp.renameTo(file)) {
                throw new java.io.IOException("can't move " + temp + " to " + file);
            }
        } finally {
            connection.disconnect();
        }
    }

    private void post(Runnable runnable) {
        main.post(runnable);
    }
}
