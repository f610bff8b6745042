/*
 * Container that shows at most one purchase panel for an order: a playlet unlock view, a
 * whole-book panel, a per-chapter panel or an unlock-task panel. Child panels are created lazily,
 * kept in fields and reused, and showSingleView swaps which one is attached. bindOrder stores the
 * order so that rebind and showUnlockTask can reuse it, and refreshPrices pushes balances from
 * preferences into a panel.
 */
package com.tormedex.view.recharge;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.util.AppPreferences;

import com.tormedex.bean.OrderUnlockTaskInfo;
import com.tormedex.view.playlet.UnlockPlayLetChapterView;
import com.torsario.netbean.PaySingleOrderBeanInfo;

public class OrderChapterView extends FrameLayout {

    public OrderUnlockChapterView unlockChapterView;
    public OrderSingleChapterView singleChapterView;
    public OrderAllChapterView allChapterView;
    public UnlockPlayLetChapterView playLetView;
    /**
     * Set to false by each bindOrder and to true by showUnlockTask, so it reports whether the
     * unlock-task panel was the last one bound.
     */
    public boolean dataBound;
    public PaySingleOrderBeanInfo orderInfo;

    public OrderChapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void rebind() {
        // Binds the stored order again with discount-price preload turned off.
        bindOrder(orderInfo, false);
    }

    public void releaseViews() {
        // Stops the countdown in every panel created so far, whether or not it is attached.
        if (unlockChapterView != null) {
            unlockChapterView.cancelCountdown();
        }
        if (singleChapterView != null) {
            singleChapterView.cancelCountdown();
        }
        if (playLetView != null) {
            playLetView.cancelCountDown();
        }
    }

    public void showUnlockTask(OrderUnlockTaskInfo taskInfo) {
        dataBound = true;
        if (unlockChapterView == null) {
            unlockChapterView = new OrderUnlockChapterView(getContext());
        }
        showSingleView(unlockChapterView);
        // Binds with the last stored order, which is null if bindOrder has not run yet.
        unlockChapterView.bind(orderInfo, taskInfo);
        if (taskInfo != null && orderInfo != null) {
            // The order's time is reset to the task's time only when both objects are present.
            orderInfo.resetTime(taskInfo.time);
        }
    }

    public void refreshPrices() {
        AppPreferences conf = AppPreferences.getInstance();
        String remainText = conf.getRechargeRemainPrice() + conf.getRemainUnit();
        String vouchersText = conf.getVouchersValue() + conf.getVouchersUnit();
        // Only the first panel that exists, checked in the order whole-book, per-chapter, playlet,
        // gets the values, whether or not it is attached; the playlet view gets one combined
        // remain-and-vouchers figure.
        if (allChapterView != null) {
            allChapterView.setRemainAndVouchers(remainText, vouchersText);
        } else if (singleChapterView != null) {
            singleChapterView.setRemainAndVouchers(remainText, vouchersText);
        } else if (playLetView != null) {
            playLetView.setAccountRemain("" + (conf.getRechargeRemainPrice() + conf.getVouchersValue()));
        }
    }

    public boolean isDataBound() {
        return dataBound;
    }

    public void bindOrder(PaySingleOrderBeanInfo orderBean, boolean isDiscountPricePreload) {
        dataBound = false;
        this.orderInfo = orderBean;
        // A null order or order page leaves the current panel on screen, although the order is
        // still stored and dataBound is cleared.
        if (orderBean != null && orderBean.orderPage != null) {
            // The playlet check runs before the unit check; unit "1" selects the whole-book panel,
            // and any other unit selects the per-chapter panel.
            if (orderBean.isPlayLet()) {
                if (playLetView == null) {
                    playLetView = new UnlockPlayLetChapterView(getContext());
                }
                showSingleView(playLetView);
                playLetView.showOrder(orderBean, isDiscountPricePreload);
                return;
            }

            if (TextUtils.equals(orderBean.orderPage.unit, "1")) {
                if (allChapterView == null) {
                    allChapterView = new OrderAllChapterView(getContext());
                }
                showSingleView(allChapterView);
                allChapterView.bindSingleOrder(orderBean);
            } else {
                if (singleChapterView == null) {
                    singleChapterView = new OrderSingleChapterView(getContext());
                }
                showSingleView(singleChapterView);
                singleChapterView.bindOrder(orderBean, isDiscountPricePreload);
            }
        }
    }

    public final void showSingleView(View view) {
        removeAllViews();
        // -1 and -2 mean MATCH_PARENT width and WRAP_CONTENT height; removing all children first
        // keeps only one panel attached.
        FrameLayout.LayoutParams vlp = new LayoutParams(-1, -2);
        addView(view, vlp);
    }

}
