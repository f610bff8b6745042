// Stand-in for the Play Billing client's AcknowledgePurchaseResponseListener (the client is not served).
package billing.api;

import com.android.billingclient.api.BillingResult;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
