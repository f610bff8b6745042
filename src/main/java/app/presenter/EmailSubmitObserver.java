/*
 * Receives the outcome of an email award submission on the main thread and turns it into toasts,
 * dialog dismissal and analytics. The mode is fixed by which constructor ran. In reader mode it
 * reads the layer, source, email and dialog from an EmailSubmitCallback. In recharge mode it reads
 * these and the recharge results from an EmailDialogListener, then hands control back to that
 * listener's presenter.
 */
package app.presenter;

import android.text.TextUtils;

import app.image.AppGlobals;
import app.toast.ToastUtil;
import app.tracking.SensorsEventTracker;
import app.tracking.StatisticsManager;
import com.tormedex.bean.EmailResult;
import com.melroro.R;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * Handles the email report result: a non-empty message means failure and keeps the dialog open for
 * retry. From the reader (callback) an error only closes the dialog; from the recharge list
 * (listener) the recharge flow goes on after a success or an error.
 */
public class EmailSubmitObserver implements SingleObserver<EmailResult> {
    /**
     * Exactly one of callback and listener is set, and every entry point checks listener first.
     */
    private final EmailSubmitCallback callback;
    public final EmailDialogListener listener;


    public EmailSubmitObserver(EmailSubmitCallback callback) {
        this.callback = callback;
        this.listener = null;
    }

    public EmailSubmitObserver(EmailDialogListener listener) {
        this.listener = listener;
        this.callback = null;
    }

    @Override
    public void onError(Throwable throwable) {
        if (listener != null) {
            onListenerError(throwable);
            return;
        }
        // In reader mode an error closes the dialog with no toast and no analytics event.
        callback.dialog.dismiss();
        throwable.printStackTrace();
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(EmailResult value) {
        handleEmailResult(value);
    }

    public void handleEmailResult(EmailResult result) {
        if (listener != null) {
            handleListenerResult(result);
            return;
        }
        // Failure and success log the same layerId and actSourceId map to both trackers; only the
        // event name differs.
        if (!TextUtils.isEmpty(result.message)) {
            ToastUtil.show(result.message);
            HashMap<String, String> tbuMap = new HashMap<>();
            tbuMap.put("layerId", callback.layerId);
            tbuMap.put("actSourceId", callback.actSourceId);
            StatisticsManager.getInstance().logEvent("email_submit_fail", tbuMap, "");
            SensorsEventTracker.getInstance().trackEmailSubmitFail(callback.layerId, callback.actSourceId);
            return;
        }
        // The toast is formatted with the email stored at construction, not the address just typed
        // into the dialog.
        ToastUtil.show(String.format(AppGlobals.getAppContext().getResources().getString(R.string.str_email_success), callback.email));
        callback.dialog.dismiss();
        HashMap<String, String> tbuMap = new HashMap<>();
        tbuMap.put("layerId", callback.layerId);
        tbuMap.put("actSourceId", callback.actSourceId);
        StatisticsManager.getInstance().logEvent("email_submit_success", tbuMap, "");
        SensorsEventTracker.getInstance().trackEmailSubmitSuccess(callback.layerId, callback.actSourceId);
    }

    private void handleListenerResult(EmailResult emailResult) {
        // In recharge mode a failure neither closes the dialog nor continues the recharge flow, so
        // the user can submit again.
        if (!TextUtils.isEmpty(emailResult.message)) {
            ToastUtil.showToast(emailResult.message);
            //提交失败
            HashMap hashMap = new HashMap();
            hashMap.put("layerId", listener.layerId);
            hashMap.put("actSourceId", listener.actSourceId);
            StatisticsManager.getInstance().trackEvent("email_submit_fail", hashMap, "");
            //埋点
            SensorsEventTracker.getInstance().trackEmailSubmitFail(listener.layerId, listener.actSourceId);
        } else {
            // This success toast is formatted with the award rather than the email, and events go
            // through trackEvent instead of logEvent.
            ToastUtil.showToast(String.format(listener.presenter.view.getContext().getString(R.string.str_email_success), listener.award));
            listener.dialog.dismiss();
            //提交成功
            HashMap hashMap = new HashMap();
            hashMap.put("layerId", listener.layerId);
            hashMap.put("actSourceId", listener.actSourceId);
            StatisticsManager.getInstance().trackEvent("email_submit_success", hashMap, "");
            //埋点
            SensorsEventTracker.getInstance().trackEmailSubmitSuccess(listener.layerId, listener.actSourceId);
            // showResultOnClose picks between showing the recharge result dialog with the recharge
            // and voucher sums, or finishing with resultMap.
            if (listener.showResultOnClose) {
                listener.presenter.showRechargeResultDialog(listener.rechargeSum, listener.voucherSum, listener.resultMap);
            } else {
                listener.presenter.finishWithResult(listener.resultMap);
            }

        }
    }

    private void onListenerError(Throwable e) {
        // The dialog is dismissed before the flow continues, and no analytics event is logged for
        // errors.
        listener.dialog.dismiss();
        if (listener.showResultOnClose) {
            listener.presenter.showRechargeResultDialog(listener.rechargeSum, listener.voucherSum, listener.resultMap);
        } else {
            listener.presenter.finishWithResult(listener.resultMap);
        }

        e.printStackTrace();
    }

}
