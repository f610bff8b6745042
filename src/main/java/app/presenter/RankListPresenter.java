/*
 * Pages through a ranking's book list. onAction sets pageIndex, resetting it to 1 for a refresh or
 * adding one for a load-more, and then calls requestBookList. requestBookList fetches that page on
 * an io thread and delivers it to a RankListView on the main thread. A thrown error or a response
 * that is not isSuccess takes pageIndex back by one, so the next load-more asks for the same page
 * again. Each subscription is registered with the RequestManager, and destroy cancels all of them.
 * isLoadMore decides whether a failure or empty result replaces the screen or only shows a
 * message.
 */
package app.presenter;

import com.tormedex.bean.RankTopResBeanInfo;
import com.tormedex.lib.utils.ALog;
import com.melroro.R;

import app.book.api.BookApiClient;
import view.RankListView;
import app.rx.RequestManager;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RankListPresenter implements ShelfActionCallback {

    public RankListView view;
    /**
     * Collects the request disposables so that destroy can cancel them through cancelAll.
     */
    public RequestManager model = new RequestManager();
    /**
     * Page number starting at 1. It is changed on the main thread by onAction and the callbacks,
     * and read on the io thread when the request is built.
     */
    public Integer pageIndex = 1;
    /**
     * onAction passes this value as requestBookList's pageSize argument.
     */
    public Integer pageSize = 20;

    public RankListPresenter(RankListView view) {
        this.view = view;
    }

    /**
     * 请求书籍列表信息
     */
    public final void requestBookList(final String rankId, final String rankType, final boolean isLoadMore, final int pageSize) {
        // Logs the field, not the pageSize parameter used for the request.
        ALog.i("requestBookListInfo pageSize=" , this.pageSize + "");
        Disposable d = Observable.create(new ObservableOnSubscribe<RankTopResBeanInfo>() {

            @Override
            public void subscribe(ObservableEmitter<RankTopResBeanInfo> emitter) {
                try {
                    // pageIndex is read when subscribe runs, and both page and size are sent as
                    // strings.
                    RankTopResBeanInfo rankTopResBeanInfo = BookApiClient.getInstance(view.getContext()).fetchRankTop(rankId, rankType, pageIndex + "", pageSize + "", 0);
                    emitter.onNext(rankTopResBeanInfo);
                    emitter.onComplete();
                } catch (Exception e) {
                    ALog.printException(e);
                    emitter.onError(e);
                }


            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<RankTopResBeanInfo>() {
                    @Override
                    public void onError(Throwable e) {
                        view.dismissProgress();
                        if (!isLoadMore) {
                            view.onError();
                        } else {
                            view.showMessage(R.string.load_data_failed);
                        }
                        // For example, if a load-more of page 3 fails, pageIndex drops to 2 and
                        // the next load-more requests 3 again. A failed refresh leaves it at 0
                        // until onAction resets it.
                        --pageIndex;
                        view.stopLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        view.dismissProgress();
                    }


                    @Override
                    public void onNext(RankTopResBeanInfo rankTopBean) {
                        handleResult(rankTopBean);
                    }

                    /**
                     * 处理返回的数据
                     */
                    public void handleResult(RankTopResBeanInfo rankTopBean) {
                        // Progress is dismissed here as well as in onComplete, so it is closed as
                        // soon as data arrives.
                        view.dismissProgress();
                        if (rankTopBean != null && rankTopBean.isSuccess()) {
                            // An empty page on load-more only shows no_more_data. pageIndex is not
                            // stepped back in that case.
                            if (rankTopBean.rankBooks != null && rankTopBean.rankBooks.size() > 0) {
                                view.showView();
                                view.onDataLoaded(rankTopBean.rankBooks, isLoadMore);
                                view.onInfoLoaded(rankTopBean);
                            } else {
                                if (!isLoadMore) {
                                    view.showEmpty();
                                } else {
                                    view.showMessage(R.string.no_more_data);
                                }
                            }
                        } else {
                            if (!isLoadMore) {
                                view.onError();
                            } else {
                                view.showMessage(R.string.load_data_failed);
                            }
                            // Same rollback as a thrown error, for responses that arrive but
                            // report failure.
                            --pageIndex;
                        }
                        view.stopLoadMore();
                    }

                    @Override
                    public void onStart() {
                        //只有刷新全部的记录
                        if (!isLoadMore) {
                            // Load-more calls rely on the list's own footer instead of the
                            // full-screen progress.
                            view.showLoadProgresss();
                        }

                    }
                });
        // Every request is registered under the same key.
        model.addDisposable("getBookListInfo", d);
    }

    @Override
    public void destroy() {
        model.cancelAll();
    }

    @Override
    public void onAction(String rankId, String rankType, boolean isLoadMore) {
        if (!isLoadMore) {
            // A refresh always restarts from the first page, whatever pageIndex was before.
            pageIndex = 1;
        } else {
            ++pageIndex;
        }
        requestBookList(rankId, rankType, isLoadMore, pageSize);
    }
}
