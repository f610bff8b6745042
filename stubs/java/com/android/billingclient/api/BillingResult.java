// Stand-in for the Play Billing client's BillingResult (the client is not served): a response
// code and its debug message, under the member names the app calls.
package com.android.billingclient.api;

public final class BillingResult {
    public final int responseCode;
    public final String debugMessage;

    public BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    /** The response code: 0 OK, 1 user canceled, 3 billing unavailable, 7 item owned, 8 not owned. */
    public int qbxsdq() {
        return responseCode;
    }

    /** The debug message. */
    public String qbxsmfdq() {
        return debugMessage;
    }

    @Override
    public String toString() {
        return "BillingResult{" + responseCode + ", " + debugMessage + "}";
    }
}
