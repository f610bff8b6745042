/*
 * Pairs a billing library Purchase with a quantity; the constructor stores both exactly as given.
 */
package app.billing;

import com.android.billingclient.api.Purchase;

public class PurchaseRecord {
    public Purchase purchase;
    public int quantity;

    public PurchaseRecord(Purchase purchase, int quantity) {
        this.purchase = purchase;
        this.quantity = quantity;
    }

    public Purchase getPurchase() {
        return this.purchase;
    }
}
