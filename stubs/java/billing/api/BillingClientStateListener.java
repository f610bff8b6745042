// Stand-in for the Play Billing client's BillingClientStateListener (the client is not served).
package billing.api;

import com.android.billingclient.api.BillingResult;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
