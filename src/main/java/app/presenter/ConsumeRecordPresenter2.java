/*
 * Pages through a consumption summary list for a ConsumeSumView. Each load fetches page pageIndex
 * on the io scheduler, delivers the result on the main thread and updates the view.
 * loadFirstPage(true) resets to page 1 with a progress indicator, while loadNextPage advances
 * pageIndex and loads without one. The isAnimation flag picks first-page or later-page handling at
 * every step. Every load is registered under the same key in RequestManager, and cancelRequests
 * disposes them all.
 */
package app.presenter;

import com.tormedex.activity.person.ConsumeSecondActivity;
import com.tormedex.bean.ConsumeBookSumBeanInfo;
import com.tormedex.lib.utils.ALog;
import com.melroro.R;
import app.book.api.BookApiClient;
import app.presenter.view.ConsumeSumView;
import app.rx.RequestManager;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ConsumeRecordPresenter2 {
    private final RequestManager requestManager = new RequestManager();
    private int pageIndex = 1;
    private String pageSize = "20";
    private ConsumeSumView view;

    public ConsumeRecordPresenter2(ConsumeSumView view) {
        this.view = view;
    }

    /**
     * 加载数据
     *
     * @param isAnimation 是否从第一页加载并显示进度
     */
    public void loadFirstPage(boolean isAnimation) {
        loadConsumeData(isAnimation, false);
    }


    /**
     * isAnimation true resets pageIndex to 1 and turns failures into the no-network view; false
     * keeps pageIndex and steps it back on failure. answerIsHasData is read only in the branch for
     * a null result.
     */
    public void loadConsumeData(boolean isAnimation, boolean answerIsHasData) {
        if (isAnimation) {
            pageIndex = 1;
        }
        Disposable disposable = Observable.create(new ObservableOnSubscribe<ConsumeBookSumBeanInfo>() {
            @Override
            public void subscribe(ObservableEmitter<ConsumeBookSumBeanInfo> emitter) {
                // Fetch failures are swallowed and emitted as null, which RxJava 2 delivers to
                // onError instead of onNext.
                ConsumeBookSumBeanInfo consumeBookSumBeanInfo = null;
                try {
                    // pageIndex is read when the fetch runs, so it already includes any reset or
                    // increment. For example, after two loadNextPage calls from page 1 it sends
                    // "3".
                    consumeBookSumBeanInfo = BookApiClient.getInstance(view.getContext()).fetchConsumeBookSum("" + pageIndex);
                } catch (Exception e) {
                    ALog.printStackTrace(e);
                }
                emitter.onNext(consumeBookSumBeanInfo);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribeWith(new DisposableObserver<ConsumeBookSumBeanInfo>() {
            @Override
            public void onStart() {
                // Runs when the subscription is made, before the fetch starts, so progress appears
                // only for first-page loads.
                if (isAnimation) {
                    view.showLoadProgress();
                }
            }

            @Override
            public void onNext(ConsumeBookSumBeanInfo value) {
                handleConsumeSum(value);
            }

            @Override
            public void onError(Throwable e) {
                if (isAnimation) {
                    view.dismissLoadProgress();
                    view.showNoNetView();
                } else {
                    // A failed later page steps pageIndex back so the retry asks for the same page.
                    pageIndex--;
                }
            }

            @Override
            public void onComplete() {
                // Reached only after a successful emission; an error ends the stream without
                // calling this.
                if (!isAnimation) {
                    view.stopLoadMore();
                }
            }

            private void handleConsumeSum(ConsumeBookSumBeanInfo consumeBookSumBeanInfo) {
                if (isAnimation) {
                    view.dismissLoadProgress();
                }
                // Data goes to the view. An empty result shows the empty view on the first page,
                // but on later pages it marks the end of the list and shows the all-loaded tip.
                if (consumeBookSumBeanInfo != null) {
                    // 请求成功
                    if (consumeBookSumBeanInfo.isExistData()) {
                        view.setBookConsumeSum(consumeBookSumBeanInfo.consumeSumBeans, isAnimation);
                    } else {
                        if (isAnimation) {
                            view.showNoDataView();
                        } else {
                            view.setHasMore(false);
                            view.showAllTips();
                        }
                    }
                } else {
                    // 请求失败.
                    if (answerIsHasData || consumeBookSumBeanInfo == null) {
                        if (isAnimation) {
                            view.showNoNetView();
                        } else {
                            // A failed later page keeps hasMore true so the user can retry, and
                            // pageIndex steps back so the retry asks for the same page.
                            pageIndex--;
                            view.setHasMore(true);
                            view.showMessage(R.string.request_data_failed);
                        }
                    } else {
                        showProgress(isAnimation);
                    }

                }
            }
        });
        requestManager.addDisposable("getNetConsumeBookData", disposable);
    }

    private void showProgress(boolean isAnimation) {
        view.showLoadProgress();
    }

    /**
     * 打开消费记录详情页
     */
    public void openConsumeDetail(String orderId, String bookId) {
        // launch takes bookId before orderId, the reverse of this method's parameter order.
        ConsumeSecondActivity.launch(view.getActivity(), bookId, orderId);
    }

    /**
     * 加载下一页数据
     */
    public void loadNextPage() {
        // The increment comes before the load, so the request asks for the next page.
        // loadFirstPage(false) does not reset pageIndex. Example: page 1 is shown, this sets 2,
        // and a failure steps it back to 1.
        pageIndex++;
        loadFirstPage(false);
    }

    public void cancelRequests() {
        requestManager.disposeAll();
    }

}
