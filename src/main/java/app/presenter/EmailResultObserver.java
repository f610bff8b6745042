package app.presenter;

import android.text.TextUtils;

import com.tormedex.bean.EmailResult;
import com.melroro.R;

import java.util.HashMap;

import disposable.Disposable;
import app.image.AppGlobals;
import rx.ResultObserver;
import app.toast.ToastUtil;
import app.tracking.SensorsEventTracker;
import app.tracking.StatisticsManager;

/**
 * Handles the email submit result. A non-empty message means failure and leaves the dialog open so
 * the user can retry. An empty message means success.
 */
public class EmailResultObserver implements ResultObserver<EmailResult> {

    public final EmailSubmitCallback callback;

    public EmailResultObserver(EmailSubmitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {
        
    }

    @Override
    public void onError(Throwable e) {
        // Network or other errors close the dialog without a toast or a report.
        callback.dialog.dismiss();
        e.printStackTrace();
    }

    @Override
    public void onSuccess(EmailResult data) {
        handleEmailResult(data);
    }

    public void handleEmailResult(EmailResult data) {
        // Assumes data is not null. A null result would throw here.
        if (!TextUtils.isEmpty((data.message))) {
            ToastUtil.showToast(data.message);
            HashMap hashMap = new HashMap();
            hashMap.put("layerId", callback.layerId);
            hashMap.put("actSourceId", callback.actSourceId);
            StatisticsManager.getInstance().trackEvent("email_submit_fail", hashMap, "");

            SensorsEventTracker.getInstance().trackEmailSubmitFail(callback.layerId, callback.actSourceId);

        } else {
            // The success text is formatted with the email passed from the award, not the address
            // the user typed.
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
}
