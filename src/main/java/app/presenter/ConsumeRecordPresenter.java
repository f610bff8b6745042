/*
 * Loads consumption records page by page for a list view, using a type and nextId read from the
 * launching Intent. loadConsumeData fetches on the io scheduler through BookApiClient, then on the
 * main thread sends the result to view calls, either as a first-page refresh or as an appended
 * load-more page. The page counter is shared state: refresh resets it to 1, loadNextPage raises
 * it, and a failed load-more lowers it again. parseIntent sets type and nextId, so it has to run
 * before the first load, and cancelRequests disposes whatever the RequestManager holds.
 */
package app.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.tormedex.activity.person.ConsumeThirdActivity;
import com.tormedex.bean.ConsumeSecondBeanInfo;
import com.tormedex.lib.utils.ALog;
import com.melroro.R;

import app.book.api.BookApiClient;
import app.presenter.view.BookConsumeListView;
import app.rx.RequestManager;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 消费记录
 *
 *
 */
public class ConsumeRecordPresenter {

    /**
     * Holds the subscription of each load so cancelRequests can dispose it later.
     */
    private final RequestManager requestManager = new RequestManager();

    private BookConsumeListView view;
    /**
     * One-based page number, sent to the fetch as a string; for example, loadNextPage from 3 makes
     * it 4, and a failed load-more brings it back to 3.
     */
    private int page = 1;
    private String pageSize = "20";
    private String type;
    private String nextId;

    public ConsumeRecordPresenter(BookConsumeListView view) {
        this.view = view;
    }

    /**
     * refresh true restarts at page 1 and uses the full-screen progress and the empty or
     * no-network views; false fetches the current page and only affects the load-more footer.
     */
    public void loadConsumeData(final boolean refresh) {
        if (refresh) {
            page = 1;
        }
        // Exceptions are caught inside subscribe and null is emitted, which RxJava 2 delivers to
        // onError instead of onNext.
        Disposable mNetSubscribe = Observable.create(new ObservableOnSubscribe<ConsumeSecondBeanInfo>() {
            @Override
            public void subscribe(ObservableEmitter<ConsumeSecondBeanInfo> e) {
                ConsumeSecondBeanInfo bookInfo = null;
                try {
                    // page is read here on the io thread, after loadNextPage or the refresh reset
                    // has already changed it on the calling thread.
                    bookInfo = BookApiClient.getInstance(view.getContext()).fetchConsumeSecond("" + page, type, nextId);
                } catch (Exception ex) {
                    ALog.printStackTrace(ex);
                }
                // A null bookInfo ends in onError, which shows the no-network view on refresh and
                // steps the page back on load-more.
                e.onNext(bookInfo);
                e.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableObserver() {
                    @Override
                    public void onStart(){
                        // onStart runs on the calling thread at subscription, before the fetch
                        // starts, so the progress appears first.
                        if (refresh) {
                            view.showLoadProgress();
                        }
                    }

                    @Override
                    public void onNext(Object ret) {
                        handleConsumeData((ConsumeSecondBeanInfo) ret);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (refresh) {
                            view.dismissLoadProgress();
                            view.showNoNetView();
                        } else {
                            // A failed load-more steps page back so the retry asks for the same page.
                            page -= 1;
                        }
                        view.stopLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        // The pull or load-more spinner ends here; a null result goes to onError,
                        // which ends it too. The refresh progress is closed in handleConsumeData or
                        // onError.
                        view.stopLoadMore();
                    }

                    private void handleConsumeData(ConsumeSecondBeanInfo responseBean) {
                        if (refresh) {
                            view.dismissLoadProgress();
                        }

                        if (responseBean != null) {
                            if (responseBean.isExistData()) {
                                // The records are passed with refresh so the view can tell whether
                                // to replace the list or append to it.
                                view.setBookConsumeSum(responseBean.consumeSecondBeans, refresh);
                            } else {
                                // An empty first page shows the empty view, while an empty later
                                // page marks the list as having no more data.
                                if (refresh) {
                                    view.showNoDataView();
                                } else {
                                    view.setHasMore(false);
                                    view.showAllTips();
                                }
                            }
                        } else {
                            if (refresh) {
                                view.showNoNetView();
                            } else {
                                // 加载网络请求失败
                                page -= 1;
                                view.setHasMore(true);
                                view.showMessage(R.string.request_data_failed);
                            }
                        }
                    }
                });

        // Registered under a fixed key, so a new load ends the one before it and cancelRequests
        // ends the last one.
        requestManager.addDisposable("getNetConsumeData", mNetSubscribe);
    }

    public void parseIntent() {
        Intent intent = view.getActivity().getIntent();
        if (intent != null) {
            type = intent.getStringExtra("type");
            nextId = intent.getStringExtra("nextId");
        }
        // Falls back to an empty string so the fetch never receives null for nextId.
        if (nextId == null) {
            nextId = "";
        }
        // Without a type the screen is finished, but the method still returns normally to its
        // caller.
        if (TextUtils.isEmpty(type)) {
            view.finish();
        }
    }

    public void openConsumeThird(String type, String mCreateDate) {
        // Uses the type passed in here, not the one read from the Intent, together with the record
        // date.
        ConsumeThirdActivity.launch(view.getActivity(), type, mCreateDate);
    }

    public void loadNextPage() {
        // Raises page before loading, so this request asks for the next page; onError lowers it
        // again if the request fails.
        page += 1;
        loadConsumeData(false);
    }

    public void cancelRequests() {
        // Disposing stops any pending result from reaching the observer callbacks, and so from
        // reaching the view.
        requestManager.disposeAll();
    }
}
