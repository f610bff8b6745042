/*
 * Queues comic chapters for download and fetches each chapter's missing pictures into per-book,
 * per-chapter folders under the shelf directory. Chapters wait in the static downloadingMap in
 * insertion order. startNextDownload takes the first one, counts the pictures not yet on disk into
 * downCount and starts one download task per picture. Each picture's completion, pause or error
 * calls onCatalogFinished, which lowers downCount and, at zero, drops the chapter and starts the
 * next, so the chain runs until the map is empty. The ComicLoadListener objects in downloadQueue
 * are told of waiting, start, progress and pause. init must run before queueing, since it creates
 * both collections.
 */
package app.comic;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.util.BookDbHelper;
import app.util.FileUtils2;
import app.util.NetworkUtils;

import com.tormedex.database.bean.ComicCatalogInfo;
import com.tormedex.database.bean.ComicCatalogPic;
import com.tormedex.dialog.CustomDialogNew;
import com.tormedex.dialog.DialogCommonWithButton;
import com.melroro.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.image.AppGlobals;
import app.toast.ToastUtil;
import download.Downloader;
import download.DownloadListener;
import download.DownloadTask;

/**
 * Description: 漫画下载管理器
 */
public class ComicDownloadManager {

    /**
     * Application context used for database, network and toast calls; getInstance fills it from
     * the app globals if init has not set it.
     */
    public static Context context;

    /**
     * Set by the mobile-data dialog; once true, checkAndDownload queues chapters on mobile data
     * without asking again.
     */
    public boolean dataAllowed;
    /**
     * Set true when a picture download is started and set false only when the chapter map is found
     * empty; addCatalogs starts a new chain only while this is false.
     */
    public boolean downloading = false;

    /**
     * Holds the ComicLoadListener objects that every notification loop walks and casts.
     */
    public static LinkedList downloadQueue; // 存放下载监听
    /**
     * Maps catalogHash to ComicCatalogInfo for queued chapters; insertion order decides which
     * chapter startNextDownload takes first.
     */
    public static LinkedHashMap downloadingMap; // 存放待下载的漫画章节

    public static volatile ComicDownloadManager instance;

    /**
     * 获取Context
     *
     * @return Context
     */
    public static Context getContext() {
        return context;
    }

    public static void setDataAllowed(ComicDownloadManager downloadManager, boolean allowed) {
        downloadManager.dataAllowed = allowed;
    }

    public static void addCatalogsFor(ComicDownloadManager downloadManager, List list, boolean flag) {
        downloadManager.addCatalogs(list, flag);
    }

    /**
     * getInstance
     *
     * @return ComicDownloadManager
     */
    public static ComicDownloadManager getInstance() {
        // Lazy singleton with double-checked locking; because instance is volatile, a thread that
        // sees it non-null also sees the fully built object.
        if (context == null) {
            context = AppGlobals.getAppContext();
        }
        if (instance == null) {
            synchronized (ComicDownloadManager.class) {
                if (instance == null) {
                    instance = new ComicDownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * init
     *
     * @param context_ context_
     */
    public static void init(Context context_) {
        // Replaces both collections, so calling it again discards queued chapters and registered
        // listeners.
        context = context_;
        downloadingMap = new LinkedHashMap();
        downloadQueue = new LinkedList();
    }

    public static void finishCatalog(ComicDownloadManager instance, ComicCatalogInfo catalogInfo, boolean flag) {
        instance.onCatalogFinished(catalogInfo, flag);
    }

    public static String getPicPath(ComicCatalogPic pic) {
        return buildPicPath(pic);
    }

    public static LinkedList getDownloadQueue() {
        return downloadQueue;
    }

    /**
     * Builds shelf/files/comic_<bookId>/comic_<catalogId>/, creating the folders if missing, then
     * appends the text after the last slash of picUrl, so a URL ending in /12.jpg gives the file
     * 12.jpg. An empty picUrl, or one ending in a slash, returns an empty string, which callers
     * treat as no usable path.
     */
    public static String buildPicPath(ComicCatalogPic pic) {
        String shelfPath = FileUtils2.getShelfDirPath();
        String sourceFilePath = shelfPath + "files" + File.separator + "comic_" + pic.bookId + File.separator + "comic_" + pic.catalogId + File.separator;

        File file = new File(sourceFilePath);
        if (!file.exists()) {
            file.mkdirs();
        }

        String fileName = "";
        if (!TextUtils.isEmpty(pic.picUrl)) {
            int lastIndex = pic.picUrl.lastIndexOf("/");
            fileName = pic.picUrl.substring(lastIndex + 1, pic.picUrl.length());
        }
        if (!TextUtils.isEmpty(fileName)) {
            sourceFilePath = sourceFilePath + fileName;
        } else {
            sourceFilePath = "";
        }
        return sourceFilePath;
    }

    /**
     * Returns the pictures whose file at buildPicPath is not yet on disk; null or empty input
     * gives an empty list. Each buildPicPath call also creates the chapter folder.
     */
    public static ArrayList filterUndownloaded(ArrayList pics) {
        ArrayList list = new ArrayList();
        if (pics != null && pics.size() > 0) {
            Iterator iterator = pics.iterator();
            while (iterator.hasNext()) {
                ComicCatalogPic pic = (ComicCatalogPic) iterator.next();
                String path = buildPicPath(pic);
                File file = new File(path);
                if (!file.exists()) {
                    list.add(pic);
                }
            }
        }
        return list;
    }

    /**
     * 把已完成下载的章节从下载管理中移除
     */
    public void removeFinished() {
        // Keys of chapters marked for download with currentDownLoadStatus 1 are collected first
        // and removed after the loop, because removing from the map while iterating its entry set
        // would break the iterator.
        if (downloadingMap != null && downloadingMap.size() > 0) {
            List removeKeys = new ArrayList();
            for (Iterator iterator = (downloadingMap.entrySet()).iterator(); iterator.hasNext(); ) {
                Map.Entry entry = (Map.Entry) iterator.next();

                Integer key = (Integer) entry.getKey();
                ComicCatalogInfo value = (ComicCatalogInfo) entry.getValue();
                if (value != null && value.isMarkDownload() && value.currentDownLoadStatus == 1) {
                    removeKeys.add(key);
                }
            }
            if (removeKeys.size() > 0) {
                for (Iterator integerIterator = removeKeys.iterator(); integerIterator.hasNext(); ) {
                    int key = (Integer) integerIterator.next();
                    downloadingMap.remove(key);
                }
            }
        }
    }


    /**
     * Starts the oldest queued chapter. Each picture missing on disk gets a download task, and the
     * chapter advances through onCatalogFinished as those tasks end.
     */
    public final void startNextDownload() {
        if (downloadingMap == null || downloadingMap.size() <= 0) {
            downloading = false;
            return;
        }

        // The first key in insertion order, which is the chapter queued earliest and not yet
        // removed.
        final int chapterId = (Integer) ((Map.Entry) downloadingMap.entrySet().iterator().next()).getKey();
        //整章
        final ComicCatalogInfo catalogInfo = (ComicCatalogInfo) downloadingMap.get(chapterId);
        //整章图片
        ArrayList pics = BookDbHelper.getCatalogPics(context, catalogInfo);
        // If the database has no pictures, or the saved page count is above the picture count, the
        // chapter ends at once: listeners get a pause, and needClear moves straight to the next
        // chapter.
        if (pics == null || pics.size() <= 0 || (catalogInfo.downloadPage > pics.size())) {
            if (downloadQueue != null && downloadQueue.size() > 0) {
                Iterator iterator = downloadQueue.iterator();
                while (iterator.hasNext()) {
                    ComicLoadListener loadListener = (ComicLoadListener) iterator.next();
                    if (loadListener != null) {
                        loadListener.notifyLoadPause(catalogInfo);
                    }
                }
            }
            onCatalogFinished(catalogInfo, true);
            return;
        }
        //未下载图片
        ArrayList spics = filterUndownloaded(pics);
        // Counts the pages already on disk. For example, 20 pages with 5 missing gives
        // downloadPage 15 and downCount 5; each finished picture then raises downloadPage by one
        // and lowers downCount by one.
        catalogInfo.downloadPage = catalogInfo.pages - spics.size();
        catalogInfo.downCount = spics.size();
        //提示下载已开始
        if (downloadQueue != null && downloadQueue.size() > 0) {
            for (Iterator iterator = downloadQueue.iterator(); iterator.hasNext(); ) {
                ComicLoadListener loadListener = (ComicLoadListener) iterator.next();
                if (loadListener != null) {
                    loadListener.notifyStartLoad(catalogInfo);
                }
            }
        }
        // This only shows a toast; the download tasks below are still created when offline.
        if (!NetworkUtils.isNetworkConnected(context)) {
            ToastUtil.show(R.string.net_work_notuse);
        }
        //章节下载完成
        if (spics.size() == 0) {
            // All pictures already exist. onCatalogFinished then lowers downCount from 0 to -1,
            // which removes the chapter and either starts the next one or clears downloading.
            downloadingMap.remove(catalogInfo.catalogHash);
            onCatalogFinished(catalogInfo, false);
            return;
        }

        // Creates and starts one task per missing picture in this loop.
        for (int i = 0; i < spics.size(); i++) {
            ComicCatalogPic spic = (ComicCatalogPic) spics.get(i);
            String picPath = buildPicPath(spic);
            // Pictures with no usable file name are skipped and counted as finished at once.
            if (TextUtils.isEmpty(picPath)) {
                onCatalogFinished(catalogInfo, false);
                continue;
            }

            // Marks the chain as running before any task starts, so addCatalogs queues new
            // chapters instead of starting a second chain.
            downloading = true;
            // The tag carries the ComicCatalogPic back into the callbacks. The callbacks also
            // capture catalogInfo, so every task of this chapter updates the same object.
            Downloader.getInstance().create(spic.picUrl).setPath(picPath).prepare()
                    .setRetryTimes(3).setTag(spic)
                    .setListener(new DownloadListener() {
                        @Override
                        public void blockComplete(DownloadTask task) {
                            super.blockComplete(task);
                        }

                        @Override
                        public void completed(DownloadTask task) {
                            //单张图片下载结束
                            final ComicCatalogPic spic = (ComicCatalogPic) task.getTag();
                            if (spic != null) {
                                String filePath = getPicPath(spic);
                                if (!TextUtils.isEmpty(filePath)) {
                                    File file = new File(filePath);
                                    // Progress is counted only if the file really exists;
                                    // otherwise neither downloadPage nor downCount changes for
                                    // this picture.
                                    if (file.exists()) {
                                        catalogInfo.downloadPage += 1;
                                        // Saves the new page count to the database before
                                        // listeners are told.
                                        BookDbHelper.updateCatalog(getContext(), catalogInfo);
                                        if (getDownloadQueue() != null && getDownloadQueue().size() > 0) {
                                            for (Iterator iterator = getDownloadQueue().iterator(); iterator.hasNext(); ) {
                                                ComicLoadListener loadListener = (ComicLoadListener) iterator.next();
                                                if (loadListener != null) {
                                                    loadListener.notifyLoadProgress(catalogInfo);
                                                }
                                            }
                                        }

                                        // Counts this picture toward downCount; the last one to
                                        // finish ends the chapter.
                                        finishCatalog(ComicDownloadManager.this, catalogInfo, false);
                                    }
                                }
                            }

                        }

                        @Override
                        public void pending(DownloadTask task, int write, int total) {

                        }

                        // A paused picture is reported to listeners as a pause but still counted
                        // as finished, so the chapter and the queue keep advancing.
                        @Override
                        public void paused(DownloadTask task, int write, int total) {
                            if (getDownloadQueue() != null && getDownloadQueue().size() > 0) {
                                for (Iterator iterator = getDownloadQueue().iterator(); iterator.hasNext(); ) {
                                    ComicLoadListener loadListener = (ComicLoadListener) iterator.next();
                                    if (loadListener != null) {
                                        loadListener.notifyLoadPause(catalogInfo);
                                    }
                                }
                            }

                            finishCatalog(ComicDownloadManager.this, catalogInfo, false);
                        }

                        @Override
                        public void warn(DownloadTask task) {

                        }

                        // Errors are handled like pauses: listeners get a pause and the picture
                        // counts toward downCount.
                        @Override
                        public void error(DownloadTask task, Throwable e) {
                            if (getDownloadQueue() != null && getDownloadQueue().size() > 0) {
                                for (Iterator iterator = getDownloadQueue().iterator(); iterator.hasNext(); ) {
                                    ComicLoadListener loadListener = (ComicLoadListener) iterator.next();
                                    if (loadListener != null) {
                                        loadListener.notifyLoadPause(catalogInfo);
                                    }
                                }
                            }

                            finishCatalog(ComicDownloadManager.this, catalogInfo, false);
                        }

                        @Override
                        public void progress(DownloadTask task, int write, int total) {

                        }
                    })
                    .start();
        }
    }

    /**
     * 某一章节下载完成
     *
     * @param catalogInfo 章节
     * @param needClear   是否不计数直接开始下一章
     */
    public final void onCatalogFinished(ComicCatalogInfo catalogInfo, boolean needClear) {
        // The chapter stays queued until downCount reaches zero, which then starts the next
        // chapter.
        // needClear skips the per-picture count and moves straight to the next chapter.
        if (needClear) {
            downloadingMap.remove(catalogInfo.catalogHash);
            if (downloadingMap != null && downloadingMap.size() > 0) {
                startNextDownload();
            } else if (downloadingMap == null || downloadingMap.size() <= 0) {
                downloading = false;
            }
            return;
        }
        // Each call stands for one picture that has ended, whether it was downloaded, paused,
        // failed or skipped for lack of a path.
        catalogInfo.downCount -= 1;
        if (catalogInfo.downCount > 0) {
            return;
        }
        downloadingMap.remove(catalogInfo.catalogHash);
        if (catalogInfo.downCount <= 0 && downloadingMap != null && downloadingMap.size() > 0) {
            startNextDownload();
            return;
        } else if (downloadingMap == null || downloadingMap.size() <= 0) {
            downloading = false;
            return;
        }
    }

    /**
     * 添加到List中
     *
     * @param gccl gccl
     */
    public void addListener(ComicLoadListener gccl) {
        // Listeners added before init are dropped silently, since the list is still null then.
        if (downloadQueue != null) {
            downloadQueue.add(gccl);
        }
    }

    /**
     * 获取已存在图片的本地路径
     *
     * @param picInfo picInfo
     * @return String
     */
    public String getExistingPicPath(ComicCatalogPic picInfo) {
        // Uses the same folder layout as buildPicPath but creates no folders; returns null for a
        // null picture, an empty URL or a file not yet downloaded.
        if (picInfo == null || TextUtils.isEmpty(picInfo.picUrl)) {
            return null;
        }

        String shelfPath = FileUtils2.getShelfDirPath();
        String sourceFilePath = shelfPath + "files" + File.separator + "comic_" + picInfo.bookId + File.separator + "comic_" + picInfo.catalogId + File.separator;
        int lastIndex = picInfo.picUrl.lastIndexOf("/");
        String fileName = picInfo.picUrl.substring(lastIndex + 1, picInfo.picUrl.length());
        File file = new File(sourceFilePath + fileName);
        if (!file.exists()) {
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * 下载前检查
     *
     * @param topActivity topActivity
     * @param catalogs    catalogs
     */
    public void checkAndDownload(final Activity topActivity, final List catalogs) {
        // Any exception from the check, the dialog or queueing is discarded, and the caller sees
        // no error.
        try {
            // Asks before using mobile data unless it is already allowed; on other networks, or
            // once allowed, the chapters are queued at once.
            if (NetworkUtils.isMobileConnected(context) && !dataAllowed) {
                DialogCommonWithButton dialog = new DialogCommonWithButton(topActivity, 12);
                dialog.setCheckListener(new CustomDialogNew.CheckListener() {
                    @Override
                    public void clickCancel() {
                        // Cancel records the refusal, so the dialog appears again next time, and
                        // passes the chapters on without starting them: they are only saved and
                        // reported paused.
                        setDataAllowed(ComicDownloadManager.this, false);
                        addCatalogsFor(ComicDownloadManager.this, catalogs, false);
                    }

                    @Override
                    public void clickConfirm() {
                        // Confirm records consent, so later calls skip the dialog, and queues the
                        // chapters.
                        setDataAllowed(ComicDownloadManager.this, true);
                        addCatalogsFor(ComicDownloadManager.this, catalogs, true);
                    }
                });
                dialog.show();
            } else {
                addCatalogs(catalogs, true);
            }
        } catch (Exception e) {
        }
    }

    /**
     * With startSoon, saves each new chapter, tells listeners it is waiting and appends it to
     * downloadingMap, then starts the chain if none is running. Without it, chapters are saved and
     * reported paused but not queued.
     */
    public final void addCatalogs(List catalogs, boolean startSoon) {
        if (startSoon) {
            if (catalogs != null && catalogs.size() > 0) {
                ComicCatalogInfo catalog;
                for (Iterator iterator = catalogs.iterator(); iterator.hasNext(); ) {
                    catalog = (ComicCatalogInfo) iterator.next();
                    if (catalog != null) {
                        // A chapter with catalogHash -10 is skipped without being saved or queued.
                        if (catalog.catalogHash == -10) {
                            continue;
                        }
                        // Chapters already queued are skipped, so none is queued twice;
                        // downloadingMap must already exist from init.
                        if (downloadingMap.containsKey(catalog.catalogHash)) {
                            continue;
                        }
                        BookDbHelper.updateCatalog(context, catalog);
                        if (downloadQueue != null && downloadQueue.size() > 0) {
                            for (Iterator iterator1 = downloadQueue.iterator(); iterator1.hasNext(); ) {
                                ComicLoadListener loadListener = (ComicLoadListener) iterator1.next();
                                if (loadListener != null) {
                                    loadListener.notifyWait(catalog);
                                }
                            }
                        }
                        downloadingMap.put(catalog.catalogHash, catalog);
                    }
                }
            }
            // If a chain is already running, the new chapters are picked up as earlier ones
            // finish.
            if (!downloading) {
                startNextDownload();
                return;
            }
        } else if (catalogs != null && catalogs.size() > 0) {
            for (Iterator iterator = catalogs.iterator(); iterator.hasNext(); ) {
                ComicCatalogInfo catalog = (ComicCatalogInfo) iterator.next();

                if (catalog != null) {
                    BookDbHelper.updateCatalog(context, catalog);
                    if (downloadQueue != null && downloadQueue.size() > 0) {
                        for (Iterator iterator1 = downloadQueue.iterator(); iterator1.hasNext(); ) {
                            ComicLoadListener loadListener = (ComicLoadListener) iterator1.next();
                            if (loadListener != null) {
                                loadListener.notifyLoadPause(catalog);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 从list中移除
     *
     * @param gccl listener
     */
    public void removeListener(ComicLoadListener gccl) {
        // LinkedList.remove drops only the first matching entry, so a listener added twice stays
        // registered once.
        if (downloadQueue != null && downloadQueue.contains(gccl)) {
            downloadQueue.remove(gccl);
        }
    }

}
