// Stand-in for the Play Billing client's ProductDetailsResponseListener (the client is not served).
package billing.api;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetails);
}
