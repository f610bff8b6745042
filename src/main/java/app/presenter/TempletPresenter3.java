/*
 * Runs a channel or store page's template list for a ChannelDetailView: it loads template sections
 * from the network, a per-tab key or the local HTTP cache, and reports clicks and impressions to
 * StatisticsManager. It also opens the activity that matches a tapped item or action. Each load
 * runs on the RxJava io scheduler and hands its result to the view on the Android main thread,
 * driving the view's tab index: 1 while loading, 2 on success, 0 otherwise. Per-tab loads keep a
 * LoadState in loadStates, so that a "load more" result fetched early can be shown later by
 * checkLoadState. Click reports attach an estimated screen number from computeScreenNum.
 */
package app.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tormedex.activity.CenterDetailActivity;
import com.tormedex.activity.LoginActivity;
import com.tormedex.activity.MainTypeActivity;
import com.tormedex.activity.MainTypeDetailActivity;
import com.tormedex.activity.RankTopActivity;
import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.activity.person.PersonVipActivity;
import com.tormedex.activity.reader.ReaderUtils;
import com.tormedex.activity.skits.WebPlayLetActivity;
import com.tormedex.activity.store.CommonStorePageActivity;
import com.tormedex.activity.store.CommonTwoLevelActivity;
import com.tormedex.activity.store.LimitFreeTwoLevelActivity;
import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletActionInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.bean.Store.TempletsInfo;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.database.bean.HttpCacheInfo;
import com.tormedex.lib.utils.ALog;
import com.tormedex.pay.LoadBookListener;
import com.melroro.R;
import com.iss.app.IssActivity;

import app.book.api.BookApiClient;
import app.book.api.BookOrderManager;
import app.chapter.AppServices;
import app.chapter.ComicLoadResult;
import app.image.AppGlobals;
import app.main.tab.StorePage;
import app.payment.BookRequestParams;
import app.presenter.view.ChannelDetailView;
import reader.launch.ReaderLauncher;
import app.tracking.StatisticsManager;
import app.tracking.TrackingSource;
import app.util.BookDbHelper;
import app.util.DateUtils;
import app.util.DensityUtil;
import app.util.DeviceInfoUtil;
import app.util.NetworkUtils;
import app.util.OfficialAccountTracker;
import local.PlayLetPage;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no Android state of its own beyond the view passed to the constructor. Every UI update,
 * activity launch and channel attribute goes through that view, and no method here checks it for
 * null.
 */
public class TempletPresenter3 {

    /**
     * Raw map from tab or channel key to LoadState, so reads cast the value. startLoad puts
     * entries, and both startLoad and checkLoadState remove them. The loadTempletByKey callbacks
     * look the key up again when they fire, so they update whichever entry is current for that
     * key.
     */
    public Map loadStates = new HashMap();

    public ChannelDetailView view;

    /**
     * One per-key load tracked by startLoad, loadTempletByKey and checkLoadState. loadType decides
     * what happens to a result: 6 shows it on arrival, while 5 keeps it in result until
     * checkLoadState shows it.
     */
    public class LoadState {
        public TempletsInfo result;
        // -10 none, 1 started, 2 loading, 3 loaded, 4 failed
        public int state;

        /**
         * Changed by startLoad from its isMore flag, and switched from 5 to 6 by checkLoadState
         * when the page is shown while the request is still running.
         */
        public int loadType;

        public LoadState() {
            state = -10;
            loadType = 5; // 5 loadmore; 6 refresh
        }

        /**
         * Only the load-more branch of loadTempletByKey stores a result here; checkLoadState reads
         * it back in state 3.
         */
        public void setResult(TempletsInfo result) {
            this.result = result;
        }

        public void setState(int state) {
            this.state = state;
        }


        public void setLoadType(int loadType) {
            this.loadType = loadType;
        }
    }

    /**
     * A null info returns without reporting. Otherwise the title is overwritten even when it is
     * empty or null, and an impression is reported through reportShow.
     */
    public void setTitleAndReport(TempletInfo info, int pageType, SubTempletInfo subInfo, int j, String title) {
        if (info == null) {
            return;
        }
        info.title = title;
        reportShow(info, pageType, subInfo, j);
    }

    /**
     * Unlike setTitleAndReport, only non-empty title and tabid values overwrite the templet. tabid
     * replaces info.id, which reportEvent sends as the channel key. The empty event id makes
     * reportEvent derive the id from subInfo.
     */
    public void updateAndReport(TempletInfo info, int pageType, SubTempletInfo subInfo, int j, String title, String tabid) {
        if (info == null) {
            return;
        }
        if (!TextUtils.isEmpty(title)) {
            info.title = title;
        }
        if (!TextUtils.isEmpty(tabid)) {
            info.id = tabid;
        }
        reportClick(info, pageType, subInfo, j, "");
    }

    public TempletPresenter3(ChannelDetailView view) {
        this.view = view;
    }

    /**
     * Hands the sub-templet straight to the view; nothing is stored here.
     */
    public void refreshSubTemplet(final SubTempletInfo subTempletInfo) {
        view.addSubTemplet(subTempletInfo);
    }

    /**
     * Sends the click with a null parameter map. The log module is read before reloadData runs, so
     * the event carries the module that was current before the reload.
     */
    public void reportSimpleEvent(String eventID, String subTitle) {

        String logModule = view.getLogModule();
        view.reloadData();
        StatisticsManager.getInstance().onClick(logModule, eventID, subTitle, null, "");
    }

    /**
     * True when the view has no activity or it is finishing. launchVipPage and the remote/cache
     * branch of loadTemplets check it before touching the activity.
     */
    public final boolean isActivityGone() {
        Activity activity = view.getActivity();
        if (activity == null || activity.isFinishing()) {
            return true;
        }
        return false;
    }

    /**
     * Maps reportId 9 to "db0" and 10 to "db1"; any other id leaves the event id empty. eventType
     * 1005, 1006 and 1007 become actiontype "1", "2" and "3", and any other type sends no
     * actiontype key.
     */
    public void reportBookEvent(int reportId, int eventType, String bookId) {
        String logModule = view.getLogModule();
        String subTitle = view.getTempletSubTitle();
        Map<String, String> hashMap = new HashMap<>();
        String eventId = "";

        switch (reportId) {
            case 9:
                eventId = "db0";
                break;
            case 10:
                eventId = "db1";
                break;
        }

        hashMap.put("channelid", view.getChannelID());
        switch (eventType) {
            case 1005:
                hashMap.put("actiontype", "1");
                break;
            case 1006:
                hashMap.put("actiontype", "2");
                break;
            case 1007:
                hashMap.put("actiontype", "3");
                break;
        }

        hashMap.put("bookid", bookId);

        double screenNum = computeScreenNum();
        ALog.lO("当前所处的屏幕是：screenNum:" + screenNum);
        // computeScreenNum returns a double, so string concatenation gives text such as "2.0", not
        // "2".
        hashMap.put("position", screenNum + "");

        StatisticsManager.getInstance().onClick(logModule, eventId, subTitle, hashMap, "");
        view.reloadData();
    }

    /**
     * Event ids come from the reportId table below; an unlisted id sends an empty event id. The
     * info argument is dereferenced, so it must be non-null. eventType 1001, 1004 and 1006 map to
     * actiontype "1", "2" and "3".
     */
    public void reportEntryClick(int reportId, int eventType, TempletInfo info, String bookId) {
        String logModule = view.getLogModule();
        String subTitle = view.getTempletSubTitle();
        Map<String, String> hashMap = new HashMap<>();
        String eventId = "";

        switch (reportId) {
            case 5:
                eventId = "sj0";
                break;
            case 7:
                eventId = "sj2";
                break;
            case 6:
                eventId = "sj1";
                break;
            case 8:
                eventId = "sj3";
                break;
            case 11:
                eventId = "sj4";
                break;
            case 12:
                eventId = "sj5";
                break;
            case 13:
                eventId = "sj6";
                break;
            case 14:
                eventId = "sj7";
                break;
            case 15:
                eventId = "sj7_2";
                break;
            case 16:
                eventId = "sj8";
                break;
            case 17:
                eventId = "sj9";
                break;
            case 18:
                eventId = "sj10";
                break;
            case 19:
                eventId = "sj11";
                break;
            case 25:
                eventId = "sj12";
                break;
            case 26:
                eventId = "sj13";
                break;
            case 27:
                eventId = "zs0";
                break;
            case 28:
                eventId = "sj14";
                break;
        }

        // channelid actiontype bookid templetid templettitle position
        hashMap.put("channelid", view.getChannelID());
        switch (eventType) {
            case 1001:
                hashMap.put("actiontype", "1");
                break;
            case 1004:
                hashMap.put("actiontype", "2");
                break;
            case 1006:
                hashMap.put("actiontype", "3");
                break;
        }

        String templetId = info.id;
        String templetTitle = info.title;
        // For reportId 27 ("zs0") the passed id is sent as templetid and no bookid key is added.
        // Every other id sends bookid plus the templet's own id.
        if (reportId == 27) {
            hashMap.put("templetid", bookId);
        } else {
            hashMap.put("bookid", bookId);

            hashMap.put("templetid", templetId);
        }
        hashMap.put("templettitle", templetTitle);

        // Runs only for a non-empty bookId when the tracker's current type names StorePage or
        // PlayLetPage. It then stores the channel id under "gh_pi" and a JSON object with the
        // templet's id and title under "gh_ps".
        if (!TextUtils.isEmpty(bookId)) {
            String ghType = OfficialAccountTracker.getGhType();
            if (StorePage.class.getSimpleName().equals(ghType) || PlayLetPage.class.getSimpleName().equals(ghType)) {
                OfficialAccountTracker.putCurrentValue("gh_pi", OfficialAccountTracker.getGhType(), view.getChannelID());
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("itemid", info.id);
                    jsonObject.put("itemtitle", info.title);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                OfficialAccountTracker.putCurrentValue("gh_ps", OfficialAccountTracker.getGhType(), jsonObject.toString());
            }
        }
        double screenNum = computeScreenNum();
        ALog.lO("当前所处的屏幕是：screenNum:" + screenNum);
        hashMap.put("position", screenNum + "");
        view.reloadData();
        StatisticsManager.getInstance().onClick(logModule, eventId, subTitle, hashMap, "");

    }

    /**
     * Only reportId 4 fills the parameters and sets event "xm0". Any other id still calls onClick,
     * but with an empty event id and an empty map.
     */
    public void reportTempletClick(int reportId, int eventType, TempletInfo info) {
        String logModule = view.getLogModule();
        String subTitle = view.getTempletSubTitle();
        Map<String, String> hashMap = new HashMap<>();
        String eventId = "";

        if (reportId == 4) {
            // channelid actiontype templetid templettitle tabid position
            hashMap.put("channelid", view.getChannelID());
            switch (eventType) {
                case 1001:
                    hashMap.put("actiontype", "1");
                    break;
                case 1002:
                    hashMap.put("actiontype", "2");
                    break;
                case 1006:
                    hashMap.put("actiontype", "3");
                    break;
            }

            String templetId = info.id;
            String templetTitle = info.title;
            hashMap.put("templetid", templetId);
            hashMap.put("templettitle", templetTitle);
            // tab_id is sent as it stands, so it may be null in the map.
            hashMap.put("tabid", info.tab_id);

            double screenNum = computeScreenNum();
            ALog.lO("当前所处的屏幕是：screenNum:" + screenNum);
            hashMap.put("position", screenNum + "");
            eventId = "xm0";
        }

        StatisticsManager.getInstance().onClick(logModule, eventId, subTitle, hashMap, "");
        view.reloadData();
    }

    /**
     * Clicks use event type "2" and impressions (reportShow) use "1"; both go through reportEvent.
     * A null templet returns before anything is sent.
     */
    public void reportClick(final TempletInfo templetInfo, int pageType, SubTempletInfo subInfo, int j, String eventId) {
        if (templetInfo == null) {
            return;
        }

        reportEvent("2", templetInfo, pageType, subInfo, j, eventId);
    }

    /**
     * subTempletInfo must be non-null because its id is read unconditionally. templetType picks
     * the event id from the table below, and an unlisted type leaves it empty. Without an action,
     * only channelid, itemid and position are sent.
     */
    public void reportSubClick(final int templetType, final SubTempletInfo subTempletInfo) {
        String logModule = view.getLogModule();
        String subTitle = view.getTempletSubTitle();

        Map<String, String> hashMap = new HashMap<>();
        String eventId = "";
        switch (templetType) {
            case 0:
                eventId = "bn0";
                break;
            case 1:
                eventId = "bn1";
                break;
            case 11:
                eventId = "phb0";
                break;
            case 2:
                eventId = "fl0";
                break;
            case 3:
                eventId = "zt0";
                break;
            case 20:
                eventId = "zt3";
                break;
            case 21:
                eventId = "zt4";
                break;
            case 22:
                eventId = "zt5";
                break;
            case 23:
                eventId = "zt6";
                break;
            case 24:
                eventId = "zt7";
                break;
        }
        hashMap.put("channelid", view.getChannelID());
        hashMap.put("itemid", subTempletInfo.id);
        TempletActionInfo action = subTempletInfo.action;
        if (action != null) {
            hashMap.put("actiontype", action.type);
            // Action types "2", "3", "4", "5" and "8" report data_id as actionId, while "0", "1"
            // and "6" report url. Other types send no actionId. A null type throws
            // NullPointerException, because a Java switch on a null String does.
            switch (subTempletInfo.action.type) {
                case "2":
                case "3":
                case "4":
                case "5":
                case "8":
                    hashMap.put("actionId", subTempletInfo.action.data_id);
                    break;
                case "0":
                case "1":
                case "6":
                    hashMap.put("actionId", subTempletInfo.action.url);
                    break;
            }
        }

        double screenNum = computeScreenNum();
        ALog.lO("当前所处的屏幕是：screenNum:" + screenNum);
        hashMap.put("position", screenNum + "");
        StatisticsManager.getInstance().onClick(logModule, eventId, subTitle, hashMap, "");
        view.reloadData();

        // Runs after the statistics call and for every sub click, with no check on the item id,
        // unlike reportEntryClick.
        String ghType = OfficialAccountTracker.getGhType();
        if (StorePage.class.getSimpleName().equals(ghType) || PlayLetPage.class.getSimpleName().equals(ghType)) {
            OfficialAccountTracker.putCurrentValue("gh_pi", OfficialAccountTracker.getGhType(), view.getChannelID());
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("itemid", subTempletInfo.id);
                jsonObject.put("itemtitle", subTempletInfo.title);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            OfficialAccountTracker.putCurrentValue("gh_ps", OfficialAccountTracker.getGhType(), jsonObject.toString());
        }
    }

    /**
     * Only opens the VIP page while the activity is alive; launchPersonVip has no such check.
     */
    public void launchVipPage() {
        if (isActivityGone()) {
            return;
        }
        PersonVipActivity.launch(view.getActivity(), 0, "");
    }

    /**
     * Passes a fixed title string and the templet id. dispatchAction and handleActionType call it
     * with an empty id.
     */
    public void launchVipBooks(String templetId) {
        MainTypeDetailActivity.launchVip(view.getActivity(), "VIP书库", templetId);
    }

    /**
     * Starts LoginActivity with an explicit intent from the view's current activity.
     */
    public void launchLogin() {
        Intent intent = new Intent();
        intent.setClass(view.getActivity(), LoginActivity.class);
        view.getActivity().startActivity(intent);
    }

    /**
     * The value -10 is passed on as 0; any other key goes through unchanged.
     */
    public void launchPersonVip(int intKey) {
        if (intKey == -10) {
            intKey = 0;
        }
        PersonVipActivity.launch(view.getActivity(), intKey, "");
    }

    /**
     * An empty module falls back to "nsc". Modules other than "nsc" (case-insensitive) and
     * "nsc_common_store" (exact) load by channel. For example, "NSC" takes the remote/cache path,
     * but "NSC_COMMON_STORE" loads by channel. The remote/cache path is skipped entirely once the
     * activity is gone.
     */
    public void loadTemplets(String channelID, String templetId, int pageId, boolean isMore, String logNodule, String tabId) {
        String from;
        if (TextUtils.isEmpty(logNodule)) {
            from = "nsc";
        } else {
            from = logNodule;
        }
        if (!"nsc".equalsIgnoreCase(from) && !"nsc_common_store".equals(from)) {
            loadSubTempletsByChannel(channelID, templetId, pageId, isMore);
        } else if (!isActivityGone()) {
            // Online, the remote load runs and falls back to the cache itself on failure; offline,
            // only the cache is read. Both are keyed by templetId.
            if (NetworkUtils.isNetworkConnected(view.getActivity())) {
                loadRemoteTemplets(templetId, pageId, isMore, tabId);
            } else {
                loadCache(templetId);
            }
        }
    }

    /**
     * Fetches on the io scheduler and delivers on the main thread. Each outcome reports
     * "259_dtxfjg" with is_success/has_data: 1/1 for a response with templets, 1/2 for a response
     * without them and 2/2 for an exception. Any exception from the fetch reaches onError through
     * the emitter.
     */
    public final void loadSubTempletsByChannel(final String channelId, final String templetId, final int channelPageId, final boolean isPullUp) {
        Observable.create(new ObservableOnSubscribe<TempletsInfo>() {
            @Override
            public void subscribe(ObservableEmitter<TempletsInfo> e) {
                try {
                    // The page id is sent as a decimal string, for example 2 becomes "2".
                    TempletsInfo result = BookApiClient.getInstance(view.getActivity()).fetchTemplets(channelId, templetId, "" + channelPageId);
                    e.onNext(result);
                } catch (Exception e1) {
                    e.onError(e1);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TempletsInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        view.setTabIndex(1);
                    }

                    @Override
                    public void onNext(TempletsInfo result) {
                        handleResult(result);
                    }

                    private void handleResult(TempletsInfo result) {
                        // Success needs a non-null result that reports success and contains
                        // templets. isPullUp tells the view whether the sections belong to a
                        // pull-up load.
                        if (result != null && result.isSuccess() && result.isContainTemplet()) {
                            view.setTabIndex(2);
                            view.setTempletList(result.getSection(), isPullUp);
                            Map<String, String> hashMapLog = new HashMap<String, String>();
                            hashMapLog.put("is_success", "1");
                            hashMapLog.put("has_data", "1");
                            StatisticsManager.getInstance().onEvent("259_dtxfjg", hashMapLog, "");
                        } else {
                            view.setTabIndex(0);
                            view.showEmptyView();
                            Map<String, String> hashMapLog = new HashMap<String, String>();
                            hashMapLog.put("is_success", "1");
                            hashMapLog.put("has_data", "2");
                            StatisticsManager.getInstance().onEvent("259_dtxfjg", hashMapLog, "");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.setTabIndex(0);
                        view.showNoNetView();
                        Map<String, String> hashMapLog = new HashMap<String, String>();
                        hashMapLog.put("is_success", "2");
                        hashMapLog.put("has_data", "2");
                        StatisticsManager.getInstance().onEvent("259_dtxfjg", hashMapLog, "");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Follows the same steps as loadSubTempletsByChannel, but uses the cached fetch with the tab
     * id and reports "258_dtxfjg". Where the channel path shows the empty or no-network view, this
     * one falls back to loadCache with the same id.
     */
    public final void loadRemoteTemplets(final String channelId, final int channelPageId, final boolean isPullUpOp, final String tabId) {
        Observable.create(new ObservableOnSubscribe<TempletsInfo>() {
            @Override
            public void subscribe(ObservableEmitter<TempletsInfo> e) {
                try {
                    TempletsInfo result = BookApiClient.getInstance(view.getActivity()).fetchTempletsCached(view.getActivity(), channelId, channelPageId, tabId);
                    e.onNext(result);
                } catch (Exception e01) {
                    e.onError(e01);
                }

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TempletsInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        view.setTabIndex(1);
                    }

                    @Override
                    public void onNext(TempletsInfo result) {
                        handleResult(result);
                    }

                    private void handleResult(TempletsInfo result) {
                        if (result != null && result.isSuccess() && result.isContainTemplet()) {
                            view.setTabIndex(2);
                            view.setTempletList(result.getSection(), isPullUpOp);

                            Map<String, String> hashMapLog = new HashMap<String, String>();
                            hashMapLog.put("is_success", "1");
                            hashMapLog.put("has_data", "1");
                            StatisticsManager.getInstance().onEvent("258_dtxfjg", hashMapLog, "");
                        } else {
                            view.setTabIndex(0);
                            // loadCache then sets the tab index to 1 again on subscribe and back
                            // to 0 once its own result arrives.
                            loadCache(channelId);
                            Map<String, String> hashMapLog = new HashMap<String, String>();
                            hashMapLog.put("is_success", "1");
                            hashMapLog.put("has_data", "2");
                            StatisticsManager.getInstance().onEvent("258_dtxfjg", hashMapLog, "");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.setTabIndex(0);
                        loadCache(channelId);
                        Map<String, String> hashMapLog = new HashMap<String, String>();
                        hashMapLog.put("is_success", "2");
                        hashMapLog.put("has_data", "2");
                        StatisticsManager.getInstance().onEvent("258_dtxfjg", hashMapLog, "");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Always starts over: any previous LoadState for the key is dropped and a new one begins in
     * state 1. isMore true gives load type 5 (keep for later) and false gives 6 (show at once).
     */
    public void startLoad(String tabId, boolean isMore) {
        if (loadStates.containsKey(tabId)) {
            loadStates.remove(tabId);
        }

        LoadState loadState = new LoadState();
        loadState.setState(1);
        if (isMore) {
            loadState.setLoadType(5);
        } else {
            loadState.setLoadType(6);
        }

        loadStates.put(tabId, loadState);
        loadTempletByKey(tabId);
    }

    /**
     * Moves the key's LoadState to 2 on subscribe, 3 on a result and 4 on an error. Every callback
     * first checks that the key is still in loadStates, so one removed by checkLoadState is left
     * alone. The result is never checked for success before it is stored.
     */
    public final void loadTempletByKey(String channelKey) {
        Observable.create(new ObservableOnSubscribe<TempletsInfo>() {
            @Override
            public void subscribe(ObservableEmitter<TempletsInfo> e01) {
                try {
                    TempletsInfo result = BookApiClient.getInstance(view.getActivity()).fetchTempletsById(channelKey);
                    e01.onNext(result);
                } catch (Exception e) {
                    e01.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TempletsInfo>() {
                    @Override
                    public void onError(Throwable e) {
                        // Only refresh loads (type 6) give UI feedback: the load-more control is
                        // re-enabled, loading is hidden, and a toast appears only when the device
                        // is offline. A failed load-more just ends in state 4, so checkLoadState
                        // restarts it.
                        if (loadStates.containsKey(channelKey)) {
                            LoadState loadState = (LoadState) loadStates.get(channelKey);
                            if (loadState != null) {
                                loadState.setState(4);
                                if (loadState.loadType == 6) {
                                    view.setMoreEnabled(true);
                                    view.hideLoadding();
                                    Context activity = view.getActivity();
                                    if (activity != null && !NetworkUtils.isNetworkConnected(activity)) {
                                        view.showToastMsg(activity.getString(R.string.net_work_notuse));
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        if (d.isDisposed()) {
                            return;
                        }
                        if (loadStates.containsKey(channelKey)) {
                            LoadState loadState = (LoadState) loadStates.get(channelKey);
                            // This branch reads the entry without a null check, unlike the other
                            // callbacks.
                            loadState.setState(2);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(TempletsInfo result) {
                        handleResult(result, channelKey);

                    }

                    private void handleResult(TempletsInfo result, String channelKey) {
                        if (loadStates.containsKey(channelKey)) {
                            LoadState loadState = (LoadState) loadStates.get(channelKey);
                            if (loadState != null) {
                                loadState.setState(3);
                                // A refresh shows templets at once, replacing the list because the
                                // pull-up flag is false. A response without templets only
                                // re-enables more and hides loading. A load-more keeps the raw
                                // result and disables load-more until checkLoadState consumes it.
                                if (loadState.loadType == 6) {
                                    if (result != null && result.isSuccess() && result.isContainTemplet()) {
                                        view.setTempletList(result.getSection(), false);
                                    } else {
                                        view.setMoreEnabled(true);
                                        view.hideLoadding();
                                    }
                                } else {
                                    // loadmore: keep the result until the page is shown
                                    loadState.setResult(result);
                                    view.setMoreEnabled(false);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Called when a key's page is shown. State 2 turns a running load into a refresh so its result
     * is displayed on arrival. States 1 and 4, and a state-3 result without templets, restart the
     * key as a refresh. For example, startLoad("t", true) followed by a successful fetch leaves
     * state 3 with a kept result, which is then shown and removed, so the next call finds no entry
     * and starts a fresh refresh.
     */
    public void checkLoadState(String channelKey) {
        if (loadStates.containsKey(channelKey)) {
            LoadState loadState = (LoadState) loadStates.get(channelKey);
            if (loadState != null) {
                switch (loadState.state) {
                    case -10:
                        // do nothing
                        break;
                    case 2:
                        loadState.setLoadType(6);
                        break;
                    case 1:
                        startLoad(channelKey, false);
                        break;
                    case 3:
                        TempletsInfo result = loadState.result;
                        if (result != null && result.isSuccess() && loadState.result.isContainTemplet()) {
                            view.setTempletList(loadState.result.getSection(), false);
                            loadStates.remove(channelKey);
                            break;
                        }
                        startLoad(channelKey, false);
                        break;
                    case 4:
                        startLoad(channelKey, false);
                        break;
                    default:
                        break;
                }
            }
        } else {
            startLoad(channelKey, false);
        }
    }

    /**
     * Returns a cold Observable, so the catalog load runs on whatever scheduler the subscriber
     * picks, once per subscription. The passed catalog is attached to a non-null result so callers
     * can find the book and chapter ids. An exception from the load reaches onError through
     * Observable.create.
     */
    public Observable<ComicLoadResult> createChapterLoader(
            final Activity activity, final CatelogInfo catelogInfo, final BookInfo bookInfo, final BookRequestParams requestParams) {
        return Observable.create(new ObservableOnSubscribe<ComicLoadResult>() {
            @Override
            public void subscribe(ObservableEmitter<ComicLoadResult> e) {
                ComicLoadResult result = AppServices.
                        getChapterManager().loadCatalogChapter(activity, bookInfo, catelogInfo, requestParams);

                if (result != null) {
                    result.bookCatalog = catelogInfo;
                }
                e.onNext(result);
                e.onComplete();
            }
        });
    }

    /**
     * Reads the stored response under key "258" followed by the id and parses it into a
     * TempletsInfo. A missing or empty cache row still emits an empty TempletsInfo, which counts
     * as no data. An empty id emits nothing, so the tab index stays at 1.
     */
    public final void loadCache(final String channelId) {
        Observable.create(new ObservableOnSubscribe<TempletsInfo>() {
            @Override
            public void subscribe(ObservableEmitter<TempletsInfo> e) {
                try {
                    if (!TextUtils.isEmpty(channelId)) {
                        HttpCacheInfo httpCacheInfo = BookDbHelper.getHttpCache(view.getActivity(), "258" + channelId);
                        TempletsInfo result = new TempletsInfo();
                        if (httpCacheInfo != null && !TextUtils.isEmpty(httpCacheInfo.response)) {
                            result.parseJSON(new JSONObject(httpCacheInfo.response));
                        }
                        e.onNext(result);
                    }
                } catch (Exception e1) {
                    e.onError(e1);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TempletsInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        view.setTabIndex(1);
                    }

                    @Override
                    public void onNext(TempletsInfo result) {
                        handleResult(result);
                    }

                    private void handleResult(TempletsInfo result) {
                        view.setTabIndex(0);
                        if (result != null && result.isSuccess() && result.isContainTemplet()) {
                            // Cached sections are passed with the pull-up flag true.
                            view.setTempletList(result.getSection(), true);
                        } else {
                            // Once the cache has nothing to show, the network state at that moment
                            // decides between the empty view and the no-network view.
                            if (NetworkUtils.isNetworkConnected(view.getActivity())) {
                                view.showEmptyView();
                            } else {
                                view.showNoNetView();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.setTabIndex(0);
                        if (NetworkUtils.isNetworkConnected(view.getActivity())) {
                            view.showEmptyView();
                        } else {
                            view.showNoNetView();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * A null item is ignored. Play-let items go to the play-let loader and all others to the book
     * detail page.
     */
    public void openSubTemplet(SubTempletInfo subTempletItem) {
        if (subTempletItem == null) {
            return;
        }

        if (subTempletItem.isPlayLet()) {
            openPlayLet(subTempletItem);
        } else {
            BookDetailActivity.launch(view.getActivity(), subTempletItem.id);
        }
    }

    public final void openPlayLet(SubTempletInfo subTempletItem) {
        openPlayLetPage(view.getActivity(), subTempletItem);
    }


    /**
     * Does nothing unless the activity is an IssActivity, which supplies the loading dialog. The
     * chapter is loaded on the io scheduler, resuming at the stored book's current catalog id, or
     * an empty id if the book is not stored. The current tracker JSON is passed as text, or ""
     * when absent.
     */
    public final void openPlayLetPage(final Activity activity, final SubTempletInfo subTempletInfo) {
        if (!(activity instanceof IssActivity)) {
            return;
        }
        final IssActivity issActivity = (IssActivity) activity;

        Observable.create(new ObservableOnSubscribe<ComicLoadResult>() {
                              @Override
                              public void subscribe(ObservableEmitter<ComicLoadResult> e) {
                                  issActivity.showDialog();
                                  try {
                                      JSONObject jsonObject = OfficialAccountTracker.currentInfo;
                                      String infoStr;
                                      // The assignment inside the condition fills infoStr only
                                      // when the JSON object is non-null; otherwise the empty
                                      // string is used.
                                      if (jsonObject == null || TextUtils.isEmpty(infoStr = jsonObject.toString())) {
                                          infoStr = "";
                                      }
                                      BookInfo bookInfo = BookDbHelper.getBookInfo(activity, subTempletInfo.id);
                                      String cURL = "";
                                      if (bookInfo != null) {
                                          cURL = bookInfo.currentCatelogId;
                                      }
                                      ComicLoadResult loadResult = AppServices.getChapterManager().loadChapterFor(activity, subTempletInfo.id, cURL, false, infoStr);
                                      e.onNext(loadResult);
                                  } catch (Exception e1) {
                                      e.onError(e1);
                                  }
                              }
                          }


        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ComicLoadResult>() {
                    @Override
                    public void onError(Throwable e) {
                        issActivity.dissMissDialog();
                        view.showToastMsg(view.getActivity().getString(R.string.preload_load_fail));
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        issActivity.dissMissDialog();
                    }

                    @Override
                    public void onNext(ComicLoadResult loadResult) {
                        handleResult(loadResult);
                    }

                    // A successful load opens the web player only when the stored catalog row for
                    // the returned catalog id exists and can play. Every other path shows a toast,
                    // using the result's own error message when a result exists.
                    private void handleResult(ComicLoadResult loadResult) {
                        issActivity.dissMissDialog();
                        if (loadResult != null && loadResult.isSuccess()) {
                            // A successful result must carry bookCatalog, since its catalog id is
                            // read without a check.
                            CatelogInfo catelog = BookDbHelper.getCatelogInfo(activity, subTempletInfo.id, loadResult.bookCatalog.catelogid);
                            if (catelog != null && catelog.isCanPlayLet()) {
                                WebPlayLetActivity.show(view.getActivity(), subTempletInfo.id, catelog.catelogid);
                                return;
                            } else {
                                view.showToastMsg(view.getActivity().getString(R.string.preload_load_fail));
                            }
                        } else {
                            if (loadResult != null) {
                                view.showToastMsg(loadResult.getErrorMessage(activity));
                            } else {
                                view.showToastMsg(view.getActivity().getString(R.string.preload_load_fail));
                            }
                        }
                    }
                });


    }

    /**
     * Returns false whenever AppGlobals.sequence, as text, equals the channel position, whatever
     * the module. Otherwise it is true only for the exact, case-sensitive module "nsc". For
     * example, sequence 3 with position "3" gives false even for module "nsc".
     */
    public boolean isNscLogModule() {
        if (TextUtils.equals(String.valueOf(AppGlobals.sequence), getChannelPosition())) {
            return false;
        } else if (TextUtils.equals("nsc", view.getLogModule())) {
            return true;
        }
        return false;
    }


    /**
     * Returns the view's footer text unchanged.
     */
    public String getSourceTag() {
        return view.getFooterText();
    }

    public String getChannelId() {
        return view.getChannelID();
    }

    public String getChannelPosition() {
        return view.getChannelPosition();
    }

    /**
     * Combines the view's channel id, name and position with the caller's data type, id and title.
     */
    public void openTwoLevelPage(String dataType, String channelId, String title) {
        CommonTwoLevelActivity.launch(view.getActivity(), view.getChannelID(), view.getChannelName(), view.getChannelPosition(), dataType, channelId, title);
    }

    public void openLimitFreePage(String dataType, String channelId, String title) {
        LimitFreeTwoLevelActivity.launch(view.getActivity(), dataType, channelId, title);
    }

    /**
     * Returns the first non-null section whose viewType is 20. It returns null for a null or empty
     * list, or when no section matches.
     */
    public TempletInfo findViewType20Templet(List<TempletInfo> sections) {
        if (sections == null || sections.size() <= 0) {
            return null;
        }
        for (TempletInfo templet : sections) {
            if (templet != null && templet.viewType == 20) {
                return templet;
            }
        }
        return null;
    }

    /**
     * Wraps the id in a one-element JSON-style array string, so "b1" becomes ["b1"], and passes it
     * with the action's data_id and fixed literal arguments to BookOrderManager. actionInfo must
     * be non-null.
     */
    public void payForBook(TempletActionInfo actionInfo, String bookId, LoadBookListener listener) {
        String bookIds = "[\"" + bookId + "\"]";
        BookOrderManager.getInstance().orderBook(view.getActivity(), "5",
                actionInfo.data_id, "1", bookIds, "native",
                "", "15",
                listener);

    }

    /**
     * The actionType argument chooses the target, not actionInfo.type; only "1" hands over to
     * handleActionType, which then switches on actionInfo.type. Types "1" to "9" are compared
     * ignoring case and "10" and "11" exactly; "5" and unknown types do nothing.
     */
    public void dispatchAction(TempletActionInfo actionInfo, String actionType, String dataType) {
        if ("1".equalsIgnoreCase(actionType)) {
            handleActionType(actionInfo, dataType);
            return;
        } else if ("2".equalsIgnoreCase(actionType)) {
            // The web page receives the action's url and p_type along with fixed extras, and
            // StorePage's simple name as its origin.
            Intent intent = new Intent(view.getActivity(), CenterDetailActivity.class);
            intent.putExtra("url", actionInfo.url);
            intent.putExtra("paramAppend", true);
            intent.putExtra("web", "1021");
            intent.putExtra("p_type", actionInfo.p_type);
            intent.putExtra("need_param", "1");
            intent.putExtra("operatefrom", StorePage.class.getSimpleName());
            view.getActivity().startActivity(intent);
            IssActivity.showActivity(view.getActivity());
        } else if ("3".equalsIgnoreCase(actionType)) {
            RankTopActivity.lauch(view.getActivity());
        } else if ("4".equalsIgnoreCase(actionType)) {
            MainTypeActivity.launch(view.getActivity());
        } else if ("6".equalsIgnoreCase(actionType)) {
            // The store page gets the action type itself, an empty data id and a localized string
            // as its title.
            Activity activity = view.getActivity();
            String string = activity.getString(R.string.str_vipstore);
            CommonStorePageActivity.launch(activity, actionType, "", string);
        } else if ("7".equalsIgnoreCase(actionType)) {
            // type 7 opens nothing here
        } else if ("8".equalsIgnoreCase(actionType)) {
            // Here the caller's dataType is passed in the position that type "6" fills with the
            // localized title.
            CommonStorePageActivity.launch(view.getActivity(), actionType, actionInfo.data_id, dataType);
        } else if ("9".equalsIgnoreCase(actionType)) {
            BookDetailActivity.launch(view.getActivity(), actionInfo.data_id);
        } else if ("10".equals(actionType)) {
            launchVipBooks("");
        } else if ("11".equals(actionType)) {
            launchVipPage();
        }
    }

    /**
     * Forwards the string to the view as its new title.
     */
    public void dispatchToView(String s) {
        view.refreshTitle(s);
    }

    /**
     * Does nothing unless the activity is a live IssActivity and the item has a non-empty id. A
     * stored book whose current catalog is available opens the reader at once. An unavailable
     * catalog, or a book not stored at all, starts an async load that opens the reader later. The
     * dialog is dismissed as soon as those loads are started, not when they finish.
     */
    public void openSubTempletBook(final SubTempletInfo templetItem) {
        Activity activity = view.getActivity();
        if (activity == null || !(activity instanceof IssActivity) || templetItem == null || TextUtils.isEmpty(templetItem.id)) {
            return;
        }
        final IssActivity issActivity = (IssActivity) activity;
        issActivity.showDialog();
        BookInfo bookInfo = BookDbHelper.getBookInfo(issActivity, templetItem.id);
        if (bookInfo != null) {
            CatelogInfo catelog = BookDbHelper.getCatelogInfo(issActivity, bookInfo.bookid, bookInfo.currentCatelogId);
            if (catelog != null) {
                if (catelog.isAvailable()) {
                    ReaderUtils.intoReader(issActivity, catelog, catelog.currentPos);
                } else {
                    loadAndOpenReader(activity, bookInfo, catelog);
                }
                issActivity.dissMissDialog();
            } else {
                // With no catalog row the dialog is dismissed and a failure toast is shown.
                issActivity.dissMissDialog();
                view.showToastMsg(view.getActivity().getString(R.string.preload_load_fail));
            }
        } else {
            loadAndReadChapter(activity, templetItem);
            issActivity.dissMissDialog();
        }
    }

    /**
     * Ignores a null action or an empty type. The type codes here differ from dispatchAction's:
     * "3" is book detail, "7" the type list, "8" the ranking and "4" opens the book through
     * ReaderLauncher. "5", "6", "9" and unknown types do nothing.
     */
    public void handleActionType(TempletActionInfo actionInfo, String dataType) {
        if (actionInfo == null || TextUtils.isEmpty(actionInfo.type)) {
            return;
        }
        String type = actionInfo.type;
        switch (type) {
            case "3":
                BookDetailActivity.launch(view.getActivity(), actionInfo.data_id);
                break;
            case "1":
                Intent intent = new Intent(view.getActivity(), CenterDetailActivity.class);
                intent.putExtra("url", actionInfo.url);
                intent.putExtra("paramAppend", true);
                intent.putExtra("web", "1021");
                intent.putExtra("p_type", actionInfo.p_type);
                intent.putExtra("need_param", "1");
                intent.putExtra("operatefrom", StorePage.class.getSimpleName());
                view.getActivity().startActivity(intent);
                IssActivity.showActivity(view.getActivity());
                break;
            case "7":
                MainTypeActivity.launch(view.getActivity());
                break;
            case "4":
                ReaderLauncher.openBook(view.getActivity(), 1, -1, actionInfo.data_id, null, 0L, false);
                break;
            case "10":
                launchVipBooks("");
                break;
            case "11":
                launchVipPage();
                break;
            case "2":
                // The action's data_id is passed as the page id, together with the view's channel
                // id, name and position.
                CommonTwoLevelActivity.launch(view.getActivity(), view.getChannelID(), view.getChannelName(), view.getChannelPosition(), dataType, actionInfo.data_id);

                break;
            case "8":
                RankTopActivity.lauch(view.getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * Loads the item's chapter on the io scheduler with the boolean flag set to true, then looks
     * up the stored catalog row by the returned book and catalog ids. The reader opens at that
     * row's currentPos. A null or failed result, a missing bookCatalog, a missing row or an
     * exception all end in the same failure toast.
     */
    public final void loadAndReadChapter(final Activity activity, final SubTempletInfo tempInfo) {
        Observable.create(new ObservableOnSubscribe<ComicLoadResult>() {
            @Override
            public void subscribe(ObservableEmitter<ComicLoadResult> e) {
                try {
                    ComicLoadResult o = AppServices.getChapterManager().loadChapterResult(activity, tempInfo.id, true);
                    e.onNext(o);
                } catch (Exception e1) {
                    e.onError(e1);
                }

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ComicLoadResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ComicLoadResult loadResult) {
                        handleResult(loadResult);
                    }

                    private void handleResult(ComicLoadResult loadResult) {
                        if (loadResult == null || !loadResult.isSuccess()) {
                            view.showToastMsg(view.getActivity().getString(R.string.preload_load_fail));
                            return;
                        }

                        CatelogInfo defCatalog = loadResult.bookCatalog;

                        if (defCatalog != null) {
                            CatelogInfo catelogInfo = BookDbHelper.getCatelogInfo(activity, defCatalog.bookid, defCatalog.catelogid);
                            if (catelogInfo != null) {
                                ReaderUtils.intoReader(activity, catelogInfo, catelogInfo.currentPos);
                            } else {
                                view.showToastMsg(view.getActivity().getString(R.string.preload_load_fail));
                            }
                        } else {
                            view.showToastMsg(view.getActivity().getString(R.string.preload_load_fail));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showToastMsg(view.getActivity().getString(R.string.preload_load_fail));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Builds request parameters with the literal "3", the default tracking source and tag "10",
     * then runs createChapterLoader. Success opens the reader at the stored catalog row's
     * position. A failed result shows the error through ReaderUtils.dialogOrToast with the book
     * id. A null result or an exception only reaches an ALog call, with nothing shown to the user.
     */
    public final void loadAndOpenReader(final Activity activity, final BookInfo bookInfo, CatelogInfo catelogInfo) {
        BookRequestParams requestParams = new BookRequestParams("3", bookInfo);
        requestParams.state = TrackingSource.DEFAULT;
        requestParams.tag = "10";

        Observable<ComicLoadResult> observable = createChapterLoader(activity,
                catelogInfo, bookInfo, requestParams);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<ComicLoadResult>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onError(Throwable e) {
                ALog.II("load ex:" + e.getMessage());
            }

            @Override
            public void onNext(ComicLoadResult loadResult) {
                handleResult(loadResult);
            }

            @Override
            public void onComplete() {
                ALog.OI("load onComplete");
            }

            private void handleResult(ComicLoadResult loadResult) {
                if (loadResult == null) {
                    ALog.OI("LoadResult null");
                } else {
                    if (loadResult.isSuccess()) {
                        // A successful result must carry bookCatalog, and its stored row must
                        // exist, because both are dereferenced here.
                        CatelogInfo catelog = BookDbHelper.getCatelogInfo(activity, loadResult.bookCatalog.bookid, loadResult.bookCatalog.catelogid);
                        ReaderUtils.intoReader(activity, catelog, catelog.currentPos);
                    } else {
                        ALog.OI("LoadResult:" + loadResult.resultCode);
                        ReaderUtils.dialogOrToast(activity, loadResult.getErrorMessage(activity), true, bookInfo.bookid);
                    }
                }

            }

        });
    }

    /**
     * Impressions use event type "1", so they can be told apart from clicks sent by reportClick.
     */
    public void reportShow(TempletInfo info, int pageType, SubTempletInfo subInfo, int index) {
        if (info == null) {
            return;
        }

        reportEvent("1", info, pageType, subInfo, index, "");
    }

    /**
     * Builds one detail event from the templet, the sub-item and the view's channel data. Any
     * exception, including one from a null subInfo or a null action on a path that reads it, is
     * caught and passed to ALog.iij, and no event is sent.
     */
    public void reportEvent(String eventType, TempletInfo info, int pageType, SubTempletInfo subInfo, int index, String eventId) {
        try {
            String module = view.getLogModule();
            String complexId = view.getChannelID();
            String templetName = view.getChannelName();
            String position = view.getChannelPosition();
            String channelKey = info.id;
            String templetTitle = info.title;
            String tempKey = String.valueOf(pageType);
            String subData = subInfo.title;
            String indexStr = String.valueOf(index);
            String type = subInfo.type;
            String eventTime = DateUtils.currentTimestamp();

            String eventId0;
            // A caller-supplied event id wins. Otherwise a sub-item of type "1" takes its action's
            // type and every other sub-item takes its own.
            if (!TextUtils.isEmpty(eventId)) {
                eventId0 = eventId;
            } else {
                eventId0 = TextUtils.equals("1", type) ? subInfo.action.getCommenActionType() : subInfo.getCommenActionType();
            }

            // play-let items are always reported as action type 37
            if (subInfo.isPlayLet()) {
                eventId0 = "37";
            }

            String bookId;
            // Event "3" with an action reports the action's data_id as the book id; otherwise the
            // sub-item id is used. If that id is empty, the action's data_id is the fallback and
            // the action must be non-null.
            if (subInfo.action != null && "3".equals(eventId0)) {
                bookId = subInfo.action.data_id;
            } else {
                bookId = subInfo.id;
            }

            if (TextUtils.isEmpty(bookId)) {
                bookId = subInfo.action.data_id;
            }

            // Each empty view value is replaced in turn: position becomes "0", the channel name
            // becomes the templet title, and the channel id, templet title and templet key come
            // from the view's own getters.
            if (TextUtils.isEmpty(position)) {
                position = "0";
            }

            if (TextUtils.isEmpty(templetName)) {
                templetName = info.title;
            }

            if (TextUtils.isEmpty(complexId)) {
                complexId = view.getChannelTemID();
            }
            if (TextUtils.isEmpty(tempKey)) {
                tempKey = view.getChannelKey();
            }

            if (TextUtils.isEmpty(templetTitle)) {
                templetTitle = view.getTempletTitle();
            }


            if (TextUtils.isEmpty(channelKey)) {
                channelKey = view.getTempletKey();
            }
            StatisticsManager.getInstance().onDetailEvent(module, eventType, complexId,
                    templetName, position, channelKey, templetTitle,
                    tempKey, bookId, subData, indexStr, eventId0, eventTime);
        } catch (Exception e) {
            ALog.iij(e);
        }

    }

    /**
     * Estimates which screenful the scrolled content is on by dividing the view's scroll value by
     * the list's visible height. That height is the window height minus the status bar (25dp when
     * reported as 0 or less) minus another 96dp. For example, a window of 2000 px, a status bar of
     * 80 px and 96dp at 288 px give 1632. A scroll of 0 then gives ceil(1.0) = 1.0, 1632 gives 2.0
     * and 1700 gives ceil(2.04) = 3.0.
     */
    public final double computeScreenNum() {
        double lastViewBottom = view.getScrollRatio();

        int screenHeight = DeviceInfoUtil.getWindowHeight(view.getActivity());
        int stateHeight = DeviceInfoUtil.getStatusBarHeight(view.getActivity());
        if (stateHeight <= 0) {
            stateHeight = DensityUtil.dip2px(view.getActivity(), 25);
        }
        int recyclerHeight = screenHeight - stateHeight - DensityUtil.dip2px(view.getActivity(), 32 + 64);
        ALog.lO("计算栏目所在的屏幕预估值：scrollY：" + lastViewBottom + "screenHeight:" + screenHeight + " stateHeight:" + stateHeight + " recyclerHeight:" + recyclerHeight);
        // The division is in double arithmetic, so a visible height of 0 yields Infinity or NaN
        // instead of throwing.
        return Math.ceil(lastViewBottom / recyclerHeight + 1);
    }

}
