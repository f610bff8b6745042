/*
 * Turns a JSON string of main categories into a MainTypeBean off the main thread, shows it in a
 * MainTypeListView, and stores a successful response in the HTTP cache on a background thread.
 * loadData rejects empty input before calling fetchMainType, so the BookApiClient branch in
 * fetchMainType runs only when fetchMainType is called directly with empty json. The last bean
 * with status "0" is kept in mainTypeBean. The cache write runs through ThreadUtils after the view
 * has been updated.
 */
package app.presenter;

import android.text.TextUtils;

import app.presenter.view.MainTypeListView;

import app.book.api.BookApiClient;
import app.util.BookDbHelper;
import app.util2.ThreadUtils;
import com.tormedex.bean.MainTypeBean;
import com.tormedex.database.bean.HttpCacheInfo;
import com.tormedex.lib.utils.ALog;
import com.melroro.R;

import java.util.ArrayList;

import org.json.JSONObject;

import app.toast.ToastUtil;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class MainTypePresenter {
    public MainTypeListView view;
    /**
     * Holds the latest bean whose status was "0". It is null until the first such result and is
     * left unchanged by failures.
     */
    public MainTypeBean mainTypeBean;


    public MainTypePresenter(MainTypeListView view) {
        this.view = view;
    }

    public void loadData(final String json) {
        // Null or empty json returns before any view call, so no loading, empty or error state is
        // shown.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        fetchMainType(json);
    }



    public void fetchMainType(final String json) {
        Observable.create(new ObservableOnSubscribe<MainTypeBean>() {
            @Override
            public void subscribe(ObservableEmitter<MainTypeBean> emitter) {
                try {
                    // Malformed json makes the JSONObject constructor throw a JSONException, which
                    // is caught and sent to onError.
                    MainTypeBean mainTypeBean = !TextUtils.isEmpty(json) ? new MainTypeBean().parseJSON(new JSONObject(json)) : BookApiClient.getInstance(view.getContext()).fetchMainType();
                    emitter.onNext(mainTypeBean);
                    emitter.onComplete();
                } catch (Exception e) {
                    ALog.printException(e);
                    emitter.onError(e);
                }

            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<MainTypeBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // onStart runs during subscribeWith on the caller's thread, before the io
                        // work begins.
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(MainTypeBean bean) {
                        handleResult(bean);
                    }

                    /**
                     * 处理返回结果
                     */
                    public void handleResult(MainTypeBean bean) {
                        if (bean != null && bean.publicBean != null
                                && TextUtils.equals(bean.publicBean.getStatus(), "0")) {
                            mainTypeBean = bean;
                            ArrayList<MainTypeBean.CategoryIndexBean> categoryNameList = bean.getCategoryNameList();
                            // A successful bean with no categories shows the empty view, but it is
                            // still stored in mainTypeBean and in the cache.
                            if (categoryNameList != null && categoryNameList.size() > 0) {
                                view.setMainType(mainTypeBean);
                                view.showView();
                            } else {
                                view.showEmpty();
                            }
                            // Runs for every bean with status "0", whether or not it has
                            // categories.
                            saveToCache(bean);
                        } else {
                            // A status other than "0" is neither stored nor cached, and the error
                            // view and toast are shown.
                            view.onError();
                            ToastUtil.showToast(R.string.net_work_notcool);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dissMissDialog();
                        view.onError();
                        view.showMessage(R.string.net_work_notcool);
                        ALog.printThrowable(e);
                    }

                    @Override
                    public void onComplete() {
                        view.dissMissDialog();
                    }
                });

    }

    /**
     * 保存到缓存
     */
    public final void saveToCache(final MainTypeBean bean) {
        ThreadUtils.runOnBackground(new Runnable() {
            @Override
            public void run() {
                // Nothing is written when the bean has no jsonObj or its text is empty.
                if (bean.jsonObj != null && !TextUtils.isEmpty(bean.jsonObj.toString())) {
                    HttpCacheInfo httpCacheInfo = new HttpCacheInfo();
                    // The fixed url string is the key the entry is stored under. gmt_create holds
                    // the save time as epoch milliseconds in text form.
                    httpCacheInfo.url = "264";
                    httpCacheInfo.gmt_create = "" + System.currentTimeMillis();
                    httpCacheInfo.response = bean.jsonObj.toString();
                    BookDbHelper.insertHttpCache(view.getContext(), httpCacheInfo);
                }
            }
        });
    }
}
