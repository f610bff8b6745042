/*
 * Loads a paged list of recommended books for one module into a SearchMoreView. readIntentParams
 * must run first: it takes the module id and title from the launching intent, and every request
 * sends that id. refresh restarts at page 1 and loadMore advances one page. After any failed
 * load-more, pageIndex steps back so the next attempt asks for the same page. Requests run on the
 * io scheduler, results reach the view on the main thread, and cancelRequests disposes them.
 */
package app.presenter;

import android.content.Intent;
import android.text.TextUtils;

import app.book.api.BookApiClient;
import app.presenter.view.SearchMoreView;
import app.rx.RequestManager;
import app.tracking.StatisticsManager;
import app.util.NetworkUtils;
import com.tormedex.bean.search.RecommendBook;
import com.tormedex.lib.utils.ALog;
import com.melroro.R;

import java.util.HashMap;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RecommendMorePresenter {

    private String moduleId;
    private String moreName;
    private SearchMoreView view;
    private RequestManager requestManager = new RequestManager();
    private Integer pageIndex = 1;
    private Integer pageSize = 20;


    public RecommendMorePresenter(SearchMoreView view) {
        this.view = view;
    }

    public void cancelRequests() {
        requestManager.disposeAll();
    }

    /**
     * 加载推荐书籍
     *
     * @param isFirstPage     是否显示加载状态
     * @param isAddRequestMap 是否为加载更多
     */
    public void loadRecommendBooks(boolean isFirstPage, boolean isAddRequestMap) {
        // Without a network no request is made. A refresh marks the load as failed, while a
        // load-more shows a message and undoes its page step.
        if (!NetworkUtils.isNetworkConnected(view.getContext())) {
            if (!isAddRequestMap) {
                view.setLoadFail();
            } else {
                view.showMessage(R.string.net_work_notuse);
                pageIndex = pageIndex.intValue() - 1;
            }
            return;
        }

        Disposable disposable = Observable.create(new ObservableOnSubscribe<RecommendBook>() {
            @Override
            public void subscribe(ObservableEmitter<RecommendBook> emitter) {
                try {
                    // Page and size are sent as strings; the first loadMore after a refresh sends
                    // "2" and "20".
                    RecommendBook beanInfo = BookApiClient.getInstance(view.getContext()).fetchRecommendBookByIds(moduleId, "" + pageIndex, "" + pageSize);
                    emitter.onNext(beanInfo);
                    emitter.onComplete();
                } catch (Exception e) {
                    ALog.printStackTrace(e);
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<RecommendBook>() {
            @Override
            public void onStart() {
                if (isFirstPage) {
                    view.showLoadProgresss();
                }
            }

            @Override
            public void onNext(RecommendBook value) {
                handleRecommendBook(value);
            }

            @Override
            public void onError(Throwable e) {
                // Example: loadMore moves from page 1 to 2, and an error here brings pageIndex
                // back to 1.
                view.dismissProgress();
                view.setPullRefreshComplete();
                if (isFirstPage) {
                    view.setLoadFail();
                }
                if (isAddRequestMap) {
                    pageIndex = pageIndex.intValue() - 1;
                }
            }

            @Override
            public void onComplete() {
                view.dismissProgress();
            }

            private void handleRecommendBook(RecommendBook value) {
                view.dismissProgress();
                // A null or unsuccessful result is handled like an error, except that onComplete
                // still follows and dismisses progress again.
                if (value != null && value.isSuccess()) {
                    view.setChaseRecommendMoreInfo(value, isAddRequestMap);
                } else {
                    if (isFirstPage) {
                        view.setLoadFail();
                    }
                    if (isAddRequestMap) {
                        pageIndex = pageIndex.intValue() - 1;
                    }
                }
                // Pull-refresh completion is signalled after every result, good or bad.
                view.setPullRefreshComplete();
            }
        });
        requestManager.addDisposable("getChaseRecommendBooksInfo", disposable);
    }

    public void readIntentParams() {
        Intent intent = view.getHostActivity().getIntent();
        if (intent != null) {
            moduleId = intent.getStringExtra("search_recommend_moduleid");
            moreName = intent.getStringExtra("search_recommend_more_name");
            if (TextUtils.isEmpty(moduleId)) {
                // An empty module id finishes the screen and skips setting the title.
                view.myFinish();
                return;
            }
            if (!TextUtils.isEmpty(moreName)) {
                view.setMyTitle(moreName);
            }
        }

    }

    public void refresh(boolean isAnimation) {
        pageIndex = 1;
        loadRecommendBooks(isAnimation, false);
    }

    public void loadMore() {
        pageIndex = pageIndex + 1;
        loadRecommendBooks(false, true);
    }

    public void trackMoreClick() {
        HashMap<String, String> tbuMap = new HashMap<>();
        // The module id is logged under the key "bid".
        tbuMap.put("bid", moduleId);
        StatisticsManager.getInstance().logPageEvent(view.getHostActivity(), tbuMap, null);
    }

}
