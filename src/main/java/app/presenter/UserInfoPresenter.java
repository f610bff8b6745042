/*
 * Fills the current user's profile views from AppPreferences and loads the user's own book
 * comments page by page. loadHeadImage, showUserName and showDisplayName read preferences on the
 * calling thread and either set or hide the widget passed in. They share no state with the comment
 * loader. loadUserComments treats a pageSize of 20 as load-more and advances page, and any other
 * value resets page to 1. It removes blocked users' comments on the io thread and sends results to
 * CommentView on the main thread. page is stepped back when a load-more throws.
 */
package app.presenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.book.api.BookApiClient;
import app.presenter.view.CommentView;
import app.util.AppPreferences;
import app.util.GlideImageLoader;
import app.util.ListUtils;
import com.tormedex.AppContext;
import com.tormedex.bean.comment.BookCommentInfo;
import com.tormedex.lib.utils.ALog;
import com.melroro.R;
import app.toast.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class UserInfoPresenter {
    public CommentView view;
    /**
     * Page counter shared across loadUserComments calls and changed on the io thread.
     */
    public int page = 1;

    public UserInfoPresenter(CommentView view) {
        this.view = view;
    }

    /**
     * 设置头像
     */
    public void loadHeadImage(ImageView headImage) {
        // Preferences are initialised with the view's context each time a helper runs.
        AppPreferences p2 = AppPreferences.initWithContext(view.getContext());
        String pictureUrl = p2.getLoginPictureForUser();
        // The local file is used only when no picture address is stored and the file exists.
        if (TextUtils.isEmpty(pictureUrl) && new File(AppContext.headPicturePath).exists()) {
            pictureUrl = AppContext.headPicturePath;
        }
        // pictureUrl may be a remote address or a local path. Both go through the same loader with
        // the default head picture as fallback drawable.
        if (!TextUtils.isEmpty(pictureUrl)) {
            GlideImageLoader.getInstance().loadImageActivitySized(view.getActivity(), headImage, pictureUrl, R.drawable.ic_default_head_picture);
        } else {
            // With no picture and no user id, the ImageView is left unchanged.
            if (!TextUtils.isEmpty(p2.getUserId())) {
                headImage.setImageResource(R.drawable.ic_default_head_picture);
            }
        }
    }


    /**
     * 显示等级
     */
    public void showUserName(TextView userName) {
        AppPreferences p2 = AppPreferences.initWithContext(view.getContext());
        // Sets the level value on the given TextView and hides it when no level is stored.
        String levelNo = p2.getLevelNoForUser();
        if (!TextUtils.isEmpty(levelNo)) {
            userName.setText(levelNo);
        } else {
            userName.setVisibility(View.GONE);
        }
    }

    /**
     * 显示名字
     */
    public void showDisplayName(TextView displayName) {
        AppPreferences p2 = AppPreferences.initWithContext(view.getContext());
        String name = p2.getLoginNicknameForUser();
        String userId = p2.getUserId();
        // Tries the nickname first, then the user id, and hides the view otherwise. For example,
        // an empty nickname with user id "123" shows "123".
        if (!TextUtils.isEmpty(name)) {
            displayName.setText(name);
        } else if (!TextUtils.isEmpty(userId)) {
            displayName.setText(userId);
        } else {
            displayName.setVisibility(View.GONE);
        }
    }

    /**
     * 获取用户书评列表
     */
    public void loadUserComments(final int pageSize) {
        Observable.create(new ObservableOnSubscribe<BookCommentInfo>() {
            @Override
            public void subscribe(ObservableEmitter<BookCommentInfo> emitter) {
                try {

                    // pageSize only selects the mode. With page at 1, a call with 20 requests page
                    // 2, and any other value requests page 1.
                    if (pageSize == 20) {
                        // page moves forward before the request and is moved back on failure, so
                        // a failed page is requested again.
                        ++page;
                    } else {
                        page = 1;
                    }

                    // The page, then its size: 20 comments a page.
                    BookCommentInfo info = BookApiClient.getInstance(view.getContext()).fetchBookCommentsPage(page, 20);
                    AppPreferences preferences = AppPreferences.getInstance();
                    String idStrings = preferences.getBlockUsers();
                    // A null info throws a NullPointerException here, which the catch reports as
                    // an error.
                    ArrayList<BookCommentInfo> list = info.getBookCommentInfo();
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
                    // A first load keeps page at 1, and only a load-more is undone so that it can
                    // be retried.
                    if (pageSize == 20) {
                        --page;
                    }
                    ALog.printException(e);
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
                        // Only status "0" is treated as success. A null bean or any other status
                        // falls to the else branch.
                        if (bean != null && bean.publicBean != null
                                && TextUtils.equals(bean.publicBean.getStatus(), "0")) {

                            //加载更多
                            if (pageSize == 20) {
                                // The check runs after blocked comments are removed. A page left
                                // empty calls noMore, and page stays advanced.
                                if (bean.getBookCommentInfo() != null && bean.getBookCommentInfo().size() != 0) {
                                    view.fillData(bean, pageSize);
                                } else {
                                    view.noMore();
                                }
                            } else {
                                //首次加载
                                if (bean.getBookCommentInfo() != null && bean.getBookCommentInfo().size() != 0) {
                                    // A first load with comments fills the list before the content
                                    // view is shown.
                                    view.fillData(bean, pageSize);
                                    view.showView();

                                } else {
                                    view.showEmpty();
                                }



                            }

                        } else {
                            // Failure reported in the response shows the empty view and the
                            // comment_error toast, not the network message used in onError.
                            view.showEmpty();
                            ToastUtil.showToast(R.string.comment_error);
                        }
                        // Ends the loading state for every handled result.
                        view.stopLoad();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A thrown error both shows the error view and a message; page was
                        // already restored.
                        view.dissMissDialog();
                        view.onError();
                        view.showMessage(R.string.net_work_notcool);
                        view.stopLoad();
                    }

                    @Override
                    public void onComplete() {
                        // On success onComplete follows onNext, so stopLoad runs twice, and the
                        // dialog is dismissed only here.
                        view.dissMissDialog();
                        view.stopLoad();
                    }
                });
    }
}
