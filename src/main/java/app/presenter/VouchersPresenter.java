/*
 * Loads pages of vouchers from the API into a RecordLoadView, for both refresh and load-more. The
 * caller sets pageNum through updatePage before calling loadVouchers. loadVouchers reads pageNum
 * on an io thread and reports on the main thread through showVouchers. A failed fetch is handled
 * as a null result, and dispose cancels the pending request registered under its fixed key.
 */
package app.presenter;

import com.tormedex.bean.VouchersListBeanInfo;
import com.melroro.R;

import app.book.api.BookApiClient;
import app.presenter.view.RecordLoadView;
import app.rx.RequestManager;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class VouchersPresenter {

    public RecordLoadView view;
    public final RequestManager disposables = new RequestManager();
    /**
     * A page number starting at 1, shared by updatePage, the io thread that reads it, and the
     * failure branch that steps it back.
     */
    public int pageNum = 1;

    public VouchersPresenter(RecordLoadView view) {
        this.view = view;
    }

    public void updatePage(boolean isLoadMore) {
        // Load-more moves ahead one page, e.g. 2 becomes 3; a refresh resets to page 1.
        if (isLoadMore) {
            pageNum++;
        } else {
            pageNum = 1;
        }
    }


    public void dispose() {
        disposables.cancelAll();
    }

    
    public void loadVouchers(final boolean isRefresh, final boolean showLoading) {
        Observable<VouchersListBeanInfo> observable = Observable.create(new ObservableOnSubscribe<VouchersListBeanInfo>() {
            @Override
            public void subscribe(ObservableEmitter<VouchersListBeanInfo> e) {
                // An exception leaves this value null, so a failed fetch ends up in the null
                // branch of showVouchers.
                VouchersListBeanInfo vouchersListBeanInfo = null;
                try {
                    vouchersListBeanInfo = BookApiClient.getInstance(view.getContext()).fetchVouchers(String.valueOf(pageNum));
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                e.onNext(vouchersListBeanInfo);
                e.onComplete();
            }
        });

        Disposable subscribe = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<VouchersListBeanInfo>() {

                    @Override
                    public void onStart() {
                        // showLoading lets a silent reload skip the progress indicator; the
                        // indicator is dismissed on every result.
                        if (showLoading) {
                            view.showLoadProgress();
                        }
                    }

                    @Override
                    public void onNext(VouchersListBeanInfo data) {
                        showVouchers(data);
                    }

                    public void showVouchers(VouchersListBeanInfo data) {
                        view.dismissLoadProgress();
                        if (data != null) {
                            // A page with data keeps hasMore true, so the end of the list is only
                            // found when a later page comes back without data. An empty first page
                            // shows the empty view, and an empty later page shows the all-loaded
                            // tip.
                            if (data.isExistData()) {
                                view.setHasMore(true);
                                view.setRecordList(data.vouchersListBeans, isRefresh);
                            } else {
                                view.setHasMore(false);
                                if (isRefresh) {
                                    view.showEmptyView();
                                } else {
                                    view.showAllTips();
                                }
                            }
                        } else {
                            // A failed refresh shows the no-network view. A failed load-more keeps
                            // hasMore true and steps pageNum back so the same page can be retried.
                            if (isRefresh) {
                                view.showNoNetView();
                            } else {
                                pageNum--;
                                view.setHasMore(true);
                                view.showMessage(R.string.request_data_failed);
                            }
                        }
                        // stopLoadMore runs after every outcome, whether the load succeeded or
                        // failed.
                        view.stopLoadMore();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go through the same null branch as a failed fetch, so the pageNum
                        // step-back applies here too.
                        showVouchers(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        // The subscription is registered under a fixed key once subscribeWith returns, so
        // dispose() can cancel it.
        disposables.addDisposable("getVouchersListDataFromNet", subscribe);
    }
}
