// Stand-in for the FileDownloader library's listener: blockComplete runs on the worker once the
// file is written, every other callback on the main thread.
package download;

public abstract class DownloadListener {

    public void blockComplete(DownloadTask task) {
    }

    public abstract void completed(DownloadTask task);

    public abstract void pending(DownloadTask task, int soFarBytes, int totalBytes);

    public abstract void paused(DownloadTask task, int soFarBytes, int totalBytes);

    public abstract void warn(DownloadTask task);

    public abstract void error(DownloadTask task, Throwable e);

    public abstract void progress(DownloadTask task, int soFarBytes, int totalBytes);
}
