package com.tormedex.recharge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tormedex.pay.PlayLetListener;
import com.tormedex.pay.RechargeListener;
import com.torsario.constant.RechargeAction;

import java.io.Serializable;

import recharge.ActionResult;

/**
 * Hands an action's results to its listener on the main thread: 400 as a failure, 309 as a
 * recharge step ("recharge_status"), 204 as a status change, any other code as a success.
 */
public class RechargeObserver implements Serializable {
    /**
     * Transient, so a deserialized observer has a null context.
     */
    public final transient Context context;
    public final RechargeListener listener;
    public final RechargeAction action;
    /** The short-drama player's listener, when a play-let order is observed. */
    public PlayLetListener playLetListener;

    public RechargeObserver(Context context, RechargeListener listener, RechargeAction action) {
        this.context = context;
        this.listener = listener;
        this.action = action;
    }

    public void update(final ActionResult result) {
        // Any other thread re-posts the same result to the main looper, so listeners always run on
        // the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    update(result);
                }
            });
            return;
        }
        // With no listener, every result is dropped, failures included.
        if (listener == null) {
            return;
        }
        switch (result.code) {
            case 400:
                onErr(result, listener);
                break;
            case 309:
                String status = result.extras.get("recharge_status");
                // A missing or empty status reaches the listener as 0.
                listener.onRechargeStatus(TextUtils.isEmpty(status) ? 0 : Integer.parseInt(status), result.extras);
                break;
            case 204:
                // The code passed as the status is always 204 here.
                listener.onStatusChange(result.code, result.extras);
                break;
            default:
                onSuccess(result);
                break;
        }
    }

    public void onSuccess(ActionResult result) {
        if (listener != null) {
            listener.onSuccess(result.code, result.extras);
        }
    }

    /** Reports the failure to the given listener, or to this observer's when none is given. */
    public void onErr(ActionResult result, RechargeListener failListener) {
        // A listener passed in wins; update passes this observer's own listener, so both paths
        // reach the same one.
        RechargeListener target = failListener != null ? failListener : listener;
        if (target != null) {
            target.onFail(result.extras);
        }
    }
}
