package com.tormedex.pay;

import java.util.Map;

/**
 * The recharge listener under the name that the pages use; most pages only hear the end of an
 * action, so the steps in between are ignored unless a page listens to them.
 */
public interface Listener extends RechargeListener {

    /**
     * Left empty so that 204 status changes and 309 recharge steps reach a page only if it
     * overrides these.
     */
    @Override
    default void onStatusChange(int status, Map<String, String> map) {
    }

    @Override
    default void onRechargeStatus(int flag, Map<String, String> map) {
    }
}
