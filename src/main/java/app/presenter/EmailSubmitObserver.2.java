package app.presenter;

import android.text.TextUtils;

import java.util.HashMap;

import app.toast.ToastUtil;
import app.tracking.SensorsEventTracker;
import app.tracking.StatisticsManager;
import com.tormedex.bean.EmailResult;
import com.melroro.R;

public class EmailSubmitObserver implements xd.aab_2<EmailResult> {
    public final EmailDialogListener listener;

    public EmailSubmitObserver(EmailDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSubscribe(ae.qbxsdq_2 disposable) {
    }

    @Override
    public void onSuccess(EmailResult t) {
        handleEmailResult(t);
    }

    /**
     * A non-empty message means the server rejected the email. The dialog stays open for another
     * try, and only a success continues the flow.
     */
    public void handleEmailResult(EmailResult emailResult) {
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
            ToastUtil.showToast(String.format(listener.presenter.view.getContext().getString(R.string.str_email_success), listener.award));
            listener.dialog.dismiss();
            //提交成功
            HashMap hashMap = new HashMap();
            hashMap.put("layerId", listener.layerId);
            hashMap.put("actSourceId", listener.actSourceId);
            StatisticsManager.getInstance().trackEvent("email_submit_success", hashMap, "");
            //埋点
            SensorsEventTracker.getInstance().trackEmailSubmitSuccess(listener.layerId, listener.actSourceId);
            if (listener.showResultOnClose) {
                listener.presenter.showRechargeResultDialog(listener.rechargeSum, listener.voucherSum, listener.resultMap);
            } else {
                listener.presenter.finishWithResult(listener.resultMap);
            }

        }
    }

    @Override
    public void onError(Throwable e) {
        // On a network error the flow continues the same way as a success, but without a toast.
        listener.dialog.dismiss();
        if (listener.showResultOnClose) {
            listener.presenter.showRechargeResultDialog(listener.rechargeSum, listener.voucherSum, listener.resultMap);
        } else {
            listener.presenter.finishWithResult(listener.resultMap);
        }

        e.printStackTrace();
    }

}
