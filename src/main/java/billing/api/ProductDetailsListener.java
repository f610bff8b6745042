package billing.api;

/**
 * Listener that receives a billing result together with a string value.
 */
public interface ProductDetailsListener {

	/**
	 * Delivers the billing result together with the response as a single String.
	 */
	void onResponse(com.android.billingclient.api.BillingResult billingResult, String productDetailsResponse);
}
