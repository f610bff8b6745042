/*
 * Loads template sections through BookApiClient's cached fetch on an io thread and shows them in a
 * TempletView. Each outcome is reported as a statistics event with is_success and has_data flags.
 * A null result completes the stream without a value, and onComplete then takes the same empty
 * path as a failed or template-less response. Sections from a successful response go to
 * setTempletDatas, and a thrown error shows the no-network view. The Disposable passed to
 * onSubscribe is not stored.
 */
package app.presenter;

import com.tormedex.bean.Store.TempletsInfo;

import java.util.HashMap;

import app.book.api.BookApiClient;
import app.presenter.view.TempletView;
import app.tracking.StatisticsManager;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class TempletPresenter2 {
    public TempletView view;

    public TempletPresenter2(TempletView view) {
        this.view = view;
    }

    /**
     * 获取模板列表
     */
    public void loadTemplets(final String templetType, final int pageNo, final String tag) {
        Observable.create(new ObservableOnSubscribe<TempletsInfo>() {
            @Override
            public void subscribe(ObservableEmitter<TempletsInfo> emitter) {
                try {

                    TempletsInfo tempInfo = BookApiClient.getInstance(view.getActivity()).fetchTempletsCached(view.getActivity(), templetType, pageNo, tag);
                    // Completing with no value sends control to onComplete, which calls
                    // handleResult(null).
                    if (tempInfo == null) {
                        emitter.onComplete();
                    } else {
                        // No onComplete follows onNext, so a non-null result never leads to the
                        // null path in onComplete.
                        emitter.onNext(tempInfo);
                    }
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TempletsInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(TempletsInfo tempInfo) {
                        handleResult(tempInfo);
                    }

                    /**
                     * 处理返回结果
                     */
                    public void handleResult(TempletsInfo tempInfo) {
                        // The flags here are is_success "1" and has_data "2". An unsuccessful
                        // response is reported the same way as a successful one without templates.
                        if (tempInfo == null || !tempInfo.isSuccess() || !tempInfo.isContainTemplet()) {
                            view.hideLoadding();
                            view.showEmptyView();
                            {
                                HashMap<String, String> customMap = new HashMap<>();
                                customMap.put("is_success", "1");
                                customMap.put("has_data", "2");
                                // The event name is passed as given, with an empty third argument.
                                StatisticsManager.getInstance().onEvent("258_dtxfjg", customMap, "");
                            }
                            return;
                        }
                        // This success path does not call hideLoadding, and its event sends
                        // is_success "1" and has_data "1".
                        view.setTempletDatas(tempInfo.getSection());
                        {
                            {
                                HashMap<String, String> customMap = new HashMap<>();
                                customMap.put("is_success", "1");
                                customMap.put("has_data", "1");
                                StatisticsManager.getInstance().onEvent("258_dtxfjg", customMap, "");
                            }
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        view.hideLoadding();
                        // Thrown errors are the only case that reports is_success "2".
                        view.showNoNetView();
                        {
                            HashMap<String, String> customMap = new HashMap<>();
                            customMap.put("is_success", "2");
                            customMap.put("has_data", "2");
                            StatisticsManager.getInstance().onEvent("258_dtxfjg", customMap, "");
                        }

                    }

                    @Override
                    public void onComplete() {
                        // Completion without a value comes only from a null cached result.
                        handleResult(null);
                    }
                });
    }
}
