package app.presenter;

import android.text.TextUtils;

import com.tormedex.bean.EmailResult;
import com.melroro.R;

import java.util.HashMap;

import app.presenter.PlayLetRechargePresenter;
import app.tracking.SensorsEventTracker;
import app.tracking.StatisticsManager;
import app.toast.ToastUtil;

public class EmailResultObserver implements xd.aab_2<EmailResult> {
    public final EmailSubmitListener listener;

    public EmailResultObserver(EmailSubmitListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSubscribe(ae.qbxsdq_2 d) {
    }

    @Override
    public void onSuccess(EmailResult emailResult) {
        handleEmailResult(emailResult);
    }

    public void handleEmailResult(EmailResult result) {
        // A non-empty message means the submit failed. The dialog stays open and no payment
        // starts, so the user can try again.
        if (!TextUtils.isEmpty(result.message)) {
            ToastUtil.showToast(result.message);
            HashMap<String, String> params = new HashMap<>();
            params.put("layerId", listener.layerId);
            //activityId
            params.put("actSourceId", listener.actSourceId);
            StatisticsManager.getInstance().reportEvent("email_submit_fail", params, "");
            SensorsEventTracker.getInstance().trackEmailSubmitFail(listener.layerId, listener.actSourceId);
        } else {
            // The award value fills the success string; the dialog closes before payment.
            ToastUtil.showToast(String.format(listener.presenter.view.getContext().getString(R.string.str_email_success), listener.award));
            listener.dialog.dismiss();
            HashMap<String, String> params = new HashMap<>();
            params.put("layerId", listener.layerId);
            //activityId
            params.put("actSourceId", listener.actSourceId);
            StatisticsManager.getInstance().reportEvent("email_submit_success", params, "");
            SensorsEventTracker.getInstance().trackEmailSubmitSuccess(listener.layerId, listener.actSourceId);
            listener.presenter.toPay(listener.presenter.orderInfo, true);
        }
    }

    @Override
    public void onError(Throwable e) {
        // A request error closes the dialog and pays anyway, so the purchase is not blocked by the
        // email step.
        listener.dialog.dismiss();
        listener.presenter.toPay(listener.presenter.orderInfo, true);
        e.printStackTrace();
    }
}
