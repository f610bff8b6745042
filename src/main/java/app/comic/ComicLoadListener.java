/*
 * Callbacks ComicDownloadManager sends to every registered listener as chapters are queued,
 * started, paused or advance.
 */
package app.comic;

import com.tormedex.database.bean.ComicCatalogInfo;

public interface ComicLoadListener {

    void notifyStartLoad(ComicCatalogInfo catalogInfo);

    void notifyWait(ComicCatalogInfo catalogInfo);

    void notifyLoadPause(ComicCatalogInfo catalogInfo);

    void notifyLoadProgress(ComicCatalogInfo catalogInfo);
}
