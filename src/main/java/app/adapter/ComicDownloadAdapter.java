/*
 * Drives a RecyclerView of comic chapter download rows. BatchOrderView serves both as the row UI
 * hook and as the keeper of background work. addItems installs the chapter list. The status
 * methods find a row by catalogId, set currentDownLoadStatus (1 in setDownloadWaiting, 2 in both
 * progress methods, 3 in setDownloadFinished) and redraw only that row. updateProgress passes a
 * true payload so the row binds with isRefreshProgress set, while the others rebind in full.
 * markAllForDownload marks and counts chapters on an io thread, then reports the count and redraws
 * on the main thread.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.presenter.view.BatchOrderView;

import com.tormedex.database.bean.ComicCatalogInfo;
import com.tormedex.view.comic.ComicDownloadItemView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ComicDownloadAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * Null until addItems; the status methods and the two queries iterate it without a null check,
     * so addItems must come first.
     */
    private List<ComicCatalogInfo> items;
    /**
     * May be null; the item views, the count update and the subscription key all go through it.
     */
    private BatchOrderView disposableManager;

    public ComicDownloadAdapter(Context context, BatchOrderView disposableManager) {
        this.context = context;
        this.disposableManager = disposableManager;
    }

    public void setDownloadFinished(ComicCatalogInfo item) {
        for (int i = 0; i < items.size(); i++) {
            ComicCatalogInfo info = items.get(i);
            // Only the first row with a matching catalogId changes, and no match changes nothing.
            // Each non-null row needs a non-null catalogId here.
            if (info != null && info.catalogId.equals(item.catalogId)) {
                info.currentDownLoadStatus = 3;
                notifyItemChanged(i);
                break;
            }
        }
    }

    public void setDownloadWaiting(ComicCatalogInfo item) {
        for (int i = 0; i < items.size(); i++) {
            ComicCatalogInfo info = items.get(i);
            if (info != null && info.catalogId.equals(item.catalogId)) {
                info.currentDownLoadStatus = 1;
                notifyItemChanged(i);
                break;
            }
        }
    }

    public void refreshProgress(ComicCatalogInfo item) {
        for (int i = 0; i < items.size(); i++) {
            ComicCatalogInfo info = items.get(i);
            if (info != null && info.catalogId.equals(item.catalogId)) {
                info.currentDownLoadStatus = 2;
                // Copies the page count from the given item, then rebinds the row in full, so
                // isRefreshProgress is false.
                info.downloadPage = item.downloadPage;
                notifyItemChanged(i);
                break;
            }
        }
    }

    public void updateProgress(ComicCatalogInfo item) {
        for (int i = 0; i < items.size(); i++) {
            ComicCatalogInfo info = items.get(i);
            if (info != null && info.catalogId.equals(item.catalogId)) {
                info.currentDownLoadStatus = 2;
                info.downloadPage = item.downloadPage;
                // The payload true reaches bindItemWithPayloads and binds the row with
                // isRefreshProgress true.
                notifyItemChanged(i, true);
                break;
            }
        }
    }


    class ComicDownloadViewHolder extends RecyclerView.ViewHolder {

        ComicDownloadItemView itemView;

        public ComicDownloadViewHolder(View view) {
            super(view);
            if (view != null && view instanceof ComicDownloadItemView) {
                itemView = (ComicDownloadItemView) view;
            }

        }

        public void bindData(ComicCatalogInfo info, int size, boolean isRefreshProgress) {
            if (itemView != null) {
                itemView.setComicDownLoadUI(disposableManager);
                // size holds the row position: with 5 rows, positions 0 to 3 pass 0 (View.VISIBLE)
                // and position 4 passes View.GONE.
                if (size != (getItemCount() - 1)) {
                    itemView.bind(info, 0, isRefreshProgress);
                } else {
                    itemView.bind(info, View.GONE, isRefreshProgress);
                }
            }
        }

    }

    /**
     * 获取未下载完成的任务列表
     *
     * @return List
     */
    public List getUndownloadedItems() {

        List catalogInfos = new ArrayList();
        for (ComicCatalogInfo info : items) {
            if (info != null) {
                int rate = info.getDownloadRate();
                // Any rate other than 100 counts, whatever the mark or status.
                if (rate != 100) {
                    catalogInfos.add(info);
                }
            }
        }
        return catalogInfos;
    }

    /**
     * 获取已标记下载、未下载完成且未开始下载的任务列表
     *
     * @return List
     */
    public List getMarkedPendingItems() {
        List catalogInfos = new ArrayList();
        for (ComicCatalogInfo info : items) {
            if (info != null) {
                // All three must hold: marked, rate below 100 and status 0. Rows with status 1, 2
                // or 3 are left out.
                if (info.isMarkDownload() && info.getDownloadRate() < 100 && info.currentDownLoadStatus == 0) {
                    catalogInfos.add(info);
                }

            }
        }
        return catalogInfos;
    }

    public void addItems(List items) {
        // Keeps the caller's list itself, not a copy, so status changes made here alter the
        // caller's objects.
        this.items = items;
        notifyDataSetChanged();
    }

    public void clearDownloadMarks() {
        if (items != null) {
            for (ComicCatalogInfo info : items) {
                if (info != null) {
                    // Only marked rows still at status 0 lose their mark; rows with any other
                    // status keep it.
                    if (info.isMarkDownload() && info.currentDownLoadStatus == 0) {
                        info.downloadMark = 0;
                    }
                }
            }
            notifyDataSetChanged();
        }

    }


    public void markAllForDownload() {

        // Both loops run on an io thread against the same list the main thread binds from; the
        // result arrives on the main thread.
        Disposable disposableMarkAll =
                Observable.create(new ObservableOnSubscribe<Integer>() {
                            @Override
                            public void subscribe(ObservableEmitter<Integer> e) {
                                // With a null list nothing is emitted, and the observer gets
                                // neither a count nor a completion.
                                if (items != null) {

                                    for (ComicCatalogInfo chapterInfo : items) {
                                        if (chapterInfo != null) {
                                            // Only unmarked rows at status 0 get downloadMark 1.
                                            if (!chapterInfo.isMarkDownload() && chapterInfo.currentDownLoadStatus == 0) {
                                                chapterInfo.downloadMark = 1;
                                            }
                                        }
                                    }
                                    // The count covers every row that isMarkDownload reports as
                                    // marked at status 0, including rows marked before this call.
                                    int num = 0;
                                    for (ComicCatalogInfo chapterInfo : items) {
                                        if (chapterInfo != null) {
                                            if (chapterInfo.isMarkDownload() && chapterInfo.currentDownLoadStatus == 0) {
                                                num++;
                                            }
                                        }
                                    }
                                    e.onNext(num);
                                    e.onComplete();
                                }
                            }
                        }
                ).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<Integer>() {
                            @Override
                            public void onNext(Integer integer) {
                                updateSelectedNum(integer);
                            }

                            private void updateSelectedNum(Integer number) {
                                if (disposableManager != null) {
                                    disposableManager.setTextViewNum(number);
                                }
                                notifyDataSetChanged();
                            }

                            // An error is dropped, so the count and the list stay as they were on
                            // screen.
                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onComplete() {

                            }

                        });
        // Without a disposableManager the subscription is not stored anywhere.
        if (disposableManager != null) {
            disposableManager.addAndDisposeOldByKey("selectAll", disposableMarkAll);
        }

    }

    private void bindItemWithPayloads(ComicDownloadViewHolder holder, int position, List payloads) {
        if (items == null || position >= items.size()) {
            return;
        }
        final ComicCatalogInfo info = items.get(position);
        if (info != null) {
            boolean isRefreshProgress = false;
            // Only the first payload is read, and it must be a Boolean; with no payloads the value
            // is false.
            if (payloads != null && payloads.size() > 0) {
                isRefreshProgress = (boolean) payloads.get(0);
            }
            holder.bindData(info, position, isRefreshProgress);
        }
    }

    private void bindItem(ComicDownloadViewHolder holder, int position) {
        // A full bind passes no payloads, so isRefreshProgress is false.
        bindItemWithPayloads(holder, position, null);
    }


    @Override
    public int getItemCount() {
        // Returns 0 before addItems.
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public ComicDownloadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is one view type: every row is a ComicDownloadItemView.
        ComicDownloadItemView itemView = new ComicDownloadItemView(context);
        return new ComicDownloadViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ComicDownloadViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindItemWithPayloads((ComicDownloadViewHolder) holder, position, payloads);
    }
}
