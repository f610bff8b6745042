package recharge;

import android.content.Context;

import com.torsario.constant.RechargeAction;

import java.util.HashMap;

/**
 * One recharge or payment action that OrderDispatcher runs: prepare, execute, complete. The
 * action reports its outcome through sendResult.
 */
public abstract class RechargeActionBase {
    public final Context context;
    public final HashMap params;
    public final RechargeAction action;
    public final String bookId;
    public final String readAction;
    public PayCallback callback;

    public RechargeActionBase(Context context, HashMap params, RechargeAction action) {
        this.context = context;
        // A null params becomes an empty map, so bookId and readAction read as null instead of
        // throwing.
        this.params = params != null ? params : new HashMap();
        this.action = action;
        this.bookId = (String) this.params.get("bookId");
        this.readAction = (String) this.params.get("read_action");
    }

    public void prepare(PayCallback callback) {
        this.callback = callback;
    }

    public abstract void execute();

    public void complete(PayCallback callback) {
    }

    /**
     * A result sent before prepare, or after a null callback was given, is dropped.
     */
    public void sendResult(ActionResult result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
