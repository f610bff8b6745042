/*
 * Loads the user's recharge records page by page and pushes them to a list view. requestRecords
 * fetches the current page on an I/O thread and delivers the result on the main thread, where the
 * outcome picks between showing records, an empty view, a no-network view or a message. The page
 * counter is shared state: callers move it with updatePage before calling refresh, and a failed
 * load-more steps it back. Each request's Disposable is kept in the RequestManager so
 * cancelRequest can drop pending work.
 */
package app.presenter;

import com.tormedex.bean.NewRechargeRecordBeanInfo;
import com.melroro.R;

import app.book.api.BookApiClient;
import app.presenter.view.RecordListView;
import app.rx.RequestManager;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RechargeRecordPresenter {
    public RequestManager request = new RequestManager();
    /**
     * 1-based page number sent to the API; it is read on the I/O thread when the request is
     * subscribed.
     */
    public int page = 1;
    public String pageSize = "20";

    public RecordListView view;

    public RechargeRecordPresenter(RecordListView view) {
        this.view = view;
    }


    /**
     * Leaves page unchanged; isRefresh only decides how results and failures are shown, so reset
     * the page with updatePage(false) first.
     */
    public void refresh(boolean isRefresh) {
        requestRecords(isRefresh);
    }

    public void cancelRequest() {
        request.cancelAll();
    }

    /**
     * Load-more advances the page, for example 1 to 2; anything else resets it to 1.
     */
    public void updatePage(boolean isLoadMore) {
        if (isLoadMore) {
            page++;
        } else {
            page = 1;
        }
    }

    public final void requestRecords(final boolean isRefresh) {
        Observable<NewRechargeRecordBeanInfo> observable = Observable.create(new ObservableOnSubscribe<NewRechargeRecordBeanInfo>() {
            @Override
            public void subscribe(ObservableEmitter<NewRechargeRecordBeanInfo> e) {
                NewRechargeRecordBeanInfo info = null;
                try {
                    // A failed fetch leaves info null, which ends in onError, and onError passes
                    // null on to handleRecords.
                    info = BookApiClient.getInstance(view.getContext()).fetchRechargeRecord(String.valueOf(page));
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                e.onNext(info);
                e.onComplete();
            }
        });

        // subscribeOn runs the fetch on the io scheduler, while observeOn moves every callback,
        // and so every view call, onto the main thread.
        Disposable disposable = observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableObserver<NewRechargeRecordBeanInfo>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        handleRecords(null);
                    }

                    @Override
                    public void onNext(NewRechargeRecordBeanInfo newRechargeRecordBeanInfo) {
                        handleRecords(newRechargeRecordBeanInfo);
                    }

                    @Override
                    public void onComplete() {

                    }


                    public void handleRecords(NewRechargeRecordBeanInfo info) {
                        if (info != null) {
                            // Any non-empty page sets hasMore true, even one shorter than a full
                            // page; the list is only marked exhausted when a later page comes back
                            // empty.
                            if (info.recordBeans != null && info.recordBeans.size() > 0) {
                                view.setHasMore(true);
                                view.setRecordList(info.recordBeans, isRefresh);
                            } else {
                                view.setHasMore(false);
                                if (isRefresh) {
                                    view.showEmptyView();
                                } else {
                                    view.showMessage(R.string.no_more_data);
                                }
                            }
                        } else {
                            if (isRefresh) {
                                view.showNoNetView();
                            } else {
                                // A failed load-more undoes the increment from updatePage(true),
                                // for example page 3 back to 2, so the next attempt asks for the
                                // same page; hasMore stays true so it can be retried.
                                page--;
                                view.setHasMore(true);
                                view.showMessage(R.string.request_data_failed);
                            }
                        }
                        // Runs in every branch, so the list's load-more indicator stops whatever
                        // the outcome.
                        view.stopLoadMore();
                    }
                });

        // Stored in the manager so cancelRequest can dispose of it if the screen goes away.
        request.add("getRechargeRecordInfo", disposable);
    }

}
