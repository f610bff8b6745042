// Stand-in for the Play Billing client's ConsumeResponseListener (the client is not served).
package billing.api;

import com.android.billingclient.api.BillingResult;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
