/*
 * Gets the main category listing in one of two ways: it parses a JSON string passed in, or, when
 * that string is empty, it fetches the listing through BookApiClient. requestMainType does the
 * parse or fetch on an io scheduler and hands the bean to the Android main thread. There,
 * showMainType shows the filled view, the empty view or the error state. Any bean whose status is
 * "0" is also written to the HTTP cache on a background thread by saveMainTypeCache, whether or
 * not it holds categories.
 */
package app.presenter;

import android.text.TextUtils;

import com.tormedex.bean.MainTypeBean;
import com.tormedex.database.bean.HttpCacheInfo;
import com.tormedex.lib.utils.ALog;
import com.melroro.R;

import java.util.ArrayList;

import org.json.JSONObject;

import app.book.api.BookApiClient;
import app.presenter.view.MainTypeView;
import app.util.BookDbHelper;
import app.util2.ThreadUtils;
import app.toast.ToastUtil;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class MainTypePresenter2 implements MainTypeGridPresenter {

    /**
     * Gives the Context for both the fetch and the cache write, and receives every result; it is
     * read from the io thread, the main thread and the background cache thread.
     */
    public MainTypeView view;

    public MainTypePresenter2(MainTypeView view) {
        this.view = view;
    }

    @Override
    public void loadMainType(final String json) {
        // An empty string returns here, so loadMainType never reaches the network-fetch branch of
        // requestMainType; only a direct requestMainType call with an empty string fetches from
        // the API.
        if (TextUtils.isEmpty(json)) return;

        requestMainType(json);
    }

    @Override
    public void requestMainType(final String json) {
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) {
                try {
                    MainTypeBean mainTypeBean = null;
                    // Picks the source: a non-empty json string is parsed locally, while null or
                    // "" triggers the API fetch on this io thread.
                    if (!TextUtils.isEmpty(json)) {
                        mainTypeBean = new MainTypeBean().parseJSON(new JSONObject(json));
                    } else {
                        mainTypeBean = BookApiClient.getInstance(view.getContext()).fetchMainType();
                    }
                    e.onNext(mainTypeBean);
                    e.onComplete();
                } catch (Exception ex) {
                    // Parse and network failures are logged and passed to onError, which runs on
                    // the main thread.
                    ALog.iij(ex);
                    e.onError(ex);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Object>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(Object bean) {
                        showMainType((MainTypeBean) bean);
                    }

                    public void showMainType(MainTypeBean bean) {
                        // Success needs a non-null bean, a non-null publicBean and the status
                        // string "0"; anything else, including a null status, takes the error
                        // branch with a toast.
                        if (bean != null && bean.publicBean != null
                                && TextUtils.equals(bean.publicBean.getStatus(), "0")) {
                            ArrayList<MainTypeBean.CategoryIndexBean> listIndex = bean.getCategoryNameList();
                            if (listIndex != null && listIndex.size() > 0) {
                                view.showView();
                                view.setMainType(bean);
                            } else {
                                view.showEmpty();
                            }
                            // The only gate on caching is the status check, so a successful
                            // response with an empty category list is still cached.
                            saveMainTypeCache(bean);
                        } else {
                            view.onError();
                            ToastUtil.showToast(R.string.net_work_notcool);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dissMissDialog();
                        view.onError();
                        view.showMessage(R.string.net_work_notcool);
                        ALog.aww(e);
                    }

                    @Override
                    public void onComplete() {
                        // dissMissDialog is called on both terminal events, onComplete and
                        // onError, so the dialog closes either way.
                        view.dissMissDialog();
                    }
                });
    }

    
    public final void saveMainTypeCache(final MainTypeBean mainTypeBean) {
        ThreadUtils.runOnBackground(new Runnable() {
            @Override
            public void run() {
                // Nothing is written when jsonObj is null or renders as an empty string;
                // gmt_create stores the write time as epoch milliseconds in decimal text.
                if (mainTypeBean.jsonObj != null && !TextUtils.isEmpty(mainTypeBean.jsonObj.toString())) {
                    // cached under the fixed key "264"
                    HttpCacheInfo httpCacheInfo = new HttpCacheInfo();
                    httpCacheInfo.url = "264";
                    httpCacheInfo.gmt_create = "" + System.currentTimeMillis();
                    httpCacheInfo.response = mainTypeBean.jsonObj.toString();
                    BookDbHelper.saveHttpCache(view.getContext(), httpCacheInfo);
                }
            }
        });
    }
}
