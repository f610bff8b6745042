package recharge;

import com.tormedex.recharge.RechargeObserver;
import com.torsario.constant.RechargeAction;

import java.io.Serializable;

/**
 * Carries an action's results back to the RechargeObserver that the page handed in.
 */
public class PayCallback {
    public final Serializable payload;

    public PayCallback(Serializable payload) {
        this.payload = payload;
    }

    public void onResult(ActionResult result) {
        // Only a RechargeObserver payload hears the result; any other payload drops it without
        // notice.
        if (payload instanceof RechargeObserver) {
            ((RechargeObserver) payload).update(result);
        }
    }

    public RechargeAction getAction() {
        if (payload instanceof RechargeObserver && ((RechargeObserver) payload).action != null) {
            return ((RechargeObserver) payload).action;
        }
        // NONE when the payload is not an observer or names no action, so this never returns null.
        return RechargeAction.NONE;
    }
}
