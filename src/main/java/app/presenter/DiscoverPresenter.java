/*
 * Fetches discover data on an io thread and shows it through a DiscoverView on the main thread,
 * with a loading dialog around the request. The subscription is registered in a RequestManager
 * under one key so destroy can release it. Both start and stop trigger a new load. The last
 * successful result is kept in the discoverInfo field.
 */
package app.presenter;

import com.tormedex.activity.discover.DiscoverInfo;
import com.tormedex.lib.utils.ALog;

import app.book.api.BookApiClient;
import app.image.AppGlobals;
import app.presenter.view.DiscoverView;
import app.rx.RequestManager;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class DiscoverPresenter implements BasePresenter2 {
    public DiscoverView view;
    /**
     * Set only when a response has data and succeeds; it stays null until then and keeps its
     * previous value after a failed load.
     */
    public DiscoverInfo discoverInfo;
    public RequestManager requestManager = new RequestManager();

    public DiscoverPresenter(DiscoverView view) {
        this.view = view;
    }

    public final void loadDiscoverInfo() {
        Observable<DiscoverInfo> discoverInfoObservable = Observable.create(new ObservableOnSubscribe<DiscoverInfo>() {
            @Override
            public void subscribe(ObservableEmitter<DiscoverInfo> emitter) {
                DiscoverInfo discoverInfo = null;
                try {
                    discoverInfo = BookApiClient.getInstance(AppGlobals.getAppContext()).fetchDiscover();
                } catch (Exception e) {
                    ALog.printStackTrace(e);
                    emitter.onError(e);
                    return;
                }
                // Only reached when the fetch did not throw; an exception ends the stream through
                // onError alone.
                emitter.onNext(discoverInfo);
                emitter.onComplete();
            }
        });

        // subscribeOn affects the source wherever it sits in the chain, so the fetch still runs on
        // io even though observeOn comes first; onNext and onError are delivered on the main
        // thread.
        Disposable subscribe = discoverInfoObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableObserver<DiscoverInfo>() {
                    @Override
                    public void onStart() {
                        view.showLoadDataDialog();
                    }

                    @Override
                    public void onNext(DiscoverInfo discoverInfo) {
                        handleDiscoverInfo(discoverInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed fetch asks the view to refresh, the same reaction as a null or
                        // empty response.
                        view.refreshDiscover();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        requestManager.addDisposable("getDiscoverInfo", subscribe);
    }

    /**
     * Three outcomes: null or no data goes to refreshDiscover, data present with isSuccess false
     * shows the no-data view, and otherwise the data is stored and shown. Once the outer check
     * passes, the inner isExistData test always holds.
     */
    private void handleDiscoverInfo(DiscoverInfo discoverInfo) {
        view.dismissLoadDataDialog();
        if (discoverInfo != null && discoverInfo.isExistData()) {
            if (discoverInfo.isSuccess() && discoverInfo.isExistData()) {
                this.discoverInfo = discoverInfo;
                view.setDiscoverInfo(discoverInfo);
            } else {
                view.showNoDataView();
            }
        } else {
            view.refreshDiscover();
        }
    }

    @Override
    public void destroy() {
        // Releases the subscriptions registered with requestManager, including the one stored
        // under getDiscoverInfo.
        requestManager.disposeAll();
    }

    @Override
    public void start() {
        loadDiscoverInfo();
    }

    @Override
    public void stop() {
        loadDiscoverInfo();
    }
}
