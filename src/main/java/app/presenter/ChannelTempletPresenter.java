/*
 * Loads the templet list for a channel type, sex and page on an RxJava io thread and hands the
 * result to a ChannelView on the main thread. The outcome of each load is logged to
 * StatisticsManager under one event name. It also reports clicks on sub-templets. The presenter
 * keeps only the view reference and holds no request state.
 */
package app.presenter;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletsInfo;

import java.util.HashMap;

import app.book.api.BookApiClient;
import app.presenter.view.ChannelView;
import app.tracking.StatisticsManager;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ChannelTempletPresenter {
    public ChannelView view;

    public ChannelTempletPresenter(ChannelView view) {
        this.view = view;
    }

    /**
     * Logs a click that carries the sub-templet id under the key channelid, with the sub-templet
     * title as the label; a null subTempletInfo throws here.
     */
    public void reportSubTempletClick(SubTempletInfo subTempletInfo) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("channelid", subTempletInfo.id);
        StatisticsManager.getInstance().logClick("nsc", "pd1", subTempletInfo.title, hashMap, "");
    }

    /**
     * The fetch runs on an io thread once subscribed, and callbacks arrive on the main thread. The
     * source emits onNext or onError but never onComplete, so the onComplete callback below is not
     * reached for this stream.
     */
    public void loadChannelTemplets(String type, String currentSex, int page) {
        Observable.create(new ObservableOnSubscribe<TempletsInfo>() {
            @Override
            public void subscribe(ObservableEmitter<TempletsInfo> emitter) {
                try {
                    // page is sent as its decimal string, so page 2 becomes "2".
                    TempletsInfo templetsInfo = BookApiClient.getInstance(view.getActivity()).fetchTemplets(type, currentSex, page + "");
                    emitter.onNext(templetsInfo);
                } catch (Exception e) {
                    // Any exception from the fetch ends the stream here and leads to the
                    // no-network view.
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TempletsInfo>() {
                    // The Disposable is not kept, so nothing in this class can cancel the request.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TempletsInfo templetsInfo) {
                        handleTemplets(templetsInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoadding();
                        view.showNoNetView();
                        // A failed request logs is_success 2 and has_data 2.
                        HashMap<String, String> hashMap = new HashMap<String, String>();
                        hashMap.put("is_success", "2");
                        hashMap.put("has_data", "2");
                        StatisticsManager.getInstance().logEvent("259_dtxfjg", hashMap, "");
                    }

                    @Override
                    public void onComplete() {

                    }

                    private void handleTemplets(TempletsInfo templetsInfo) {
                        // A response counts as loaded only when it is non-null, successful and
                        // contains a channel; only then is the data pushed to the view and
                        // is_success 1, has_data 1 logged.
                        if (templetsInfo != null && templetsInfo.isSuccess() && templetsInfo.isContainChannel()) {
                            view.setChannelDatas(templetsInfo);

                            HashMap<String, String> hashMap = new HashMap<String, String>();
                            hashMap.put("is_success", "1");
                            hashMap.put("has_data", "1");
                            StatisticsManager.getInstance().logEvent("259_dtxfjg", hashMap, "");
                        } else {
                            view.hideLoadding();
                            view.showEmptyView();

                            HashMap<String, String> hashMap = new HashMap<String, String>();
                            hashMap.put("is_success", "1");
                            hashMap.put("has_data", "2");
                            StatisticsManager.getInstance().logEvent("259_dtxfjg", hashMap, "");
                        }
                    }

                });
    }
}
