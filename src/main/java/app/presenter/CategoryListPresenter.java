/*
 * Handles taps on a category or rank list by logging tracking events and opening the matching
 * screen, and loads the paged rank book list shown in a RankView. showRankList picks a branch from
 * the bean type, and topic items go through handleTopicItem, which picks the screen from the
 * topic's action type. loadRankData sets pageIndex, and loadBookList fetches that page on an IO
 * thread and hands the result to the view on the main thread, moving pageIndex back when a request
 * fails. Each request's disposable is kept in requestManager, and destroy clears it. showRankType
 * stores the rank type, which is passed to setRankList with each page.
 */
package app.presenter;

import app.rx.RequestManager;

import android.content.Intent;
import android.text.TextUtils;

import com.tormedex.activity.CenterDetailActivity;
import com.tormedex.activity.MainTypeDetailActivity;
import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.activity.search.SearchActivity;
import com.tormedex.activity.store.CommonTwoLevelActivity;
import com.tormedex.bean.BookSimpleBean;
import com.tormedex.bean.MainTypeBean;
import com.tormedex.bean.RankTopResBeanInfo;
import com.tormedex.lib.utils.ALog;
import com.tormedex.recharge.ui.RechargeListActivity;
import com.melroro.R;
import com.iss.app.IssActivity;

import java.util.HashMap;

import app.book.api.BookApiClient;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import app.model2.TypedBean;
import app.presenter.view.RankView;

public class CategoryListPresenter implements  RankContract {

    /**
     * Set only by showRankType and passed unchanged to setRankList, so it stays null until
     * showRankType has been called.
     */
    private MainTypeBean.RankTypeBean rankType;
    /**
     * Holds the disposable of each list request under a key, and destroy clears it.
     */
    private RequestManager requestManager = new RequestManager();
    private RankView view;
    /**
     * One-based number of the page requested last. loadRankData moves it forward or resets it, and
     * a failed request moves it back.
     */
    private Integer pageIndex = 1;
    /**
     * Fixed at 20 and passed to loadBookList as the size of each page.
     */
    private Integer pageSize = 20;

    public CategoryListPresenter(RankView view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        requestManager.clear();
    }

    @Override
    public void showRankList(TypedBean typedBean, int index, String type, String fsource, String fromaction) {
        // A null bean does nothing. Bean type 1 is a topic, 2 a category entry and 5 a book, and
        // any other type is neither logged nor opened.
        if (typedBean != null) {
            switch (typedBean.getBeanType()) {
                case 1:
                    handleTopicItem(typedBean, index, type, fsource, fromaction);
                    break;
                case 2:
                    MainTypeBean.CategoryDetailItemBean detailItemBeanClick = (MainTypeBean.CategoryDetailItemBean) typedBean;
                    // If the check on cid and title fails, a toast is shown and the method returns
                    // before any tracking call or launch.
                    if (app.util2.StringUtils2.isEmpty(detailItemBeanClick.cid, detailItemBeanClick.title)) {
                        app.toast.ToastUtil.showToast(R.string.load_data_failed);
                        return;
                    }
                    // A null or empty type is sent to tracking and to the detail screen as "".
                    // Case 5 below passes type through as given.
                    if (TextUtils.isEmpty(type)) {
                        type = "";
                    }
                    app.tracking.StatisticsManager.getInstance().logClick("flyj", type, detailItemBeanClick.cid, null, "2");
                    // The position is sent as text, so index 3 becomes "3". The "7" and the
                    // category id and title identify this item in the event.
                    app.tracking.StatisticsManager.getInstance().logEvent("flyj",
                            "2", type, fsource, fromaction, "fl", "一级分类", "0",
                            detailItemBeanClick.cid, detailItemBeanClick.title, index + "", "7", app.util.DateUtils.currentTimestamp());
                    MainTypeDetailActivity.launch(view.getContext(), detailItemBeanClick.title, detailItemBeanClick.cid, type);
                    break;

                case 5:
                    BookSimpleBean bookSimpleBean = (BookSimpleBean) typedBean;
                    // Book taps log the event first and then the click, the reverse of the
                    // category branch. Both calls carry the bookId.
                    app.tracking.StatisticsManager.getInstance().logEvent("flyj",
                            "2", type, fsource, fromaction, "rank", "排行榜书籍", "0",
                            bookSimpleBean.bookId, bookSimpleBean.bookName, index + "", "3", app.util.DateUtils.currentTimestamp());
                    app.tracking.StatisticsManager.getInstance().logClick("flyj", type, bookSimpleBean.bookId, null, "3");
                    BookDetailActivity.launch(view.getActivity(), bookSimpleBean.bookId);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Casts the bean to a topic and logs a click carrying action_id, action_url and type. It then
     * logs an event with the topic id and action title, and opens a screen chosen by the topic's
     * action type.
     */
    private void handleTopicItem(TypedBean typedBean, int index, String type, String fsource, String fromaction) {
        MainTypeBean.CategoryTopicBean categoryTopicBean = (MainTypeBean.CategoryTopicBean) typedBean;
        int actionType = categoryTopicBean.type;
        if (TextUtils.isEmpty(type)) {
            type = "";
        }
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("action_id", categoryTopicBean.actionId);
        hashMap.put("action_url", categoryTopicBean.actionUrl);
        // The numeric action type is stored as text, so 10 becomes "10".
        hashMap.put("type", categoryTopicBean.type + "");
        app.tracking.StatisticsManager.getInstance().logClick("flyj", type, categoryTopicBean.topicId, hashMap, "1");
        app.tracking.StatisticsManager.getInstance().logEvent("flyj",
                "2", type, fsource, fromaction, "topic", "分类运营位", "0",
                categoryTopicBean.topicId, categoryTopicBean.actionTitle, index + "", categoryTopicBean.type + "", app.util.DateUtils.currentTimestamp());

        // Type 1 opens the H5 page at actionUrl, and 2 opens a two-level page for actionId. Type
        // 10 opens recharge, 11 searches with actionId as the keyword, and 3 opens the book whose
        // id is actionId. Any other type is logged but opens nothing.
        switch (actionType) {
            case 1:
                openCenterDetail(categoryTopicBean.actionUrl, categoryTopicBean.actionTitle);
                break;
            case 2:
                openCommonTwoLevel(categoryTopicBean.actionId, categoryTopicBean.actionTitle);
                break;
            case 10:
                openRecharge();
                break;
            case 11:
                openSearch(categoryTopicBean.actionId);
                break;
            case 3:
                openBookDetail(categoryTopicBean.actionId);
                break;
            default:
                break;
        }
    }

    private void openRecharge() {
        Intent intent = new Intent(view.getActivity(), RechargeListActivity.class);
        // The intent carries FLAG_ACTIVITY_NEW_TASK and is started from the view's activity.
        // IssActivity.showActivity is then called with that same activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        view.getActivity().startActivity(intent);
        IssActivity.showActivity(view.getActivity());
    }

    /**
     * 打开二级页面
     *
     * @param actionId    actionId
     * @param actionTitle actionTitle
     */
    private void openCommonTwoLevel(String actionId, String actionTitle) {
        // The title is passed before the id.
        CommonTwoLevelActivity.launch(view.getActivity(), actionTitle, actionId);
    }


    private void openCenterDetail(String h5Url, String title) {
        //点击 跳 到此h5页面
        CenterDetailActivity.show(view.getActivity(), h5Url, "1024");
    }

    private void openBookDetail(String bookId) {
        //点击跳到书籍详情页
        BookDetailActivity.launch(view.getActivity(), bookId);
    }

    private void openSearch(String keyword) {
        // The actionId from handleTopicItem arrives here as the search keyword.
        SearchActivity.toSearch(view.getActivity(), keyword, "4");
    }


    /**
     * 做了分页处理
     *
     * @param rankId   rankId
     * @param sortType sortType
     * @param isMore   isMore
     */
    @Override
    public void loadRankData(String rankId, String sortType, boolean isMore) {
        // A refresh always starts at page 1, and each load-more asks for the next page. A refresh
        // followed by two load-mores requests pages 1, 2 and 3.
        if (!isMore) {//刷新数据
            pageIndex = 1;
        } else {//加载更多
            pageIndex++;
        }
        // Passes the pageSize field, which loadBookList receives as its own pageSize parameter.
        loadBookList(rankId, sortType, isMore, pageSize);
    }

    /**
     * 请求书籍列表
     *
     * @param rankId   rankId
     * @param sortType sortType
     * @param isMore   isMore
     * @param pageSize pageSize
     */
    private void loadBookList(String rankId, String sortType, boolean isMore, int pageSize) {
        ALog.debug("requestBookListInfo pageSize  =  " + this.pageSize);
        // The request body runs at subscription time, so it reads pageIndex as it stands then
        // rather than when the Observable is built.
        Observable<RankTopResBeanInfo> observable = Observable.create(new ObservableOnSubscribe<RankTopResBeanInfo>() {
            @Override
            public void subscribe(ObservableEmitter<RankTopResBeanInfo> e) {
                try {
                    // The page and size go to fetchRankTop as strings, so page 2 of size 20 is
                    // sent as "2" and "20".
                    e.onNext(BookApiClient.getInstance(view.getContext()).fetchRankTop(rankId, sortType, pageIndex + "", pageSize + "", 0));
                    e.onComplete();
                } catch (Exception exception) {
                    ALog.printStackTrace(exception);
                    // Any exception from the fetch ends the stream through onError, which rolls
                    // back pageIndex.
                    e.onError(exception);
                }
            }
        });

        // The fetch runs on the IO scheduler and every observer callback runs on the main thread,
        // where the view can be updated.
        Disposable disposable = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<RankTopResBeanInfo>() {
                    @Override
                    public void onStart() {
                        // Only a refresh shows the full-screen progress; load-more relies on the
                        // list's own footer, which stopLoadMore closes in handleRankInfo or onError.
                        if (!isMore) {
                            view.showLoadProgresss();
                        }
                    }

                    @Override
                    public void onNext(RankTopResBeanInfo rankTopResBeanInfo) {
                        handleRankInfo(rankTopResBeanInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissProgress();
                        if (!isMore) {
                            // A failed refresh shows the view's error state, while a failed
                            // load-more only shows a message and keeps the loaded rows.
                            view.onError();
                        } else {
                            view.showMessage(R.string.load_data_failed);
                        }
                        // Undoes the page step so a retry asks for the same page. For example, a
                        // load-more from page 2 to 3 that fails leaves pageIndex at 2. A failed
                        // refresh leaves it at 0 until the next refresh resets it.
                        pageIndex--;
                        view.stopLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        // Dismisses progress again after onNext, since handleRankInfo already did
                        // so.
                        view.dismissProgress();
                    }

                    // On success with books, the view shows the list and the rank header. On
                    // success with no books, a refresh shows the empty state and a load-more shows
                    // a no-more-data message. On failure, the error is shown as in onError and
                    // pageIndex is moved back.
                    public void handleRankInfo(RankTopResBeanInfo rankTopResBeanInfo) {
                        view.dismissProgress();
                        if (rankTopResBeanInfo != null && rankTopResBeanInfo.isSuccess()) {
                            if (rankTopResBeanInfo.rankBooks != null && rankTopResBeanInfo.rankBooks.size() > 0) {
                                view.showView();
                                // Passes the stored rankType, the books with their bean types set,
                                // and isMore on to the view.
                                view.setRankList(rankType, rankTopResBeanInfo.getRankBooksWhitBeanType(), isMore);
                                view.setRankTop(rankTopResBeanInfo);
                            } else {
                                if (!isMore) {
                                    view.showEmpty();
                                } else {
                                    // Here pageIndex is not moved back, so the next load-more asks
                                    // for the page after this empty one.
                                    view.showMessage(R.string.no_more_data);
                                }
                            }
                        } else {
                            if (!isMore) {
                                view.onError();
                            } else {
                                view.showMessage(R.string.load_data_failed);
                            }
                            pageIndex--;
                        }
                        // Runs on every path through handleRankInfo, so the load-more footer is
                        // closed after both results and failures.
                        view.stopLoadMore();
                    }
                });
        // Every request is stored under the same fixed key.
        requestManager.add("getBookListInfo", disposable);
    }

    /**
     * 保存排行类型
     *
     * @param rankType rankType
     */
    @Override
    public void showRankType(MainTypeBean.RankTypeBean rankType) {
        // Stored for the next page of results, which passes it to setRankList.
        this.rankType = rankType;
    }
}
