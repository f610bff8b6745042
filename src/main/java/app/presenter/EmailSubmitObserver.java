package app.presenter;

import android.text.TextUtils;

import app.image.AppGlobals;
import app.toast.ToastUtil;
import app.tracking.SensorsEventTracker;
import app.tracking.StatisticsManager;
import com.tormedex.bean.EmailResult;
import com.melroro.R;
import xd.aab_2;

import java.util.HashMap;

/**
 * Handles the email report result: a non-empty message means failure and keeps the dialog open for
 * retry.
 */
class EmailSubmitObserver implements aab_2 {
    private final EmailSubmitCallback callback;


    public EmailSubmitObserver(EmailSubmitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(Throwable throwable) {
        // Errors only close the dialog; nothing is tracked and no toast is shown.
        callback.dialog.dismiss();
        throwable.printStackTrace();
    }

    @Override
    public void onSubscribe(ae.qbxsdq_2 d) {

    }

    @Override
    public void onSuccess(Object value) {
        handleEmailResult((EmailResult) value);
    }

    private void handleEmailResult(EmailResult result) {
        // The server's message is shown as-is and the event is logged as a failure.
        if (!TextUtils.isEmpty(result.message)) {
            ToastUtil.show(result.message);
            HashMap<String, String> tbuMap = new HashMap<>();
            tbuMap.put("layerId", callback.layerId);
            tbuMap.put("actSourceId", callback.actSourceId);
            StatisticsManager.getInstance().logEvent("email_submit_fail", tbuMap, "");
            SensorsEventTracker.getInstance().trackEmailSubmitFail(callback.layerId, callback.actSourceId);
            return;
        }
        // The success toast formats the email given at construction, which may differ from the one
        // just submitted.
        ToastUtil.show(String.format(AppGlobals.getAppContext().getResources().getString(R.string.str_email_success), callback.email));
        callback.dialog.dismiss();
        HashMap<String, String> tbuMap = new HashMap<>();
        tbuMap.put("layerId", callback.layerId);
        tbuMap.put("actSourceId", callback.actSourceId);
        StatisticsManager.getInstance().logEvent("email_submit_success", tbuMap, "");
        SensorsEventTracker.getInstance().trackEmailSubmitSuccess(callback.layerId, callback.actSourceId);
    }
}
