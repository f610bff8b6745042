package billing.api;

/**
 * Listener that receives a billing result.
 */
public interface BillingResultListener {

	/**
	 * @param billingResult the billing result
	 */
	void onBillingResult(com.android.billingclient.api.BillingResult billingResult);
}
