/*
 * Fetches a template page on the io scheduler and, on the main thread, either gives its sections
 * to the view or shows an empty or no-network state. Every outcome also logs the same statistics
 * event with is_success and has_data values. An exception gives 2 and 2, a null, unsuccessful or
 * template-less result gives 1 and 2, and usable data gives 1 and 1. Each load emits a single
 * value, a bare completion or an error, so exactly one of these three paths runs per load.
 */
package app.presenter;

import com.tormedex.bean.Store.TempletsInfo;

import java.util.HashMap;

import app.book.api.BookApiClient;
import app.presenter.view.TempletLoadView;
import app.tracking.StatisticsManager;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 模板加载
 *
 *
 */
public class TempletLoader {
    private TempletLoadView view;
    
    public TempletLoader(TempletLoadView view){
        this.view = view;
    }
    
    /**
     * @param templetId 模板id
     * @param module_type 模块类型
     * @param type 模板类型
     */
    public void loadTemplet(final String templetId, final int module_type, final String type){
        Observable.create(new ObservableOnSubscribe<TempletsInfo>() {
            @Override
            public void subscribe(ObservableEmitter<TempletsInfo> e) {
                TempletsInfo bookInfo = null;
                try {
                    // The Activity serves both as the client's context and as an argument to the
                    // cached fetch.
                    bookInfo = BookApiClient.getInstance(view.getActivity())
                            .fetchTempletsCached(view.getActivity(), templetId, module_type, type);
                    // A null result is possible here; it is signalled as completion without a value,
                    // and handleResult treats it as empty data, not as an error.
                    if (bookInfo == null) {
                        e.onComplete();
                    } else {
                        // No onComplete follows this value, so onComplete below fires only for the
                        // null case.
                        e.onNext(bookInfo);
                    }
                } catch (Exception ex) {
                    // Any exception thrown by the client ends up in onError and is shown as the
                    // no-network state.
                    e.onError(ex);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<TempletsInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(TempletsInfo templetsTextInfo) {
                handleResult(templetsTextInfo);
            }

            @Override
            public void onError(Throwable e) {
                // The loading indicator is hidden before the no-network view is shown.
                view.hideLoadding();
                view.showNoNetView();

                HashMap<String, String> map = new HashMap<>();
                map.put("is_success", "2");
                map.put("has_data", "2");
                StatisticsManager.getInstance().logEvent("258_dtxfjg", map, "");

            }

            @Override
            public void onComplete() {
                // Only reached when the fetch returned null.
                handleResult(null);
            }

            private void handleResult(TempletsInfo templetsTextInfo) {
                // The empty view covers three cases: no result, a result not marked as successful,
                // or a successful result that has no templates.
                if (templetsTextInfo == null || !templetsTextInfo.isSuccess() ||  !templetsTextInfo.isContainTemplet()) {
                    view.hideLoadding();
                    view.showEmptyView();

                    HashMap<String, String> map = new HashMap<>();
                    map.put("is_success", "1");
                    map.put("has_data", "2");
                    StatisticsManager.getInstance().logEvent("258_dtxfjg", map, "");
                } else {
                    // The sections go to the view, and this branch makes no hideLoadding call.
                    view.setTempletDatas(templetsTextInfo.getSection());

                    HashMap<String, String> map = new HashMap<>();
                    map.put("is_success", "1");
                    map.put("has_data", "1");
                    StatisticsManager.getInstance().logEvent("258_dtxfjg", map, "");
                }
            }
        });

    }
}
