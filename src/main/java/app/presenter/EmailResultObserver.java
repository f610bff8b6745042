/*
 * Turns an email-submit result into a toast, analytics events and dialog handling, and in the
 * order flow it also resumes payment. Each constructor sets exactly one of callback or listener
 * and leaves the other null. Every handler checks listener first and otherwise dereferences
 * callback, so the path taken depends only on which constructor built the observer.
 */
package app.presenter;

import android.text.TextUtils;

import com.tormedex.bean.EmailResult;
import com.melroro.R;

import java.util.HashMap;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import app.image.AppGlobals;
import app.toast.ToastUtil;
import app.tracking.SensorsEventTracker;
import app.tracking.StatisticsManager;

/**
 * Handles the email submit result. A non-empty message means failure and leaves the dialog open so
 * the user can retry. An empty message means success. From the VIP page (callback) an error only
 * closes the dialog; from the short-drama order (listener) payment goes on after a success or an
 * error.
 */
public class EmailResultObserver implements SingleObserver<EmailResult> {

    /**
     * Set only by the VIP-page constructor and null otherwise; it supplies the dialog, the email,
     * and the layerId and actSourceId used for tracking.
     */
    public final EmailSubmitCallback callback;
    /**
     * Set only by the order constructor; through its presenter it reaches the order info and the
     * view context used to resume payment.
     */
    public final EmailSubmitListener listener;

    public EmailResultObserver(EmailSubmitCallback callback) {
        this.callback = callback;
        this.listener = null;
    }

    public EmailResultObserver(EmailSubmitListener listener) {
        this.listener = listener;
        this.callback = null;
    }

    @Override
    public void onSubscribe(Disposable d) {
        
    }

    @Override
    public void onError(Throwable e) {
        // For an order, a transport error still dismisses the dialog and calls toPay with the same
        // orderInfo and true, so a failed email request does not stop checkout.
        if (listener != null) {
            listener.dialog.dismiss();
            listener.presenter.toPay(listener.presenter.orderInfo, true);
            e.printStackTrace();
            return;
        }
        // For the VIP page, a transport error only closes the dialog. No toast is shown and no
        // failure event is tracked, unlike a result that carries an error message.
        callback.dialog.dismiss();
        e.printStackTrace();
    }

    @Override
    public void onSuccess(EmailResult data) {
        handleEmailResult(data);
    }

    public void handleEmailResult(EmailResult data) {
        if (listener != null) {
            handleListenerResult(data);
            return;
        }
        if (!TextUtils.isEmpty((data.message))) {
            ToastUtil.showToast(data.message);
            // The failure event carries layerId and actSourceId, goes through trackEvent on
            // StatisticsManager and is mirrored to the Sensors tracker. The dialog is not
            // dismissed, so the user can retry.
            HashMap hashMap = new HashMap();
            hashMap.put("layerId", callback.layerId);
            hashMap.put("actSourceId", callback.actSourceId);
            StatisticsManager.getInstance().trackEvent("email_submit_fail", hashMap, "");

            SensorsEventTracker.getInstance().trackEmailSubmitFail(callback.layerId, callback.actSourceId);

        } else {
            // The success text is formatted with callback.email, whereas the order path formats
            // the same string resource with listener.award.
            String format = String.format(AppGlobals.getAppContext().getResources().getString(R.string.str_email_success), callback.email);
            ToastUtil.showToast(format);
            callback.dialog.dismiss();
            HashMap hashMap = new HashMap();
            hashMap.put("layerId", callback.layerId);
            hashMap.put("actSourceId", callback.actSourceId);
            StatisticsManager.getInstance().trackEvent("email_submit_success", hashMap, "");

            SensorsEventTracker.getInstance().trackEmailSubmitSuccess(callback.layerId, callback.actSourceId);

        }
    }

    private void handleListenerResult(EmailResult result) {
        if (!TextUtils.isEmpty(result.message)) {
            ToastUtil.showToast(result.message);
            // The order path reports through reportEvent with a typed String map, where the
            // callback path uses trackEvent. The event names and keys are the same.
            HashMap<String, String> params = new HashMap<>();
            params.put("layerId", listener.layerId);
            //activityId
            params.put("actSourceId", listener.actSourceId);
            StatisticsManager.getInstance().reportEvent("email_submit_fail", params, "");
            SensorsEventTracker.getInstance().trackEmailSubmitFail(listener.layerId, listener.actSourceId);
        } else {
            // The order path formats the success string with the presenter view's context instead
            // of the application context.
            ToastUtil.showToast(String.format(listener.presenter.view.getContext().getString(R.string.str_email_success), listener.award));
            listener.dialog.dismiss();
            HashMap<String, String> params = new HashMap<>();
            params.put("layerId", listener.layerId);
            //activityId
            params.put("actSourceId", listener.actSourceId);
            StatisticsManager.getInstance().reportEvent("email_submit_success", params, "");
            SensorsEventTracker.getInstance().trackEmailSubmitSuccess(listener.layerId, listener.actSourceId);
            // Payment resumes only after the toast, the dismiss and both success events have run.
            // On a failure message it does not resume, and the dialog stays open.
            listener.presenter.toPay(listener.presenter.orderInfo, true);
        }
    }
}
