/*
 * Drives a paged templet list screen through a FreeAreaView. Sections are fetched either by key
 * and page or by a next-page URL on an io thread and delivered on the main thread. Their
 * subscriptions are registered in one RequestManager, so cancelRequests releases both kinds. It
 * also maps page and action codes from templet actions to screens to open. It sends exposure and
 * click statistics, filling empty fields from fallback values.
 */
package app.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tormedex.activity.CenterDetailActivity;
import com.tormedex.activity.MainTypeActivity;
import com.tormedex.activity.RankTopActivity;
import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.activity.store.CommonStorePageActivity;
import com.tormedex.activity.store.CommonTwoLevelActivity;
import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletActionInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.bean.Store.TempletsInfo;
import com.tormedex.event.EventBusUtils;
import com.tormedex.lib.utils.ALog;
import com.melroro.R;
import com.iss.app.IssActivity;

import java.util.List;

import app.book.api.BookApiClient;
import app.image.AppGlobals;
import app.main.tab.StorePage;
import app.presenter.view.FreeAreaView;
import reader.launch.ReaderLauncher;
import app.rx.RequestManager;
import app.tracking.StatisticsManager;
import app.util.DateUtils;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class StoreChannelPresenter {
    /**
     * Holds the subscriptions stored under loadFreeList and getNextPageData until cancelRequests
     * releases them.
     */
    public RequestManager requestManager = new RequestManager();
    public FreeAreaView view;

    public StoreChannelPresenter(FreeAreaView view) {
        this.view = view;
    }

    public void cancelRequests() {
        requestManager.disposeAll();
    }

    /**
     * refresh is passed through to setFreeAreaData, letting the view choose between replacing and
     * appending; page is sent as its decimal string.
     */
    public void loadFreeArea(String key, final int page, final boolean refresh) {

        Observable<TempletsInfo> templetsInfoObservable = Observable.create(new ObservableOnSubscribe<TempletsInfo>() {
            @Override
            public void subscribe(ObservableEmitter<TempletsInfo> emitter) {
                try {
                    TempletsInfo freeCls = BookApiClient.getInstance(view.getContext()).fetchTempletsByKey(key, "", page + "");
                    emitter.onNext(freeCls);
                    emitter.onComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                    // The error sent downstream is a new RuntimeException with no message or
                    // cause, so onError cannot tell which failure happened; the original is only
                    // printed.
                    emitter.onError(new RuntimeException());
                }
            }
        });
        // subscribeOn applies to the source regardless of its place in the chain, so the fetch
        // runs on io and the callbacks run on the main thread.
        Disposable freeDisposable = templetsInfoObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableObserver<TempletsInfo>() {
                    @Override
                    public void onNext(TempletsInfo freeCls) {
                        handleFreeArea(freeCls);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissLoading();
                        view.showNoNetView();
                        view.stopLoadMore();
                    }

                    @Override
                    public void onComplete() {

                    }

                    // Success with templets pushes the sections; success without templets shows
                    // the empty view; null or unsuccessful responses show a failure message and
                    // the no-network view.
                    private void handleFreeArea(TempletsInfo freeCls) {
                        view.dismissLoading();
                        if (freeCls != null && freeCls.isSuccess()) {
                            if (freeCls.isContainTemplet()) {
                                List<TempletInfo> section = freeCls.getSection();
                                view.setFreeAreaData(section, refresh);
                            } else {
                                view.showEmptyView();
                            }
                        } else {
                            view.showMessage(R.string.request_data_failed);
                            view.showNoNetView();
                        }
                        // stopLoadMore runs on every outcome that reaches onNext, and onError
                        // stops it as well.
                        view.stopLoadMore();
                    }
                });

        requestManager.addDisposable("loadFreeList", freeDisposable);


    }

    // Opens the target page for the given page type.
    public void handleActionByType(TempletActionInfo action, String page, String subTempletTitle) {
        // Code "1" delegates to handleAction; "2" opens the web detail page; "3" the rank list;
        // "4" the type list; "6" a store page with an empty id and the VIP store title; "7" does
        // nothing; "8" a store page with data_id and the sub-templet title; "9" book detail. Any
        // other code, or null, matches nothing. action must be non-null for codes 2, 8 and 9.
        if ("1".equalsIgnoreCase(page)) {
            handleAction(action, subTempletTitle);
        } else if ("2".equalsIgnoreCase(page)) {
            // The same extras as action type "1" in handleAction, so both paths open the web page
            // identically.
            Intent intent = new Intent(view.getActivity(), CenterDetailActivity.class);
            intent.putExtra("url", action.url);
            intent.putExtra("paramAppend", true);
            intent.putExtra("web", "1021");
            intent.putExtra("p_type", action.p_type);
            intent.putExtra("need_param", "1");
            intent.putExtra("operatefrom", StorePage.class.getSimpleName());
            intent.putExtra("partfrom", "5");
            view.getActivity().startActivity(intent);
            IssActivity.showActivity(view.getActivity());
        } else if ("3".equalsIgnoreCase(page)) {
            RankTopActivity.lauch(view.getActivity());
        } else if ("4".equalsIgnoreCase(page)) {
            MainTypeActivity.launch(view.getActivity());
        } else if ("6".equalsIgnoreCase(page)) {
            CommonStorePageActivity.launch(view.getActivity(), page, "", view.getActivity().getString(R.string.str_vipstore));
        } else if ("7".equalsIgnoreCase(page)) {
        } else if ("8".equalsIgnoreCase(page)) {
            CommonStorePageActivity.launch(view.getActivity(), page, action.data_id, subTempletTitle);
        } else if ("9".equalsIgnoreCase(page)) {
            BookDetailActivity.launch(view.getActivity(), action.data_id);
        }
    }

    /**
     * A null action or empty type does nothing. Type "1" opens the web page, "9" posts message
     * 30025 with a store bundle and then finishes this activity, "8" the rank list, "3" book
     * detail, "4" the reader for data_id, "2" a two-level list titled by the sub-templet, and "7"
     * the type list. These codes differ from the page codes in handleActionByType, for example
     * rank is "8" here and "3" there.
     */
    public void handleAction(TempletActionInfo action, String subTempletTitle) {
        if (action != null && !TextUtils.isEmpty(action.type)) {
            switch (action.type) {
                case "1":
                    Intent intent = new Intent(view.getActivity(), CenterDetailActivity.class);
                    intent.putExtra("url",action.url);
                    intent.putExtra("paramAppend", true);
                    intent.putExtra("web", "1021");
                    intent.putExtra("p_type", action.p_type);
                    intent.putExtra("need_param", "1");
                    intent.putExtra("operatefrom", StorePage.class.getSimpleName());
                    intent.putExtra("partfrom", "5");
                    view.getActivity().startActivity(intent);
                    IssActivity.showActivity(view.getActivity());
                    break;
                case "9":
                    Bundle bundle = new Bundle();
                    bundle.putString("event_bookstore_type", "store");
                    EventBusUtils.sendMessage(30025, "MainShelfPresenterImpl", bundle);
                    view.finishThisActivity();
                    break;
                case "8":
                    RankTopActivity.lauch(view.getActivity());
                    break;
                case "3":
                    BookDetailActivity.launch(view.getActivity(), action.data_id);
                    break;
                case "4":
                    ReaderLauncher.openBook(view.getActivity(), 1, -1, action.data_id, null, 0L, false);
                    break;
                case "2":
                    CommonTwoLevelActivity.launch(view.getActivity(), subTempletTitle, action.data_id);
                    break;
                case "7":
                    MainTypeActivity.launch(view.getActivity());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Compares AppGlobals.sequence as a string with the view's channel position. For example,
     * sequence 3 with position "3" gives false, while "03" or null gives true.
     */
    public boolean isNotFreeChannel() {
        String channelPosition = view.getChannelPosition();
        return !TextUtils.equals(String.valueOf(AppGlobals.sequence), channelPosition);
    }

    /**
     * Returns the first non-null templet whose viewType is 20, skipping null entries; returns null
     * for a null or empty list or when none matches.
     */
    public TempletInfo findViewType20Templet(List<TempletInfo> data) {
        if (data != null && data.size() > 0) {
            for (TempletInfo templetInfo : data) {
                if(templetInfo == null)continue;
                if (templetInfo.viewType == 20) {
                    return templetInfo;
                }
            }
        }
        return null;
    }

    /**
     * The source emits onNext or onError but never onComplete.
     */
    public void loadNextPage(final String url) {
        Observable<TempletsInfo> nextPageData = Observable.create(new ObservableOnSubscribe<TempletsInfo>() {
            @Override
            public void subscribe(ObservableEmitter<TempletsInfo> emitter) {
                try {
                    TempletsInfo templetsInfo = BookApiClient.getInstance(view.getActivity()).fetchTempletsById(url);
                    emitter.onNext(templetsInfo);
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
        nextPageData.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TempletsInfo>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs during subscribe, so the subscription is registered
                        // under getNextPageData before the fetch result can arrive.
                        if (!d.isDisposed()) requestManager.addDisposable("getNextPageData", d);
                    }

                    @Override
                    public void onNext(TempletsInfo templetsInfo) {
                        handleNextPage(templetsInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showNoNetView();
                        view.stopLoadMore();
                    }

                    @Override
                    public void onComplete() {

                    }

                    // A page is appended only when it is non-null, successful and has templets,
                    // passing false as refresh and showing the return-to-top control. Otherwise
                    // only a failure message appears. Either way the load-more state is stopped.
                    private void handleNextPage(TempletsInfo o) {
                        if (o != null && o.isSuccess() && o.isContainTemplet()) {
                            List<TempletInfo> section = o.getSection();
                            view.setFreeAreaData(section, false);
                            view.showReturnTop();
                        } else {
                            view.showMessage(R.string.request_data_failed);
                        }
                        view.stopLoadMore();
                    }
                });

    }

    /**
     * A null templetInfo sends nothing; a null subTemplet is caught inside reportEvent.
     */
    public void reportExposure(TempletInfo templetInfo, int templetIndex, SubTempletInfo subTemplet, int subTempletIndex) {
        if (templetInfo == null) return;
        reportEvent("1", templetInfo, templetIndex, subTemplet, subTempletIndex, "");
    }


    public void reportClick(TempletInfo templetInfo, int templetIndex, SubTempletInfo subTemplet, int subTempletIndex, String actionType) {
        if (templetInfo == null) return;
        reportEvent("2", templetInfo, templetIndex, subTemplet, subTempletIndex, actionType);
    }

    // Reports an exposure ("1") or click ("2") of a templet item.
    public void reportEvent(String operation, TempletInfo templetInfo, int templetIndex, SubTempletInfo subTemplet, int subTempletIndex, String actionType) {
        // Any exception in building the report, such as a null subTemplet or a null
        // subTemplet.action, is logged and the report is dropped.
        try {
            String logModule = view.getLogModule();
            String channelId = view.getChannelID();
            String channelName = view.getChannelName();
            String channelTag = view.getChannelPosition();
            String templetId = templetInfo.id;
            // Templet id and name fall back to the template field when empty.
            if (TextUtils.isEmpty(templetId)) {
                templetId = templetInfo.template;
            }
            String templetName = templetInfo.title;
            if (TextUtils.isEmpty(templetName)) {
                templetName = templetInfo.template;
            }
            String templetPos = String.valueOf(templetIndex);
            String subId = subTemplet.id;
            String subName = subTemplet.title;
            String subPos = String.valueOf(subTempletIndex);
            String subType = subTemplet.type;

            // The timestamp from DateUtils is sent as the final argument of the report.
            String flyreport_referref = DateUtils.currentTimestamp();
            String commenActionType = TextUtils.isEmpty(actionType) ? "" : actionType;
            // Resolution order: a non-empty actionType is used as given; otherwise sub type "1"
            // takes the type from subTemplet.action and any other sub type from subTemplet. For
            // example, actionType "" with sub type "1" uses
            // subTemplet.action.getCommenActionType().
            commenActionType = TextUtils.isEmpty(commenActionType) ? (TextUtils.equals("1", subType) ? subTemplet.action.getCommenActionType() : subTemplet.getCommenActionType()) : commenActionType;
            // An empty sub-templet id falls back to the action's data_id.
            if (TextUtils.isEmpty(subId)) {
                subId = subTemplet.action.data_id;
            }

            // Remaining empty fields fall back in turn: tag to "0", channel name to the templet
            // title, channel id to getChannelTemID, templet name to the sub name and templet id to
            // the resolved sub id. The templet id chain is therefore id, template, sub id and then
            // data_id.
            channelTag = TextUtils.isEmpty(channelTag) ? "0" : channelTag;
            channelName = TextUtils.isEmpty(channelName) ? templetInfo.title : channelName;
            channelId = TextUtils.isEmpty(channelId) ? view.getChannelTemID() : channelId;
            templetPos = TextUtils.isEmpty(templetPos) ? "0" : templetPos;
            templetName = TextUtils.isEmpty(templetName) ? subName : templetName;
            templetId = TextUtils.isEmpty(templetId) ? subId : templetId;

            StatisticsManager.getInstance().logTempletEvent(logModule, operation, channelId, channelName, channelTag, templetId, templetName, templetPos, subId, subName, subPos, commenActionType, flyreport_referref);
        } catch (Exception e) {
            ALog.printStackTrace(e);
        }
    }

    public void openBookDetail( String data_id) {
        BookDetailActivity.launch(view.getActivity(), data_id);
    }

    public String getChannelPosition() {
        return view.getChannelPosition();
    }
}
