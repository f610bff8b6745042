/*
 * Loads a channel page's template data and hands it to a ChannelListView. It picks between an
 * in-memory TempletsInfo, a network fetch and a database cache row keyed "258". Each load does its
 * blocking work on the RxJava io scheduler and delivers on the Android main thread, where
 * handleTemplets or the cache handler either shows the data or falls back. A network result that
 * fails or has no channel drops to loadFromCache, which shows the empty or no-network view when
 * the cache is unusable too. openPlayLet separately loads a book's current chapter before opening
 * the play page; the only shared state is the view field.
 */
package app.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.tormedex.AppContext;
import com.tormedex.activity.skits.WebPlayLetActivity;
import com.tormedex.bean.MakeUp231BeanInfo;
import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletsInfo;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.database.bean.HttpCacheInfo;
import com.tormedex.lib.utils.ALog;
import com.melroro.R;
import com.iss.app.IssActivity;

import java.util.HashMap;

import org.json.JSONObject;

import app.book.api.BookApiClient;
import app.chapter.AppServices;
import app.chapter.ComicLoadResult;
import app.image.AppGlobals;
import app.presenter.view.ChannelListView;
import app.tracking.StatisticsManager;
import app.util.BookDbHelper;
import app.util.MainTabManager;
import app.util.NetworkUtils;
import app.util.OfficialAccountTracker;
import app.toast.ToastUtil;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 频道
 */
public class ChannelPresenter {

    /**
     * Set once by the constructor and read from both io and main threads, since several subscribe
     * blocks call view.getActivity() while running on Schedulers.io().
     */
    public ChannelListView view;

    public ChannelPresenter(ChannelListView view) {
        this.view = view;
    }

    // 书架消息通知
    public final void loadShelfNotification() {
        // One emission per call; the fetch error is logged and then dropped by the empty onError,
        // so a failure changes nothing on screen. The subscription is not kept, so it cannot be
        // cancelled.
        Observable.create(new ObservableOnSubscribe<MakeUp231BeanInfo>() {
            @Override
            public void subscribe(ObservableEmitter<MakeUp231BeanInfo> observableEmitter) {
                try {
                    observableEmitter.onNext(BookApiClient.getInstance(view.getActivity()).fetchMakeUp231("", "f1", 2, -1));
                } catch (Exception e) {
                    ALog.printStackTrace(e);
                    observableEmitter.onError(e);
                }

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MakeUp231BeanInfo>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MakeUp231BeanInfo makeUp231BeanInfo) {
                handleMakeUp(makeUp231BeanInfo);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }

            // 有书架通知时交给页面展示
            public void handleMakeUp(MakeUp231BeanInfo makeUp231BeanInfo) {
                if (view != null) {
                    // Only a non-empty list reaches the page; an empty or missing list leaves the
                    // page unchanged. The notification list goes through setChannelTemplets, not
                    // setChannelDatas.
                    if (makeUp231BeanInfo.shelfNotificationBean != null

                            && makeUp231BeanInfo.shelfNotificationBean.shelfNotificationList != null
                            && makeUp231BeanInfo.shelfNotificationBean.shelfNotificationList.size() > 0) {

                        view.setChannelTemplets(makeUp231BeanInfo.shelfNotificationBean.shelfNotificationList);
                    }
                }
            }
        });
    }

    /**
     * 加载频道数据，有网络时从网络加载，否则读取缓存
     */
    public void loadChannelData(final String paramsId, final int paramsName, boolean isTop) {
        // A cached TempletsInfo is used only for the top channel, and then no network call or
        // activity check happens. Example: isTop true with AppContext holding info goes straight
        // to handleTemplets; isTop false always goes to network or cache.
        if (isTop && AppContext.getTempletsInfo() != null) {
            handleTemplets(AppContext.getTempletsInfo());
        } else {
            // With no activity or a finishing one, nothing is loaded and the view is left as it
            // is.
            if (isActivityGone()) {
                return;
            }
            if (NetworkUtils.isNetworkConnected(view.getActivity())) {
                loadFromNetwork(paramsId, paramsName);
            } else {
                loadFromCache();
            }
        }
    }

    /**
     * Also re-checked inside loadFromCache on the io thread, because the activity may finish
     * between scheduling and running.
     */
    public final boolean isActivityGone() {
        Activity activity = view.getActivity();
        if (activity == null || activity.isFinishing()) {
            return true;
        }
        return false;
    }

    public void reportFailedStat() {
        StatisticsManager.getInstance().logClick("nsc", "nscfl", "", null, "");
    }

    /**
     * Logs "258_dtxfjg" with is_success "1" and has_data "1" when channels are shown, or "1"/"2"
     * when the response had no usable channels. The network error path logs "2"/"2", so three
     * outcomes can be told apart. The fallback hides the loading view before the cache read
     * starts.
     */
    public final void handleTemplets(TempletsInfo info) {
        if (info != null && info.isSuccess() && info.isContainChannel()) {
            view.setChannelDatas(info);

            HashMap<String, String> stringStringHashMap = new HashMap<>();
            stringStringHashMap.put("is_success", "1");
            stringStringHashMap.put("has_data", "1");
            StatisticsManager.getInstance().logEvent("258_dtxfjg", stringStringHashMap, "");
        } else {
            view.hideLoadding();
            loadFromCache();

            HashMap<String, String> stringStringHashMap = new HashMap<>();
            stringStringHashMap.put("is_success", "1");
            stringStringHashMap.put("has_data", "2");
            StatisticsManager.getInstance().logEvent("258_dtxfjg", stringStringHashMap, "");
        }

        // Runs after either branch, so the notification fetch happens even when the page fell back
        // to the cache.
        if (MainTabManager.getInstance().isStoreDefault()) {
            loadShelfNotification();
        }
    }

    /**
     * info must be non-null; its id goes in the extra map under "channelid" and its title is the
     * click label.
     */
    public void reportChannelClick(SubTempletInfo info) {
        HashMap<String, String> map = new HashMap<>();
        map.put("channelid", info.id);
        StatisticsManager.getInstance().logClick("nsc", "pd0", info.title, map, "");
    }

    public void reportSuccessStat() {
        StatisticsManager.getInstance().logClick("nsc", "nscss", "", null, "");
    }

    /**
     * 跳转播播乐界面
     *
     * @param bookId 书籍id
     */
    public void openPlayLet(final String bookId) {
        // Does nothing when the activity is not an IssActivity, so no dialog or toast appears
        // then.
        if (view.getActivity() instanceof IssActivity) {
            final Activity activity = view.getActivity();
            final IssActivity issActivity = (IssActivity) activity;
            Observable.create(new ObservableOnSubscribe<ComicLoadResult>() {
                public void subscribe(ObservableEmitter<ComicLoadResult> emitter) {
                    // The dialog is shown before the load. The emitter only calls onNext or
                    // onError, never onComplete, so it is dismissed by handleChapterResult or
                    // onError.
                    issActivity.showDialog();
                    try {
                        String infostr = "";
                        // infostr stays empty unless the tracker holds info whose string form is
                        // non-empty.
                        if (OfficialAccountTracker.currentInfo != null) {
                            String infoString = OfficialAccountTracker.currentInfo.toString();
                            if (!TextUtils.isEmpty(infoString)) {
                                infostr = infoString;
                            }
                        }

                        // 获取当前的cid
                        BookInfo bookInfo = BookDbHelper.findBookById(activity, bookId);
                        // A book missing from the local database gives an empty cid, which is
                        // still passed to loadChapter.
                        String cid = "";
                        if (bookInfo != null) {
                            cid = bookInfo.currentCatelogId;
                        }
                        emitter.onNext(AppServices.getInstance().loadChapter(activity, bookId, cid, false, infostr));
                    } catch (Exception e) {
                        emitter.onError(e);
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ComicLoadResult>() {
                public void onSubscribe(Disposable d) {

                }

                public void onNext(ComicLoadResult result) {
                    handleChapterResult(result);
                }

                public void onError(Throwable e) {
                    issActivity.dissMissDialog();
                    ToastUtil.showToast(R.string.preload_load_fail);
                }


                public void onComplete() {
                    issActivity.dissMissDialog();
                }

                // There are three outcomes. A success opens the play page only when the catalog
                // row for the returned chapter exists locally and can be played, and otherwise
                // shows the load-fail toast. A failed result shows its own error message, and a
                // null result shows the generic load-fail toast.
                public void handleChapterResult(ComicLoadResult result) {
                    issActivity.dissMissDialog();
                    if (result != null && result.isSuccess()) {
                        CatelogInfo catelogInfo = BookDbHelper.findCatalog(activity, bookId, result.bookCatalog.catelogid);
                        if (catelogInfo != null && catelogInfo.isCanPlayLet()) {
                            // The device key is set just before WebPlayLetActivity.show, so only
                            // the playable branch sets it.
                            AppGlobals.setDeviceKey("活动进入");
                            WebPlayLetActivity.show(activity, bookId, catelogInfo.catelogid);
                        } else {
                            ToastUtil.showToast(R.string.preload_load_fail);
                        }
                    } else if (result != null) {
                        ToastUtil.showText(result.getErrorMessage(activity));
                    } else {
                        ToastUtil.showToast(R.string.preload_load_fail);
                    }
                }
            });
        }
    }

    /**
     * 从缓存中读入
     */
    public final void loadFromCache() {
        // Reads the "258" cache row and parses its response JSON into TempletsInfo. No row or an
        // empty response gives null, and RxJava 2's create emitter turns onNext(null) into a
        // NullPointerException in onError. A JSON parse failure also lands in onError. Example:
        // offline with no cache row leads through onError to showNoNetView.
        Observable.create(new ObservableOnSubscribe<TempletsInfo>() {
            @Override
            public void subscribe(ObservableEmitter<TempletsInfo> observableEmitter) {
                try {
                    // Returning here emits nothing, so no observer method runs and the view keeps
                    // its current state.
                    if (isActivityGone()) {
                        return;
                    }
                    HttpCacheInfo sqlinfo = BookDbHelper.findHttpCache(view.getActivity(), "258");
                    String httpCacheInfoResponse = null;
                    if (sqlinfo != null && !TextUtils.isEmpty(sqlinfo.response)) {
                        httpCacheInfoResponse = sqlinfo.response;
                    }
                    TempletsInfo info = null;
                    if (!TextUtils.isEmpty(httpCacheInfoResponse)) {
                        info = new TempletsInfo();
                        info.parseJSON(new JSONObject(httpCacheInfoResponse));
                    }
                    observableEmitter.onNext(info);
                } catch (Exception e) {
                    observableEmitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<TempletsInfo>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(TempletsInfo info) {
                handleCache(info);
            }

            @Override
            public void onError(Throwable e) {
                // Connectivity picks the fallback screen: connected means the data itself was bad,
                // so the empty view shows; otherwise the no-network view shows.
                if (NetworkUtils.isNetworkConnected(view.getActivity())) {
                    view.showEmptyView();
                } else {
                    view.showNoNetView();
                }
            }

            @Override
            public void onComplete() {
            }

            // Uses the same validity test as handleTemplets but with no further fallback and no
            // statistics event.
            public void handleCache(TempletsInfo info) {
                if (info != null && info.isSuccess() && info.isContainChannel()) {
                    view.setChannelDatas(info);
                } else {
                    if (NetworkUtils.isNetworkConnected(view.getActivity())) {
                        view.showEmptyView();

                    } else {
                        view.showNoNetView();
                    }
                }
            }
        });
    }

    /**
     * The fetch runs on io with the given id and name passed through unchanged. Its result goes
     * through handleTemplets, and any thrown exception takes the onError fallback below.
     */
    public final void loadFromNetwork(final String paramsId, final int paramsName) {
        Observable.create(new ObservableOnSubscribe<TempletsInfo>() {
            @Override
            public void subscribe(ObservableEmitter<TempletsInfo> observableEmitter) {
                try {
                    observableEmitter.onNext(BookApiClient.getInstance(view.getActivity()).fetchTempletsCached(view.getActivity(), paramsId, paramsName, ""));
                } catch (Exception e) {
                    observableEmitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<TempletsInfo>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(TempletsInfo info) {
                handleResult(info);
            }

            @Override
            public void onError(Throwable e) {
                //从数据库中读取数据
                view.hideLoadding();
                // The cache read starts from the main thread after the loading view is hidden, so
                // the cache outcome replaces the spinner.
                loadFromCache();

                HashMap<String, String> map = new HashMap<>();
                map.put("is_success", "2");
                map.put("has_data", "2");
                StatisticsManager.getInstance().logEvent("258_dtxfjg", map, "");

            }

            @Override
            public void onComplete() {
            }

            public void handleResult(TempletsInfo info) {
                handleTemplets(info);
            }
        });
    }
}
