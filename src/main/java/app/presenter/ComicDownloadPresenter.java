/*
 * Presents a comic's chapter catalog for batch download and turns the user's choices into download
 * jobs. loadDownloadedCatalogs reads the catalog from the database off the main thread, stores it
 * in comicCatalogs and derives the tab list. getTagAt and getChaptersByTag read that tab list and
 * catalog, so they depend on that load having finished. startDownloadAll resumes chapters that are
 * marked but incomplete, while downloadSelected sends chapters through ComicPreloadManager before
 * the result goes to ComicDownloadManager. Work runs on the io scheduler with results on the main
 * thread, and the subscriptions kept under a key are released by destroy.
 */
package app.presenter;

import android.app.Activity;

import com.tormedex.activity.comic.ComicTagBean;
import com.tormedex.database.bean.ComicCatalogInfo;
import com.tormedex.lib.utils.ALog;
import com.melroro.R;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import app.chapter.ComicLoadResult;
import app.chapter.ComicPreloadManager;
import app.comic.ComicDownloadManager;
import app.payment.BookRequestParams;
import app.presenter.view.BatchOrderView;
import app.rx.RequestManager;
import app.util.BookDbHelper;
import app.util.NetworkUtils;

public class ComicDownloadPresenter {
    /**
     * Holds subscriptions under string keys; destroy calls disposeAll on it.
     */
    private final RequestManager compositeDisposable;
    /**
     * Tabs built by createTagList once the catalog has loaded, then read by getTagAt.
     */
    private List comicTags;
    /**
     * Chapter catalog from the database, written on an io thread by loadDownloadedCatalogs and
     * read by the tab and download methods.
     */
    private ArrayList comicCatalogs;
    private BatchOrderView view;

    public ComicDownloadPresenter(BatchOrderView view) {
        this.compositeDisposable = new RequestManager();
        this.view = view;
    }

    /**
     * 构建章节Tab，每20章一组
     */
    private List createTagList() {
        List<ComicTagBean> tagList = new ArrayList<>();
        // Tab 0 stands for the whole catalog and is selected by default; it is returned even when
        // the catalog is empty.
        ComicTagBean defaultBean = new ComicTagBean(0, 20, "全部", true);
        tagList.add(defaultBean);
        if (comicCatalogs == null || comicCatalogs.size() <= 0) {
            return tagList;
        }

        // Ceiling division into groups of 20: 45 chapters give 45/20 = 2 full groups plus one for
        // the remainder, so 3 tabs.
        int pageCount = comicCatalogs.size() % 20 == 0 ? (comicCatalogs.size() / 20) : (comicCatalogs.size() / 20 + 1);

        for (int i = 1; i <= pageCount; i++) {
            // Labels are 1-based: with 45 chapters, tab 3 runs from 41 to 60, clipped to 45, so
            // dis = 5 and the name is 41-45.
            int start = (i - 1) * 20 + 1;
            int end = (i * 20);
            if (end > comicCatalogs.size()) {
                end = comicCatalogs.size();
            }
            int dis = end - start + 1;
            String name = start + "-" + end;
            ComicTagBean bean = new ComicTagBean(i, dis, name, false);
            tagList.add(bean);
        }
        return tagList;
    }

    /**
     * 继续下载已标记但未下载完成的章节
     */
    public void startDownloadAll() {
        // Without a connection the user gets a message and nothing is scanned or queued.
        if (!NetworkUtils.isNetworkConnected(view.getContext())) {
            view.showMessage(R.string.net_work_notuse);
            return;
        }
        Disposable disposable =
                Observable.create(new ObservableOnSubscribe<List<ComicCatalogInfo>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<ComicCatalogInfo>> emitter) {
                        // Runs on an io thread and reads the catalog field set by
                        // loadDownloadedCatalogs; a null or empty catalog emits an empty list.
                        List<ComicCatalogInfo> cataList = getCatalogList();
                        List<ComicCatalogInfo> result = new ArrayList<>();
                        if (cataList != null && cataList.size() > 0) {
                            for (ComicCatalogInfo chapter : cataList) {
                                ArrayList pics = BookDbHelper.findComicPics(view.getContext(), chapter);
                                if (pics != null && pics.size() > 0) {
                                    // A chapter qualifies only if it has stored pictures, the
                                    // filtered picture list is non-empty, it is marked for
                                    // download and its rate is not 100.
                                    ArrayList downloadedPics = ComicDownloadManager.filterUndownloaded(pics);
                                    if (downloadedPics != null && downloadedPics.size() > 0) {
                                        if (chapter != null && chapter.isMarkDownload() && chapter.getDownloadRate() != 100) {
                                            result.add(chapter);
                                            continue;
                                        }
                                    }
                                }
                            }
                        }
                        emitter.onNext(result);
                        emitter.onComplete();
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<List<ComicCatalogInfo>>() {
                            @Override
                            public void onStart() {
                                // Dialog type 2 covers the scan and is closed again by onError or
                                // onComplete.
                                view.showDialogByType(2);
                            }

                            @Override
                            public void onNext(List<ComicCatalogInfo> list) {
                                if (null != list && list.size() > 0) {
                                    //需要下载
                                    ComicDownloadManager.getInstance().checkAndDownload(view.getHostActivity(), list);
                                } else {
                                    // An empty result means no chapter is waiting to resume.
                                    view.showMessage("没有可供开始下载的章节");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                view.dissMissDialog();
                            }

                            @Override
                            public void onComplete() {
                                view.dissMissDialog();
                            }
                        });
        // Stored under a fixed key so destroy can cancel a scan that is still running.
        compositeDisposable.add("startDownload", disposable);
    }

    public void destroy() {
        compositeDisposable.disposeAll();
    }

    /**
     * 将章节加入下载列表
     *
     * @param catelogInfoList 章节集合
     */
    private void downloadChapters(final List catelogInfoList) {
        // Chapters are submitted through ComicPreloadManager on an io thread, and the returned
        // ComicLoadResult drives the UI on the main thread.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) {
                String bookId = view.getBookId();
                // Request type 4 with no book; state records the hosting activity's class name and
                // tag takes the order source from the view.
                BookRequestParams params = new BookRequestParams("4", null);
                // view.getContext() must be an Activity here, or the cast throws inside subscribe
                // and onError reports the failure.
                Activity activity = (Activity) view.getContext();
                params.state = activity.getClass().getSimpleName();
                params.tag = view.getOrderFrom();

                Object result = ComicPreloadManager.getInstance().downloadChapters((Activity) view.getContext(), bookId, catelogInfoList, params);
                emitter.onNext(result);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<Object>() {
            @Override
            public void onStart() {
                view.showDialogByType(2);
            }

            @Override
            public void onNext(Object o) {
                handleLoadResult((ComicLoadResult) o);
            }

            private void handleLoadResult(ComicLoadResult result) {
                // The dialog is dismissed here rather than in onComplete, which is left empty.
                view.dissMissDialog();
                if (result == null) {
                    ALog.info("LoadResult null");
                    view.showMessage(R.string.str_add_downlist_failed);
                    return;
                }

                // On success the chapter list carried in the result, not the requested list, is
                // queued, and the bottom view is refreshed.
                if (result.isSuccess()) {
                    //加入下载列表
                    ComicDownloadManager.getInstance().checkAndDownload(view.getHostActivity(), result.chapterList);
                    view.buyRefreshBottomView();
                } else {
                    ALog.info("LoadResult:" + result.resultCode);
                    // The failure text comes from the result's own code through getErrorMessage.
                    view.showMessage(result.getErrorMessage(view.getContext()));
                }
            }

            @Override
            public void onError(Throwable e) {
                view.dissMissDialog();
                view.showMessage(R.string.str_add_downlist_failed);
            }

            @Override
            public void onComplete() {

            }

        });
    }

    /**
     * 下载所选章节
     */
    public void downloadSelected(List list) {
        if (!NetworkUtils.isNetworkConnected(view.getContext())) {
            view.showMessage(R.string.net_work_notuse);
            return;
        }
        List<ComicCatalogInfo> buyCatalogList = new ArrayList<>();
        // An explicit selection wins; otherwise every chapter from the view that is marked for
        // download and has status 0 is taken.
        if (list != null && list.size() > 0) {
            buyCatalogList.addAll(list);
        } else {
            List<ComicCatalogInfo> cataList = view.getAllList();
            if (cataList != null && cataList.size() > 0) {
                for (ComicCatalogInfo basecatalog : cataList) {
                    if (basecatalog != null) {
                        if (basecatalog.isMarkDownload() && basecatalog.currentDownLoadStatus == 0) {
                            buyCatalogList.add(basecatalog);
                        }

                    }
                }
            }
        }
        // An empty set leads to a prompt to select chapters first.
        if (buyCatalogList.size() > 0) {
            downloadChapters(buyCatalogList);
        } else {
            view.showMessage("请先选择下载的章节！");
        }
    }


    public RequestManager getCompositeDisposable() {
        return compositeDisposable;
    }

    public List getChaptersByTag(ComicTagBean bean) {
        // Index 0 returns the shared catalog list itself; other tabs get a copy of their slice.
        if (bean.index == 0) {
            return comicCatalogs;
        } else {
            // Offsets are 0-based here: tab 3 with dis 5 yields subList(40, 45), the 41st to 45th
            // chapters. A start past the end returns null.
            int start = (bean.index - 1) * 20;
            if (start < comicCatalogs.size()) {
                int end = start + bean.dis;
                return new ArrayList(comicCatalogs.subList(start, end));
            }
        }
        return null;
    }

    public ComicTagBean getTagAt(int position) {
        // Returns null before the tabs are built or when position is past the end.
        if (comicTags != null && position < comicTags.size()) {
            return (ComicTagBean) comicTags.get(position);
        }
        return null;
    }

    /**
     * 从数据库获取目录并构建章节Tab
     */
    public void loadDownloadedCatalogs(String bookId) {
        Disposable disposable = Observable.create(new ObservableOnSubscribe<ArrayList>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList> emitter) {
                // The field is assigned on the io thread before emission, so onNext on the main
                // thread can read it.
                comicCatalogs = BookDbHelper.findComicCatalogs(view.getContext(), bookId);

                emitter.onNext(comicCatalogs);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ArrayList>() {
                    @Override
                    public void onNext(ArrayList arrayList) {
                        // A null catalog leaves the tabs and the view untouched; errors are
                        // ignored as well.
                        if (comicCatalogs != null) {
                            comicTags = createTagList();
                            view.setContentViewData(comicTags, comicCatalogs);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        // Kept under a key so destroy can cancel a load still in flight.
        compositeDisposable.add("getDataFromDBLotDownload", disposable);
    }

    public List getCatalogList() {
        // Returns null until loadDownloadedCatalogs has delivered.
        return comicCatalogs;
    }

}
