package recharge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.torsario.constant.RechargeAction;

import java.util.HashMap;

import app.pay.RechargeController;

/**
 * A recharge or a restore: RechargeController runs it on the main thread with the pay helper that
 * the request's pay type names, and reports to this action's callback.
 */
public class RechargeOrderAction extends RechargeActionBase {
    public RechargeController controller;

    public RechargeOrderAction(Context context, HashMap params, RechargeAction action) {
        super(context, params, action);
    }

    @Override
    public void execute() {
        // Posted to the main looper, so execute returns at once and controller stays null until
        // the posted task has run.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                controller = new RechargeController(context, callback, params, null);
                controller.startPay(false);
            }
        });
    }
}
