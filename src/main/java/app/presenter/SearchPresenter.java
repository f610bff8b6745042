/*
 * Drives a search screen: it loads hot keywords and stored history, fetches live keyword
 * suggestions as the user types, runs paged keyword searches, and reports exposure, click and
 * result events. Each network call is built as an RxJava Observable whose block runs on the io
 * scheduler and whose callbacks run on the Android main thread. Each subscription is handed to
 * requestManager under a fixed tag, and finishView clears it. The public fields hold the state
 * these calls share: the current key, the page number, the refer keyword carried between pages,
 * the suggestion cache and the loaded hot/history bean. A new search goes through showBindDialog
 * or doSearch, which reset paging before the first page, while showProgressDialog requests each
 * following page.
 */
package app.presenter;

import android.text.TextUtils;

import app.util.AppPreferences;
import app.util.BookDbHelper;
import app.util.DateUtils;
import app.util.EventBus2;
import app.util.ListUtils;
import app.util.NetworkUtils;
import app.util.OfficialAccountTracker;
import app.rx.RequestManager;
import app.util2.ThreadUtils;
import app.image.AppGlobals;
import app.search.SearchRequestBuilder;
import app.tracking.StatisticsManager;
import app.presenter.view.SearchView;
import app.book.api.BookApiClient;
import app.toast.ToastUtil;
import app.model2.QueueBean;

import com.tormedex.AppContext;
import com.tormedex.activity.search.SearchHotAndHistoryBeanInfo;
import com.tormedex.activity.search.SearchKeysBeanInfo;
import com.tormedex.bean.AutoSearchLenovoBeanInfo;
import com.tormedex.bean.BookstoreSearchBeanInfo;
import com.tormedex.bean.search.BookstoreSearchResultBeanInfo;
import com.tormedex.bean.search.SearchKeyAndHot;
import com.tormedex.database.bean.HttpCacheInfo;
import com.tormedex.lib.utils.ALog;
import com.tormedex.model.UserGrow;
import com.tormedex.view.PullLoadMoreRecyclerViewLinearLayout;
import com.melroro.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SearchPresenter implements PullListView {                   //searchPresenter

    public SearchView view;
    public SearchKeysBeanInfo searchKeys;                          //提示输入关键词
    /**
     * Maps each typed key to the SearchKeysBeanInfo last shown for it, so a repeated key is
     * answered without a network call; finishView empties it.
     */
    public Map promptCache;                                //提示词缓存

    public PullLoadMoreRecyclerViewLinearLayout recyclerView;
    /**
     * Kept as a string because it is passed straight into the search request; new searches set it
     * to "1" and showProgressDialog increments it, e.g. "1" becomes "2".
     */
    public String pageIndex = "1";                        //列表数据的页码
    public String pageSize = "20";                        //列表数据一页的数量
    /**
     * Refer type returned by the last successful search page, sent with the next page request and
     * reset to empty whenever a new search starts.
     */
    public String keyword = "";                      //参考词
    /**
     * Set to the searched key or the latest typed prompt key, and returned by getUserId for the
     * gh_pi and pi tracking fields.
     */
    public String currentKeyword = "";
    /**
     * JSON of the last clicked result, rebuilt by buildExtraJson and returned by getSearchKeyword
     * as the gh_ps and ps tracking value.
     */
    public String extraJson = "";                          //点击搜索结果的附加信息
    public RequestManager requestManager;                  //请求管理器
    public SearchHotAndHistoryBeanInfo hotAndHistory;    //热门搜索、搜索历史关键词

    public String jumpSearchType = "";                     //搜索跳转类型
    /**
     * Screen indexes already reported as exposed or clicked, so each index is reported at most
     * once per search; resetSearchState empties both lists.
     */
    public List exposedScreens = new ArrayList<>();
    public List clickedScreens = new ArrayList<>();

    /**
     * Reports a click on the screen the list is currently showing, reading the recycler view on
     * the main thread; nothing is sent when no recycler view is set or the index was already
     * recorded.
     */
    public void reportScreenClick() {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (null != recyclerView) {
                    int screenIndex = recyclerView.getScreenIndex();
                    if (clickedScreens.contains(screenIndex)) {
                        return;
                    }
                    clickedScreens.add(screenIndex);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("screenIndex", String.valueOf(screenIndex));
                    map.put("name", view.getTagName());
                    StatisticsManager.getInstance().reportScreenEvent("screen_click", map, "");
                }
            }
        });
    }

    /**
     * Handles a tap on a search result: records the screen click, stores the result's extra JSON,
     * reports the event with action "2", then hands the keyword and extra JSON to the official
     * account tracker.
     */
    @Override
    public void reportLoginResult(final String bookId, final String exposeId,
                                  int position, final String searchJumoys) {


        reportScreenClick();

        // Must run before the tracker block below, because getSearchKeyword returns the extraJson
        // built here.
        buildExtraJson(bookId, "" + position, searchJumoys);
        boolean searchResultType = view.getSearchResultType();
        // A true result type from the view selects "tjsj" and false selects "mzpp";
        // reportEmailResult uses the same rule.
        String mzpp = searchResultType ? "tjsj" : "mzpp";
        StatisticsManager.getInstance().reportEvent("ssjgym", "2", "ssjgym", searchKey, "0", mzpp,
                searchJumoys, "0", bookId, exposeId, String.valueOf(position), "3", DateUtils.currentTimestamp());

        //公众号埋点
        HashMap<String, String> currentInfo = new HashMap<>();
        currentInfo.put("gh_pi", getUserId());
        currentInfo.put("gh_ps", getSearchKeyword());
        OfficialAccountTracker.setCurrentInfo("search_result", currentInfo, null);
    }

    /**
     * Reports the same event as reportLoginResult with action "1", without the screen click, the
     * extra JSON or the tracker update.
     */
    @Override
    public void reportEmailResult(String bookId, String exposeId,
                                  int position, String searchJumoys) {
        boolean searchResultType = view.getSearchResultType();
        String mzpp = searchResultType ? "tjsj" : "mzpp";
        StatisticsManager.getInstance().reportEvent("ssjgym", "1", "ssjgym", searchKey, "0", mzpp,
                searchJumoys, "0", bookId, exposeId, String.valueOf(position), "3", DateUtils.currentTimestamp());
    }

    /**
     * Each empty argument, and an empty jumpSearchType, is left out; e.g. bookId "b1", position
     * "3", type "2" and jumpSearchType "" give {"id":"b1","index":"3","type":"2"}.
     */
    public final void buildExtraJson(String bookId, String position, String searchJumoys) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(bookId)) {
                jsonObject.put("id", bookId);
            }
            if (!TextUtils.isEmpty(position)) {
                jsonObject.put("index", position);
            }
            if (!TextUtils.isEmpty(searchJumoys)) {
                jsonObject.put("type", searchJumoys);
            }
            if (!TextUtils.isEmpty(jumpSearchType)) {
                jsonObject.put("jumpSearchType", jumpSearchType);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Assigned even after a JSONException, so extraJson then holds whatever keys were put
        // before the failure.
        extraJson = jsonObject.toString();
    }

    /**
     * Reports exposure of the screen currently shown, once per screen index per search, with the
     * same main-thread read and null check as reportScreenClick.
     */
    @Override
    public void onStop() {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (null != recyclerView) {
                    int screenIndex = recyclerView.getScreenIndex();
                    if (exposedScreens.contains(screenIndex)) {
                        return;
                    }
                    exposedScreens.add(screenIndex);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("screenIndex", String.valueOf(screenIndex));
                    map.put("name", view.getTagName());
                    StatisticsManager.getInstance().reportScreenEvent("screen_exposure", map, "");
                }
            }
        });
    }

    /**
     * Empties the suggestion cache and clears every request held by requestManager, which the
     * constructor creates.
     */
    @Override
    public void finishView() {
        if (promptCache != null && promptCache.size() > 0) {
            promptCache.clear();
        }
        requestManager.clear();
    }

    @Override
    public void setRecyclerView(PullLoadMoreRecyclerViewLinearLayout recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public String getInputKey() {
        return view.getInputKey();
    }

    /**
     * Type tag sent with search statistics; showBindDialog sets it.
     */
    public String searchType = "0";
    /**
     * Key of the current search, reused by showProgressDialog to fetch further pages and sent with
     * click reports.
     */
    public String searchKey = "";

    public String searchSource = "";

    public final String getSearchType() {
        return searchType;
    }

    /**
     * Starts a fresh tracking session, so screens can be reported again, and sends the search
     * state event; the searchKey parameter is only reported, not stored.
     */
    public final void resetSearchState(String searchKey, String searchType) {
        exposedScreens.clear();
        clickedScreens.clear();

        StatisticsManager.getInstance().reportSearchState("ssym", searchType, searchKey, null, null);
    }

    public SearchPresenter(SearchView view) {
        this.view = view;
        requestManager = new RequestManager();
        promptCache = new HashMap();
    }

    public String getSearchSource() {
        return searchSource;
    }

    /**
     * Appends the given text to the history list and redraws the history, doing nothing until
     * loadHotAndHistoryData has created hotAndHistory.
     */
    @Override
    public void showTitle(String title) {
        if (hotAndHistory != null) {
            hotAndHistory.addHistoryList(title);
            view.referenceHistory(hotAndHistory);
        }
    }

    /**
     * Returns currentKeyword, not an account id.
     */
    @Override
    public String getUserId() {
        return currentKeyword;
    }

    @Override
    public void showAccountDialog(String searchKey, String inputKey, String searchJumoys, boolean isFromHotTags) {
        view.setEditTextData(searchKey, false);//配合填充搜索框
        showBindDialog(searchKey, inputKey, searchJumoys, isFromHotTags);
    }

    /**
     * Starts a new search for searchKey: maps the jump type to the statistics type, resets
     * tracking, paging and the refer keyword, and stores the key before searching.
     */
    @Override
    public void showBindDialog(String searchKey, String inputKey, String searchJumoys, boolean isFromHotTags) {
        // e.g. searchJumoys "2" gives "zzss" and "3" gives "bqss"; any other value, including
        // null, falls back to inputKey.
        if ("2".equals(searchJumoys)) {
            searchType = "zzss";
        } else if ("3".equals(searchJumoys)) {
            searchType = "bqss";
        } else {
            searchType = inputKey;
        }

        resetSearchState(searchKey, searchType);

        this.searchKey = searchKey;

        currentKeyword = searchKey;
        jumpSearchType = searchJumoys;
        searchSource = searchJumoys;
        pageIndex = "1";
        keyword = "";

        // Searches from hot tags run directly; other searches are first added to history, so when
        // hotAndHistory has not been loaded yet no search runs at all.
        if (isFromHotTags) {
            doSearch(searchKey, searchJumoys);
        } else if (hotAndHistory != null) {
            hotAndHistory.addHistoryList(searchKey);
            view.referenceHistory(hotAndHistory);
            doSearch(searchKey, searchJumoys);
        }
    }

    /**
     * Runs the first page of a search; an empty key shows a message and no network shows a toast,
     * and neither case sends a request.
     */
    public final void doSearch(String searchKey, String searchJumoys) {
        if (!TextUtils.isEmpty(searchKey)) {
            view.hideKeyboard();
            pageIndex = "1";
            keyword = "";
            if (NetworkUtils.isNetworkConnected(view.getContext())) {
                view.showLoadDataDialog();
                // The key is passed both as type, which SearchRequestBuilder turns into the
                // request string, and as key, which is used for result reporting; true, true shows
                // the loading progress and clears the current list.
                requestSearchResult(true, true, searchKey, searchKey, searchJumoys);
            } else {
                ToastUtil.showToast(R.string.net_work_notuse);
            }
        } else {
            ToastUtil.showMessage("\u641c\u7d22\u5173\u952e\u8bcd\u4e0d\u80fd\u4e3a\u7a7a");
        }
    }

    @Override
    public void setLoadingEnabled(boolean isFrist) {
        loadHotAndHistoryData(isFrist);
    }


    /**
     * Only state 0 triggers a first load of hot and history data; other states are ignored.
     */
    @Override
    public void showToast(int state) {
        if (state == 0) {
            setLoadingEnabled(true);
        }
    }

    /**
     * Clears the in-memory history, refreshes the view and blanks the stored history preference;
     * hotAndHistory must already be loaded.
     */
    @Override
    public void dismissProgress() {
        hotAndHistory.clearHistoryList();
        view.disableHistoryView(hotAndHistory);
        AppPreferences.initWithContext(view.getContext()).setSearchHistory("");
    }

    /**
     * Loads the next page of the current search, and does nothing when no search key is stored.
     */
    @Override
    public void showProgressDialog() {
        String email = getAccountEmail();
        String searchJumoys = getSearchSource();
        if (!TextUtils.isEmpty(email)) {
            try {
                // A non-numeric pageIndex is left unchanged, so the same page is requested again.
                pageIndex = (Integer.parseInt(pageIndex) + 1) + "";
            } catch (NumberFormatException ex) {
                ALog.printStackTrace(ex);
            }
            if (NetworkUtils.isNetworkConnected(view.getContext())) {
                // false, false tells the view not to clear its list and shows no loading progress.
                requestSearchResult(false, false, email, email, searchJumoys);
            } else {
                ToastUtil.showToast(R.string.net_work_notuse);
                // Ends the view's pull-load state, because no request is made.
                view.setPullLoadMoreCompleted();
            }
        }
    }


    /**
     * Returns the current searchKey; showProgressDialog relies on this to page the same search.
     */
    @Override
    public String getAccountEmail() {
        return searchKey;
    }

    /**
     * Returns extraJson, the JSON of the last clicked result.
     */
    @Override
    public String getSearchKeyword() {
        return extraJson;
    }

    /**
     * 加载热门和历史搜索数据
     *
     * @param isFristLoad 是否是第一次加载
     */
    public final void loadHotAndHistoryData(final boolean isFristLoad) {
        // The block runs on the io scheduler because it reads the database and the network; it
        // emits one BookstoreSearchBeanInfo or null, and null arrives in onError as noted there.
        Disposable disposable = (Disposable) Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(ObservableEmitter emitter) {
                // A new bean is built on each call; the main-thread callbacks and the other
                // methods read it once it is assigned.
                hotAndHistory = new SearchHotAndHistoryBeanInfo();
                hotAndHistory.initHotHistory(view.getContext());
                BookstoreSearchBeanInfo searchHotInfo = null;
                // Only the first load reads the cached response, so cached hot data appears before
                // the network reply; later loads go straight to the network.
                if (isFristLoad) {
                    HttpCacheInfo httpCache = BookDbHelper.queryHttpCache(view.getContext(), "365");
                    if (httpCache != null) {
                        String cacheData = httpCache.response;
                        if (!TextUtils.isEmpty(cacheData)) {
                            try {
                                JSONObject json = new JSONObject(cacheData);
                                hotAndHistory.getSearchHotInfo().parseJSON(json);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // With cached data the screen is filled at once, yet the network fetch
                        // below still runs and may replace it.
                        if (hotAndHistory.isExistData()) {
                            //初始化有数据，刷新编辑关键词
                            ThreadUtils.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    rotateEditKey();
                                    view.setHotAndHistoryData(hotAndHistory);
                                    view.dismissLoadDataDialog();
                                }
                            });
                        } else {
                            // When the cached entry holds no usable data and there is no network,
                            // the no-network view is shown and the block stops, emitting null so
                            // that handleHotAndHistory(null) runs through onError.
                            if (!NetworkUtils.isNetworkConnected(view.getContext())) {
                                ThreadUtils.runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        view.showNoNetConnectView(0);
                                    }
                                });
                                emitter.onNext(searchHotInfo);
                                emitter.onComplete();
                                return;
                            }
                        }
                    }
                }
                // Any failure in the fetch is logged and leaves searchHotInfo null.
                try {
                    searchHotInfo = BookApiClient.getInstance(AppGlobals.getAppContext()).fetchSearchPage();
                } catch (Exception ex) {
                    ALog.printStackTrace(ex);
                }
                emitter.onNext(searchHotInfo);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableObserver() {
                    // Runs when the subscription is made, before the background block, so the
                    // loading dialog shows for the whole load.
                    @Override
                    public void onStart() {
                        view.showLoadDataDialog();
                    }

                    @Override
                    public void onNext(Object searchHotInfo) {
                        handleHotAndHistory((BookstoreSearchBeanInfo) searchHotInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A null result arrives here, as the emitter turns a null item into an error.
                        handleHotAndHistory(null);
                    }

                    @Override
                    public void onComplete() {

                    }


                    public void handleHotAndHistory(BookstoreSearchBeanInfo bookstoreSearchBeanInfo) {
                        view.dismissLoadDataDialog();
                        // null covers both a failed fetch and the offline early return; the error
                        // view and toast show only when no cached data is displayed, so cached hot
                        // words stay visible.
                        if (bookstoreSearchBeanInfo == null) {
                            ALog.log("onPostExecute:" + NetworkUtils.isNetworkConnected(view.getContext()) + " mSearchHotAndHistory.isExistData(): " + hotAndHistory.isExistData());
                            if (!hotAndHistory.isExistData()) {
                                view.showNoNetConnectView(0);
                                ToastUtil.showToast(R.string.net_work_notcool);
                            }
                            view.dismissLoadDataDialog();
                            rotateEditKey();
                            return;
                        }
                        // A successful reply with data replaces the hot part of the bean; a
                        // successful but empty reply only hides the dialog; an unsuccessful reply
                        // shows a toast and the no-network view.
                        if (bookstoreSearchBeanInfo.isSuccess()) {
                            if (bookstoreSearchBeanInfo.isExistData()) {
                                hotAndHistory.searchHotInfo = bookstoreSearchBeanInfo;
                                rotateEditKey();
                                view.setHotAndHistoryData(hotAndHistory);
                            } else {
                                view.dismissLoadDataDialog();
                            }
                        } else {
                            ToastUtil.showToast(R.string.request_data_failed);
                            view.showNoNetConnectView(0);
                        }
                    }
                });
        // subscribeWith returns the observer itself, which is the Disposable kept under this tag.
        requestManager.add("getSearchHotAndHistoryInfo", disposable);
    }


    /**
     * This class only ever sets it to true, so rotateEditKey changes the edit box key at most once
     * per presenter.
     */
    public boolean isRotation = false;

    //刷新编辑关键词
    public final void rotateEditKey() {
        // Skips when no edit keys exist or a rotation has already happened.
        if (hotAndHistory.isExistSearchEditKey() && !isRotation) {
            isRotation = true;
            List<SearchKeyAndHot> searchEditKeys = hotAndHistory.getSearchEditKeys();
            if (searchEditKeys != null && searchEditKeys.size() > 0) {
                // AppContext.searchEditKeyIndex is static, so the rotation continues across
                // presenters; an index past the end wraps to 0, e.g. with 3 keys, index 3 shows
                // key 0 and leaves the index at 1.
                if (AppContext.searchEditKeyIndex >= searchEditKeys.size()) {
                    AppContext.searchEditKeyIndex = 0;
                }
                SearchKeyAndHot searchEditKeyAndHot = searchEditKeys.get(AppContext.searchEditKeyIndex);
                if (searchEditKeyAndHot != null) {
                    if (view != null) {
                        view.setEditTextData(searchEditKeyAndHot);
                    }
                }
                AppContext.searchEditKeyIndex++;
            }
        }
    }

    /**
     * With no network it only shows a toast and leaves currentKeyword unchanged; otherwise it
     * records the key and requests suggestions.
     */
    @Override
    public void loadPromptKeys(String key, boolean isFromVoice) {
        if (!NetworkUtils.isNetworkConnected(view.getContext())) {
            ToastUtil.showToast(R.string.net_work_notcool);
            return;
        }
        currentKeyword = key;
        requestPromptKeys(key, isFromVoice);
    }

    /**
     * 提示热门搜索的关键字
     *
     * @param key 搜索的关键字
     */
    public final void requestPromptKeys(final String key, final boolean isFromVoice) {
        // searchKeys is cleared first; the background block then sets it to either the cached bean
        // or the new requestKeys.
        searchKeys = null;
        final SearchKeysBeanInfo requestKeys = new SearchKeysBeanInfo();

        Disposable disposable = (Disposable) Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(ObservableEmitter emitter) {
                AutoSearchLenovoBeanInfo lenovo = null;
                // On a cache hit the stored suggestions are shown on the main thread and null is
                // emitted, which ends in the empty onError, so no network call is made.
                if (promptCache.containsKey(key)) {
                    final SearchKeysBeanInfo cachedKeys = (SearchKeysBeanInfo) promptCache.get(key);
                    if (cachedKeys != null) {
                        searchKeys = cachedKeys;
                        ThreadUtils.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                view.setKeyPromptDatas(cachedKeys, isFromVoice);
                            }
                        });
                        emitter.onNext(lenovo);
                        emitter.onComplete();
                        return;
                    }
                }
                searchKeys = requestKeys;
                // Matching local books are added before the network call, but the bean is only
                // shown once the fetch succeeds.
                List bqks = BookDbHelper.queryLocalBooks(view.getContext(), key);
                if (bqks != null && bqks.size() > 0) {
                    requestKeys.addLocalBooks(bqks);
                }
                try {
                    lenovo = BookApiClient.getInstance(AppGlobals.getAppContext()).fetchAutoSearch(key);
                } catch (Exception ex) {
                    ALog.printStackTrace(ex);
                }
                emitter.onNext(lenovo);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableObserver() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(Object lenovo) {
                        handleSearchKeys((AutoSearchLenovoBeanInfo) lenovo);
                    }

                    // Receives the null emitted on a cache hit or a failed fetch, and leaves the
                    // screen as it is.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    // An unsuccessful reply is dropped without caching, so the same key is
                    // requested again next time.
                    public void handleSearchKeys(AutoSearchLenovoBeanInfo mSearchKeys) {
                        if (mSearchKeys == null || !mSearchKeys.isSuccess()) {
                            return;
                        }
                        requestKeys.mSearchKeys = mSearchKeys;
                        view.setKeyPromptDatas(requestKeys, isFromVoice);
                        // Both branches leave key mapped to requestKeys, replacing any earlier
                        // entry.
                        if (!promptCache.containsKey(key)) {
                            promptCache.put(key, requestKeys);
                        } else {
                            promptCache.remove(key);
                            promptCache.put(key, requestKeys);
                        }
                    }
                });
        requestManager.add("getPromptKeysInfo", disposable);
    }

    /**
     * 请求搜索结果
     *
     * @param isClear         是否清空现在的列表内容
     * @param searchEarchType 请求类型
     */
    public final void requestSearchResult(final boolean isShowLoadDialog, final boolean isClear,
                                          final String type, final String key, final String searchEarchType) {
        Disposable disposable;
        // Emits one BookstoreSearchResultBeanInfo; pageIndex, pageSize and keyword are read when
        // the block runs on the io thread, not when this method is called.
        disposable = (Disposable) Observable.create(new ObservableOnSubscribe() {

            @Override
            public void subscribe(ObservableEmitter emitter) {
                BookstoreSearchResultBeanInfo result = null;
                try {
                    // type carries the search key from callers; SearchRequestBuilder turns it into
                    // the first argument of searchBookstore.
                    String searchUrl = SearchRequestBuilder.decodeString(type, 1);
                    result = BookApiClient.getInstance(AppGlobals.getAppContext()).searchBookstore(searchUrl, searchEarchType, pageIndex, pageSize, keyword);
                } catch (Exception ex) {
                    // A failure leaves result null, which the emitter turns into onError.
                    ALog.printStackTrace(ex);
                }
                emitter.onNext(result);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableObserver() {
                    // isClear tells the view whether to empty the current list before the results
                    // arrive.
                    @Override
                    public void onStart() {
                        view.clearEmptySearchData(isClear);
                        if (isShowLoadDialog)
                            view.showLoadProgress();
                    }

                    @Override
                    public void onNext(Object bookstoreSearchResultBeanInfo) {
                        handleResult((BookstoreSearchResultBeanInfo) bookstoreSearchResultBeanInfo);
                    }

                    // Reached on any failed fetch, because a null result becomes an error; the
                    // user gets a toast and pull-load is ended.
                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(R.string.net_work_notcool);
                        view.setPullLoadMoreCompleted();
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(BookstoreSearchResultBeanInfo result) {
                        view.dismissLoadDataDialog();
                        // Only an accessed result is reported and updates keyword, the refer type
                        // used for the following page.
                        if (result != null && result.isAccessSuccess()) {
                            reportSearchResult(key, result);
                            keyword = result.getReferType();
                        }
                        // Called for unsuccessful results too, with the page number that was
                        // requested.
                        view.setSearchResultData(result, isClear, pageIndex);
                        UserGrow.record(view.getContext(), "4");

                        // Persists the history, which showBindDialog may have extended.
                        if (hotAndHistory != null) {
                            hotAndHistory.saveSearchHistoryToShareFile(view.getContext());
                        }
                    }
                });
        requestManager.add("searchBookRequest", disposable);
    }

    /**
     * Builds a four-digit result code from the result and reports it with the key and search type,
     * then updates the official account tracker and posts a queue event with the same keyword and
     * click JSON.
     */
    public final void reportSearchResult(String key, BookstoreSearchResultBeanInfo result) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("kw", key);
        map.put("type", getSearchType());
        // Each step appends a digit to a String rather than adding: items present gives 1, else 2;
        // type "4" with items gives 1, else 2; then a fixed 2; type "5" with items gives 1, else
        // 2. e.g. type "4" with items yields "1122", and a null result "2222".
        String code = "";
        if (result != null && result.getSearchResultItems() != null && !ListUtils.isEmpty(result.getSearchResultItems())) {
            code = code + 1;
        } else {
            code = code + 2;
        }
        if (result != null && "4".equals(result.getSearchResultType()) && !ListUtils.isEmpty(result.getSearchResultItems())) {
            code = code + 1;
        } else {
            code = code + 2;
        }
        code = code + 2;
        if (result != null && "5".equals(result.getSearchResultType()) && !ListUtils.isEmpty(result.getSearchResultItems())) {
            code = code + 1;
        } else {
            code = code + 2;
        }
        map.put("result", code);
        StatisticsManager.getInstance().reportEventMap("SearchResult", map, null);

        //公众号埋点
        HashMap<String, String> currentInfo1 = new HashMap<>();
        currentInfo1.put("gh_pi", getUserId());
        currentInfo1.put("gh_ps", getSearchKeyword());
        OfficialAccountTracker.setCurrentInfo("search_result", currentInfo1, null);

        // Sent through EventBus2 as a QueueBean, for subscribers outside this class.
        HashMap<String, String> map1 = new HashMap<String, String>();
        map1.put("pi", getUserId());
        map1.put("ps", getSearchKeyword());
        EventBus2.getDefault().post(new QueueBean("SearchResult", map1));
    }

}
