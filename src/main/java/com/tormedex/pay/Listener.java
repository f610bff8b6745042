package com.tormedex.pay;

/**
 * The recharge listener under the name that the pages use.
 */
public interface Listener extends RechargeListener {
}
