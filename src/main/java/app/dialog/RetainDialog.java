/*
 * Reader-screen dialog that shows a countdown number and offers to claim a reward or close.
 * showWithCountdown (re)shows it and logs a show event. The claim icon runs requestReward, which
 * calls fetchUserGrow on an io thread and handles the result on the main thread: success shows a
 * toast, calls RetainCallback.onReward and dismisses; failure shows a toast and logs, but keeps
 * the dialog open. The pending request is stored in the RequestManager, and dismiss cancels
 * everything it holds, so closing the dialog drops the callbacks of a claim still in flight. Every
 * tracking event carries a map with the presenter's book id.
 */
package app.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ui.BaseDialog;
import app.book.api.BookApiClient;
import app.presenter.ReaderPresenter;
import app.rx.RequestManager;
import app.toast.ToastUtil;
import app.tracking.StatisticsManager;

import com.tormedex.bean.PublicBean;
import com.tormedex.bean.UserGrowBean;
import com.tormedex.lib.utils.ALog;
import com.melroro.R;
import com.iss.httpclient.core.HttpRequestException;

import java.util.HashMap;

import org.json.JSONException;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RetainDialog extends BaseDialog {

    public ImageView closeIcon;
    public ImageView claimIcon;
    public TextView countdownText;
    public ReaderPresenter readerSession;
    public RetainCallback callback;
    /**
     * Holds the disposables of pending requests so that dismiss can cancel them.
     */
    public RequestManager helper = new RequestManager();

    public RetainDialog(ReaderPresenter readerSession) {
        // The presenter must be non-null; its host activity becomes the dialog's context.
        super(readerSession.getHostActivity(), R.style.dialog_normal);
        this.readerSession = readerSession;
        setContentView(R.layout.dialog_reader_order_retain);
        setProperty(1, 1);
    }

    /**
     * 领奖
     */
    public final void requestReward() {
        Single.create(new SingleOnSubscribe<Object>() {
            @Override
            public void subscribe(SingleEmitter<Object> emitter) throws HttpRequestException, JSONException {
                PublicBean publicBean = BookApiClient.getInstanceForApp()
                        .fetchUserGrow("10", getReaderSession(RetainDialog.this).getBookId(), null);
                // A null bean, or one where isSuccess is false, becomes an error, so onError
                // handles both network and server-reported failures.
                if (publicBean != null && publicBean.isSuccess()) {
                    emitter.onSuccess(publicBean);
                } else {
                    emitter.onError(new RuntimeException());
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The disposable is registered so that cancelAll in dismiss can stop the
                        // result from being delivered.
                        getHelper(RetainDialog.this).add("requestGet", d);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // The value is emitted as a PublicBean, so this cast relies on
                        // fetchUserGrow returning a UserGrowBean instance.
                        handleSuccess((UserGrowBean) o);
                    }

                    private void handleSuccess(UserGrowBean bean) {
                        StatisticsManager.getInstance().logEvent("ydq_dgwl_lqcg",
                                getRequestParams(RetainDialog.this), null);
                        ToastUtil.show("恭喜你,领取成功");
                        if (getCallback(RetainDialog.this) != null) {
                            getCallback(RetainDialog.this).onReward();
                        }
                        // dismiss comes after the callback and also cancels the helper's
                        // disposables.
                        dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        StatisticsManager.getInstance().logEvent("ydq_dgwl_lqsb",
                                getRequestParams(RetainDialog.this), null);
                        // The dialog stays open after a failure, so the claim button can be tapped
                        // again.
                        ToastUtil.show("领取失败");
                        ALog.logError(e);
                    }
                });
    }

    public void setCallback(RetainCallback callback) {
        this.callback = callback;
    }

    public void showWithCountdown(int second) {
        // A dialog that is already visible is dismissed first, which also cancels any pending
        // claim, and is then shown again.
        if (isShowing()) {
            dismiss();
        }
        super.show();
        StatisticsManager.getInstance().logEvent("ydq_dgwl_show", buildRequestParams(), null);
        // The number is written once as text (5 shows "5"); nothing in this class counts it down.
        countdownText.setText(second + "");

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Because dismiss always cancels, every close path (close button, successful claim or
        // re-show) drops pending requests.
        helper.cancelAll();
    }

    public static HashMap getRequestParams(RetainDialog dialog) {
        return dialog.buildRequestParams();
    }

    public static RetainCallback getCallback(RetainDialog dialog) {
        return dialog.callback;
    }

    public static ReaderPresenter getReaderSession(RetainDialog dialog) {
        return dialog.readerSession;
    }

    public static void claimReward(RetainDialog dialog) {
        dialog.requestReward();
    }

    public static RequestManager getHelper(RetainDialog dialog) {
        return dialog.helper;
    }

    @Override
    public void initData() {
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    public void initView() {
        countdownText = findViewById(R.id.tvTime);
        closeIcon = findViewById(R.id.ivClose);
        claimIcon = findViewById(R.id.ivGet);
    }

    public final HashMap buildRequestParams() {
        HashMap<String, String> map = new HashMap<>();
        // The book id is read on each call, so every event uses the presenter's current book.
        map.put("bid", readerSession.getBookId());
        return map;
    }

    @Override
    public void setListener() {
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close dismisses before logging and calling onCancel; the claim button, by
                // contrast, leaves the dialog open until the request succeeds.
                dismiss();
                StatisticsManager.getInstance().logClick("ydqdgwl", "qx",
                        null, getRequestParams(RetainDialog.this), null);
                if (getCallback(RetainDialog.this) != null) {
                    getCallback(RetainDialog.this).onCancel();
                }
            }
        });
        claimIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsManager.getInstance().logClick("ydqdgwl", "qr",
                        null, getRequestParams(RetainDialog.this), null);
                claimReward(RetainDialog.this);
            }
        });
    }

    /**
     * 回调
     */
    public interface RetainCallback {
        void onCancel();

        void onReward();
    }
}
