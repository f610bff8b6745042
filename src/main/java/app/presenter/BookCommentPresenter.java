/*
 * Loads one page of a book's comments on an io thread, removes comments by blocked users, and
 * passes the result to a CommentListView on the main thread. A pageSize of 20 marks a load-more
 * call that moves the shared page counter forward. Any other pageSize restarts at page 1. The
 * counter is kept on the presenter, so it carries over between calls, and a load-more that throws
 * steps it back. A result whose status is "0" goes to fillData, noMore, showView or showEmpty, and
 * handleResult, onError and onComplete all end with stopLoad.
 */
package app.presenter;

import android.text.TextUtils;

import app.book.api.BookApiClient;
import app.presenter.view.CommentListView;
import app.util.AppPreferences;
import app.util.ListUtils;
import com.tormedex.bean.comment.BookCommentInfo;
import com.tormedex.lib.utils.ALog;
import com.melroro.R;
import app.toast.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class BookCommentPresenter {
    public CommentListView view;
    /**
     * Page counter shared by every loadComments call; it is read and changed inside subscribe, on
     * the io thread.
     */
    public int page = 1;

    public BookCommentPresenter(CommentListView view) {
        this.view = view;
    }

    /**
     * pageSize only selects the mode and is handed to the view. With page at 1, loadComments(id,
     * 20) asks for page 2, and loadComments(id, 10) asks for page 1. Both ask for 20 comments.
     */
    public void loadComments(final String bookId, final int pageSize) {
        Observable.create(new ObservableOnSubscribe<BookCommentInfo>() {
            @Override
            public void subscribe(ObservableEmitter<BookCommentInfo> emitter) {
                try {

                    if (pageSize == 20) {
                        // page is advanced before the request and rolled back if the load-more
                        // fails, so the same page is requested again next time.
                        ++page;
                    } else {
                        page = 1;
                    }

                    // If info comes back null, the getBookCommentInfo call below throws a
                    // NullPointerException, which the catch turns into onError.
                    BookCommentInfo info = BookApiClient.getInstance(view.getContext()).fetchBookComments(bookId, page, 20);
                    AppPreferences preferences = AppPreferences.getInstance();
                    String idStrings = preferences.getBlockUsers();
                    ArrayList<BookCommentInfo> list = info.getBookCommentInfo();
                    // The list is filtered in place, so info carries only the kept comments to
                    // onNext.
                    if (!TextUtils.isEmpty(idStrings) && !ListUtils.isEmpty(list)) {
                        Iterator iterator = list.iterator();
                        while (iterator.hasNext()) {
                            String id = ((BookCommentInfo)iterator.next()).getUserID();
                            // The block list joins the ids with "_"; each is compared whole.
                            if (Arrays.asList(idStrings.split("_")).contains(id)) {
                                iterator.remove();
                            }
                        }
                    }
                    emitter.onNext(info);
                    emitter.onComplete();
                } catch (Exception e) {
                    ALog.printException(e);
                    // Only a load-more is rolled back. A first load leaves page at 1.
                    if (pageSize == 20) {
                        --page;
                    }
                    emitter.onError(e);
                }

            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BookCommentInfo>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onNext(BookCommentInfo bean) {
                        handleResult(bean);
                    }

                    /**
                     * 处理返回结果
                     */
                    public void handleResult(BookCommentInfo bean) {
                        // Only a status of "0" counts as success here. Anything else, including a
                        // null bean, shows the empty view and a toast.
                        if (bean != null && bean.publicBean != null
                                && TextUtils.equals(bean.publicBean.getStatus(), "0")) {

                            //加载更多
                            if (pageSize == 20) {
                                // The emptiness test runs after filtering. A page made up entirely
                                // of blocked users' comments is reported as noMore, and page stays
                                // advanced.
                                if (bean.getBookCommentInfo() != null && bean.getBookCommentInfo().size() != 0) {
                                    view.fillData(bean, pageSize);
                                } else {
                                    view.noMore();
                                }
                            } else {
                                //首次加载
                                if (bean.getBookCommentInfo() != null && bean.getBookCommentInfo().size() != 0) {
                                    view.fillData(bean, pageSize);
                                    view.showView();

                                } else {
                                    view.showEmpty();
                                }



                            }

                        } else {
                            view.showEmpty();
                            ToastUtil.showToast(R.string.comment_error);
                        }
                        // Every handled result ends the loading state, whether it succeeded or
                        // not.
                        view.stopLoad();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Thrown errors reach here after page has already been restored in
                        // subscribe.
                        view.dissMissDialog();
                        view.onError();
                        view.showMessage(R.string.net_work_notcool);
                        view.stopLoad();
                    }

                    @Override
                    public void onComplete() {
                        // onComplete follows onNext, so on success stopLoad runs both here and in
                        // handleResult.
                        view.dissMissDialog();
                        view.stopLoad();
                    }
                });
    }
}
