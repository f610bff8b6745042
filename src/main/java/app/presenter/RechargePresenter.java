/*
 * Declares the operations of a recharge-order presenter and nests PriceViewPresenter, which turns
 * a price view's three callbacks into navigation. onShow opens the consumption summary, onHide
 * reports an event and opens the recharge record, and onRetry reports an event and opens the
 * recharge page with a listener. That listener saves voucher info from any non-null result map and
 * passes the map to PayErrorReporter; on success it also refreshes the price view. Each screen is
 * started from the view's activity, followed by IssActivity.showActivity on that same activity.
 */
package app.presenter;

import com.tormedex.bean.SubscribeItem;
import com.tormedex.bean.recharge.RechargeMoneyBean;
import java.util.HashMap;
import java.util.Map;
import android.content.Intent;
import com.tormedex.activity.person.ConsumeBookSumActivity;
import com.tormedex.activity.person.RechargeRecordActivity;
import com.tormedex.pay.Listener;
import com.torsario.constant.RechargeAction;
import com.torsario.netbean.PlayLetRechargeBean;
import com.iss.app.IssActivity;
import app.payment.PayErrorReporter;
import app.presenter.view.PriceView;
import app.rx.RequestManager;
import app.tracking.TrackConstants;
import app.util.DeviceInfoUtil;
import app.util.EventReporter;

/**
 * Contract for the recharge order of a short drama's episodes (PlayLetRechargePresenter): the
 * order's parameters and page, the purchase and its errors, the unlock tasks and the ad that
 * unlocks an episode.
 */
public interface RechargePresenter {
    void buildOrderPath();

    void parseIntentParams();

    void initTrackToken();

    void parseRechargeParams();

    void onPayError(int payResultCode, String errorDesc, boolean closeDialog);

    void keepScreenOn();

    void loadOrderInfo();

    String getBookId();

    HashMap getParams();

    boolean isEnabled();

    void loadUnlockTask();

    void playAd(String itemName, String adChapterId, int chapterNumber);

    void recharge(PlayLetRechargeBean info);

    void onDestroy();

    void onUserChanged();

    void reportOrderPage();

    /**
     * The personal center's price row: opens the consumption summary, the recharge record and the
     * recharge page.
     */
    class PriceViewPresenter implements ViewCallback {
        private RequestManager compositeDisposable = new RequestManager();

        private PriceView view;

        public PriceViewPresenter(PriceView view) {
            this.view = view;
        }

        @Override
        public void onShow() {
            // Despite the callback's name, this opens ConsumeBookSumActivity, and unlike the other
            // two callbacks it reports no event.
            Intent intent = new Intent(view.getActivity(), ConsumeBookSumActivity.class);
            view.getActivity().startActivity(intent);
            IssActivity.showActivity(view.getActivity());
        }

        @Override
        public void onHide() {
            EventReporter.reportEventWithValue(view.getActivity(), "c401", "充值记录", 1);
            //充值记录
            Intent intent = new Intent(view.getActivity(), RechargeRecordActivity.class);
            view.getActivity().startActivity(intent);
            IssActivity.showActivity(view.getActivity());
        }

        @Override
        public void onRetry() {
            EventReporter.reportEventWithValue(view.getContext(), "c401", "充值", 1);
            //充值界面
            final Listener listener = new Listener() {
                @Override
                public void onFail(Map mapInfo) {
                    // A null failure map is ignored, so neither voucher info nor an error report
                    // is saved.
                    if (mapInfo != null) {
                        saveRechargeInfo(mapInfo);
                        PayErrorReporter.uploadIfPayError(view.getActivity(), null, mapInfo, 1, "个人中心");
                    }
                }

                @Override
                public void onSuccess(int buyType, Map mapInfo) {
                    // Only a non-null success map refreshes the price view, after the voucher info
                    // has been saved.
                    if (mapInfo != null) {
                        saveRechargeInfo(mapInfo);//保存充值信息
                        view.referencePriceView();
                        PayErrorReporter.uploadIfPayError(view.getActivity(), null, mapInfo, 1, "个人中心");
                    }
                }
            };
            // Opened as a RECHARGE action from the personal center with null params and channel,
            // unlike the order page, which passes both.
            RechargeListPresenter.openRechargePage(view.getActivity(), listener, TrackConstants.PERSON_CENTER, "个人中心", RechargeAction.RECHARGE.ordinal(), null, null, null, null, "");
        }

        /**
         * 保存充值信息
         */
        private void saveRechargeInfo(Map mapInfo) {
            DeviceInfoUtil.saveVoucherInfo(mapInfo);
        }

    }
}
