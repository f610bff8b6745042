/*
 * Loads a ranking list for a view. refresh and loadMore set the shared pageNum and sortType
 * fields, then call loadRankTop. loadRankTop checks connectivity, then fetches through
 * BookApiClient on an io thread and delivers the result on the main thread. The request is
 * registered in a RequestManager under "getRankTopInfo", and destroy cancels everything registered
 * there. pageNum and sortType are read only when the request subscribes, so they must be set
 * before loadRankTop is called. The view shows progress on start and gets the failure flag on no
 * network, an error, an unsuccessful reply or an empty list; otherwise it receives the data.
 */
package app.presenter;

import com.tormedex.bean.RankTopResBeanInfo;
import com.tormedex.lib.utils.ALog;
import com.melroro.R;

import java.util.List;

import app.book.api.BookApiClient;
import app.presenter.view.RankTopView;
import app.rx.RequestManager;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import app.util.NetworkUtils;

public class RankTopPresenterImpl implements RankTopPresenter {
    /**
     * Tracks the request added under "getRankTopInfo" so that destroy can cancel it through
     * cancelAll.
     */
    public RequestManager taskRunner = new RequestManager();
    /**
     * The page number sent to the API as text; within this class it only ever takes the value 1,
     * so requests send "1".
     */
    public Integer pageNum = 1;
    /**
     * The sort order sent as text: it starts at 1, and refresh sets it to 0, so every request
     * after a refresh sends "0"; loadMore leaves it unchanged.
     */
    public Integer sortType = 1;
    public RankTopView view;

    public RankTopPresenterImpl(RankTopView rankTopView) {
        this.view = rankTopView;
    }

    /**
     * loadFail is the flag given to setLoadFail on no network, an error or an unsuccessful reply,
     * and type is forwarded unchanged to fetchRankTop; both public entry points pass true and 1.
     */
    public void loadRankTop(final String rankId, final String subRankId, final boolean loadFail, final int type) {
        // Without a connection nothing is requested: the view shows the no-network message and is
        // flagged as failed.
        if (!NetworkUtils.isNetworkConnected(this.view.getContext())) {
            this.view.showMessage(R.string.net_work_notuse);
            this.view.setLoadFail(loadFail);
            return;
        }
        this.taskRunner.add("getRankTopInfo", Observable.create(new ObservableOnSubscribe<RankTopResBeanInfo>() {
            @Override
            public void subscribe(ObservableEmitter observableEmitter) {
                try {
                    // Runs on an io thread; pageNum and sortType are read at this moment and
                    // turned into decimal strings, e.g. sortType 0 becomes "0".
                    observableEmitter.onNext(BookApiClient.getInstance(RankTopPresenterImpl.this.view.getContext()).fetchRankTop(rankId, subRankId, RankTopPresenterImpl.this.pageNum + "", RankTopPresenterImpl.this.sortType + "", type));
                    observableEmitter.onComplete();
                } catch (Exception e) {
                    // Exceptions from the API call are logged and turned into onError, so the
                    // failure is handled by the observer on the main thread.
                    ALog.logException(e);
                    observableEmitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<RankTopResBeanInfo>() {
            @Override
            public void onComplete() {
                RankTopPresenterImpl.this.view.dismissProgress();
            }

            @Override
            public void onError(Throwable e) {
                RankTopPresenterImpl.this.view.dismissProgress();
                RankTopPresenterImpl.this.view.setLoadFail(loadFail);
            }

            @Override
            public void onNext(RankTopResBeanInfo rankTopResBeanInfo) {
                handleResult(rankTopResBeanInfo);
            }

            @Override
            public void onStart() {
                // Runs once on subscription, before the request emits anything, so the progress
                // indicator appears before any result.
                RankTopPresenterImpl.this.view.showLoadProgresss();
            }

            public void handleResult(RankTopResBeanInfo rankTopResBeanInfo) {
                RankTopPresenterImpl.this.view.dismissProgress();
                // An unsuccessful reply uses the caller's loadFail flag, while a successful reply
                // with a null or empty list always sets the failure flag to true; only a non-empty
                // list reaches setFirstLoadRankTopInfo.
                if (rankTopResBeanInfo == null || !rankTopResBeanInfo.isSuccess()) {
                    RankTopPresenterImpl.this.view.setLoadFail(loadFail);
                    return;
                }
                List<RankTopResBeanInfo.RandTopBean> list = rankTopResBeanInfo.rankTopResBean;
                if (list == null || list.size() <= 0) {
                    RankTopPresenterImpl.this.view.setLoadFail(true);
                } else {
                    RankTopPresenterImpl.this.view.setFirstLoadRankTopInfo(rankTopResBeanInfo);
                }
            }
        }));
    }

    @Override
    public void destroy() {
        this.taskRunner.cancelAll();
    }

    @Override
    public void refresh(boolean flag, String rankId, String subRankId) {
        // Refresh restarts at page 1 with sort type 0; the flag argument is not read.
        this.pageNum = 1;
        this.sortType = 0;
        loadRankTop(rankId, subRankId, true, 1);
    }

    @Override
    public void loadMore(boolean flag, String rankId, String subRankId) {
        // Resets pageNum to 1 and keeps the current sortType before loading; the flag argument is
        // not read.
        this.pageNum = 1;
        loadRankTop(rankId, subRankId, true, 1);
    }
}
