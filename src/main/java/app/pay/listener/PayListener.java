package app.pay.listener;

import com.torsario.bean.PublicResBean;

/**
 * What a pay helper reports while it runs: each step, each outcome (the order notify's bean on
 * success too) and that the billing client is ready.
 */
public interface PayListener {
    void onStep(int step, PublicResBean bean);

    boolean onError(PublicResBean bean);

    /**
     * Called once the billing client can take an order.
     */
    void onReady();
}
