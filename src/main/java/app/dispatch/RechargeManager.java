/*
 * Sends recharge requests on to OrderDispatcher.dispatch through one shared instance.
 * startRecharge and submitRecharge both pass their four arguments unchanged through dispatch, so
 * all three entry points behave the same and differ only in name.
 */
package app.dispatch;

import android.content.Context;

import java.io.Serializable;
import java.util.HashMap;

import pay.order.OrderDispatcher;

public class RechargeManager {

    /**
     * Created when the class loads. getInstance returns whatever this public field holds at the
     * time of the call.
     */
    public static RechargeManager instance = new RechargeManager();

    public static RechargeManager getInstance() {
        return instance;
    }


    public void dispatch(Context pContext, HashMap<String, String> extraMap, int payWay, Serializable serializable) {
        OrderDispatcher.dispatch(pContext, extraMap, payWay, serializable);
    }

    public void startRecharge(Context pContext, HashMap<String, String> extraMap, int payWay, Serializable serializable) {
        dispatch(pContext, extraMap, payWay, serializable);
    }

    public void submitRecharge(Context pContext, HashMap<String, String> extraMap, int payWay, Serializable serializable) {
        dispatch(pContext, extraMap, payWay, serializable);
    }

}
