/*
 * Gates and posts book comments. The static entry point ignores repeat taps, checks stored login
 * flags, and then either asks the server for the user's comment status or opens the login screen.
 * That status decides whether the compose screen opens, login is forced, or the server's tip is
 * shown. The instance side is built around a BookDetailRefreshView. It posts a comment on an io
 * thread, handles the reply on the main thread, and on success refreshes the detail view and
 * finishes its activity; hideKeyboard uses that same view's activity.
 */
package app.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tormedex.activity.LoginActivity;
import com.tormedex.activity.comment.BookCommentSendActivity;
import com.tormedex.bean.comment.BookCommentSendResultInfo;
import com.tormedex.bean.comment.BookCommentUserStatusInfo;
import com.tormedex.lib.utils.ALog;
import com.tormedex.utils.LoginWayUtils;
import com.melroro.R;
import com.iss.app.IssActivity;
import app.book.api.BookApiClient;
import app.util.AppPreferences;
import app.toast.ToastUtil;
import app.presenter.view.BookDetailRefreshView;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

public class CommentSender {
    /**
     * Static, so one timestamp is shared by every caller. It is set on each accepted tap, before
     * any login or network outcome is known.
     */
    public static long lastClickTime;
    public BookDetailRefreshView view;

    public CommentSender(BookDetailRefreshView view) {
        this.view = view;
    }

    public static void checkAndSendComment(final Context context, final String bookId, final String bookName, final int commentType) {
        // Two-second debounce: a tap at 10,000 ms is accepted, while one at 11,500 ms differs by
        // 1,500 and returns silently.
        if ((System.currentTimeMillis() - lastClickTime) < 2000) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        boolean isCommentLogin = AppPreferences.initWithContext(context).isCommentLoginNeeded();
        boolean isBindAccount = AppPreferences.initWithContext(context).isBindAccountLogin();
        // When neither condition holds, the user goes straight to login without any server call.
        if (!isCommentLogin || isBindAccount) { //无需登录检查直接通过／已登录通过
            Observable
                    .create(new ObservableOnSubscribe<BookCommentUserStatusInfo>() {
                        @Override
                        public void subscribe(ObservableEmitter<BookCommentUserStatusInfo> e) {
                            try {
                                // Blocking call made on the io scheduler. Any exception is logged
                                // and forwarded to onError, so the observer sees either one result
                                // followed by completion, or an error.
                                BookCommentUserStatusInfo bean = BookApiClient.getInstance(context).fetchCommentUserStatus(bookId);
                                e.onNext(bean);
                                e.onComplete();
                            } catch (Exception ex) {
                                ALog.iij(ex);
                                e.onError(ex);
                            }
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<BookCommentUserStatusInfo>() {
                        @Override
                        public void onStart() {
                            super.onStart();
                        }

                        @Override
                        public void onNext(BookCommentUserStatusInfo bookCommentUserStatusInfo) {
                            handleUserStatus(bookCommentUserStatusInfo);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            ToastUtil.showToastShort(R.string.net_work_notcool);
                            // A dialog is dismissed only when the context is an IssActivity; any
                            // other context gets just the toast.
                            if (context instanceof IssActivity) {
                                ((IssActivity) context).dissMissDialog();
                            }
                        }

                        @Override
                        public void onComplete() {
                            if (context instanceof IssActivity) {
                                ((IssActivity) context).dissMissDialog();
                            }
                        }

                        private void handleUserStatus(BookCommentUserStatusInfo user) {
                            // Only a non-null reply whose public status is "0" is acted on; a null
                            // bean, missing publicBean or any other status gives the generic
                            // send-error toast.
                            if (user != null && user.publicBean != null && TextUtils.equals(user.publicBean.getStatus(), "0")) {
                                if (user.getUser_status() == 1) { //正常
                                    // Opens the compose screen prefilled with the comment text and
                                    // score the server returned for this user and book.
                                    BookCommentSendActivity.launch(context
                                            , bookId
                                            , user.getComment_content()
                                            , user.getComment_score()
                                            , bookName
                                            , null
                                            , commentType);
                                } else if (user.getUser_status() == 2) {
                                    // Status 2 writes "1" under this preference key before routing
                                    // to login.
                                    AppPreferences.initWithContext(context).putStringValue("dz.comment.need.login", "1");
                                    gotoLogin(context, bookId, bookName, commentType);
                                } else {
                                    // Any status other than 1 or 2 shows the server-supplied tip
                                    // text.
                                    ToastUtil.showToastText(user.getTips());
                                }
                            } else {
                                ToastUtil.showToastShort(R.string.comment_send_comment_error);
                            }
                        }
                    });
        } else {
            launchLoginActivity(context, bookId, bookName, commentType);
        }
    }

    /**
     * Thin alias: it only forwards to launchLoginActivity with the same arguments.
     */
    public static void gotoLogin(final Context context, String bookId, String bookName, int commentType) {
        launchLoginActivity(context, bookId, bookName, commentType);
    }

    /**
     * Shows the needs-login toast, then starts LoginActivity with the book id, book name and
     * comment type as extras. It then calls IssActivity.showActivity and sets the login action
     * code to 9 on the shared LoginWayUtils instance.
     */
    public static void launchLoginActivity(Context context, String bookId, String bookName, int commentType) {
        ToastUtil.showToastShort(R.string.comment_need_login);
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("tag_book_id", bookId);
        intent.putExtra("tag_book_name", bookName);
        intent.putExtra("tag_comment_type", commentType);
        context.startActivity(intent);
        IssActivity.showActivity(context);
        LoginWayUtils.getInstance().setLoginAction(9);
    }

    /**
     * Unlike checkAndSendComment, this needs the view passed to the constructor, because the
     * context, dialogs, messages and activity all come from it.
     */
    public void submitComment(final String bookId, final String content, final int starScore, final String title, final int chapterId, final String chapterName) {
        Observable
                .create(new ObservableOnSubscribe<BookCommentSendResultInfo>() {
                    @Override
                    public void subscribe(ObservableEmitter<BookCommentSendResultInfo> e) {
                        try {
                            BookCommentSendResultInfo sendResultInfo
                                    = BookApiClient.getInstance(view.getContext()).sendBookComment(bookId, content, starScore, title, chapterId, chapterName);
                            e.onNext(sendResultInfo);
                            e.onComplete();
                        } catch (Exception ex) {
                            ALog.iij(ex);
                            e.onError(ex);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BookCommentSendResultInfo>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Shows dialog type 2 when the subscription starts. It is dismissed in
                        // onError or onComplete, so it is closed on every path except a hang.
                        view.showDialogByType(2);
                    }

                    @Override
                    public void onNext(BookCommentSendResultInfo sendResultInfo) {
                        handleSendResult(sendResultInfo);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        view.dissMissDialog();
                        view.showMessage(R.string.net_work_notcool);
                    }

                    @Override
                    public void onComplete() {
                        view.dissMissDialog();
                    }

                    private void handleSendResult(BookCommentSendResultInfo data) {
                        // Same gate as the status check: only a non-null reply with public status
                        // "0" counts, and anything else gives the commit-error toast.
                        if (data != null && data.publicBean != null && TextUtils.equals(data.publicBean.getStatus(), "0")) {
                            if (data.getSend_status() == 1) {
                                ToastUtil.showToastText("提交成功");                //提交成功
                                // The returned comment list is handed to the view before the
                                // activity is finished, so the refresh reaches the view while it
                                // is still alive.
                                view.notifyBookDetailRefresh(data.getBookCommentList(), bookId);
                                view.getActivity().finish();
                            } else {
                                // Any send_status other than 1 keeps the screen open and shows the
                                // server's tip.
                                ToastUtil.showToastText(data.getTips());
                            }
                        } else {
                            ToastUtil.showToastShort(R.string.comment_commit_error);
                        }
                    }
                });
    }

    /**
     * Any exception, including a null activity or a detached view, is swallowed, so a failed hide
     * does nothing.
     */
    public void hideKeyboard(View v) {
        try {
            InputMethodManager imm = (InputMethodManager) view.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden only when a manager exists and reports itself active;
            // otherwise nothing happens.
            if (imm != null && imm.isActive()) {
                InputMethodManager imm2 = (InputMethodManager) view.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm2.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        } catch (Exception e) {
            //do nothing
        }
    }
}
