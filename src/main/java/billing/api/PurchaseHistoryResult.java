/*
 * Pairs a BillingResult with a raw, untyped list of purchases. Both fields are final, and the
 * getters return the stored references, so later changes to the list are visible to every holder.
 */
package billing.api;

import java.util.List;

public final class PurchaseHistoryResult {

  public final List ListOfobj;
  public final com.android.billingclient.api.BillingResult billingResult;

    public PurchaseHistoryResult(com.android.billingclient.api.BillingResult billingResult, List sortedBM) {
    this.ListOfobj = sortedBM;
    this.billingResult = billingResult;
  }

  public List getPurchases() {
    return ListOfobj;
  }

  public com.android.billingclient.api.BillingResult getBillingResultValue() {
    return this.billingResult;
  }

}
