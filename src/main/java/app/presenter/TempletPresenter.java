/*
 * Loads a page of templet sections for a key and type on the io scheduler, shows them on the main
 * thread, and reports the outcome as a "259_dtxfjg" screen event with is_success and has_data
 * flags. Shown data reports 1/1, an empty or unsuccessful reply 1/2, and an exception 2/2.
 */
package app.presenter;

import app.tracking.StatisticsManager;
import app.presenter.view.TempletListView;
import app.book.api.BookApiClient;

import com.tormedex.bean.Store.TempletsInfo;

import java.util.HashMap;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class TempletPresenter {

    public TempletListView view;

    public TempletPresenter(TempletListView view) {
        this.view = view;
    }

    /**
     * page is sent as a decimal string, e.g. 2 becomes "2"; each call starts a new request.
     */
    public void loadTemplets(final String key, final String type, final int page) {
        Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(ObservableEmitter emitter) {
                TempletsInfo templetsInfo = null;
                try {
                    templetsInfo = BookApiClient.getInstance(view.getActivity()).fetchTempletsByKey(key, type, "" + page);
                    // A null reply is replaced by a plain Object because RxJava rejects null
                    // items; onNext turns that Object back into null for handleTemplets.
                    emitter.onNext(templetsInfo != null ? templetsInfo : new Object());
                } catch (Exception ex) {
                    // A thrown exception goes to onError, which hides loading and shows the
                    // no-network view.
                    emitter.onError(ex);
                }

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object info) {
                        handleTemplets(info instanceof TempletsInfo ? (TempletsInfo) info : null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoadding();
                        view.showNoNetView();
                        HashMap<String, String> map = new HashMap<>();
                        map.put("is_success", "2");
                        map.put("has_data", "2");
                        StatisticsManager.getInstance().reportScreenEvent("259_dtxfjg", map, "");
                    }

                    @Override
                    public void onComplete() {

                    }

                    // Only a successful reply that contains templets is shown; in every other case
                    // loading is hidden and the empty view is shown.
                    public void handleTemplets(TempletsInfo info) {
                        if (info != null && info.isSuccess()) {
                            if (info.isContainTemplet()) {
                                view.setTempletDatas(info.getSection());
                                HashMap<String, String> map = new HashMap<>();
                                map.put("is_success", "1");
                                map.put("has_data", "1");
                                StatisticsManager.getInstance().reportScreenEvent("259_dtxfjg", map, "");
                            } else {
                                view.hideLoadding();
                                view.showEmptyView();
                                HashMap<String, String> map = new HashMap<>();
                                map.put("is_success", "1");
                                map.put("has_data", "2");
                                StatisticsManager.getInstance().reportScreenEvent("259_dtxfjg", map, "");

                            }
                        } else {
                            view.hideLoadding();
                            view.showEmptyView();
                            HashMap<String, String> map = new HashMap<>();
                            map.put("is_success", "1");
                            map.put("has_data", "2");
                            StatisticsManager.getInstance().reportScreenEvent("259_dtxfjg", map, "");
                        }
                    }

                });
    }
}
