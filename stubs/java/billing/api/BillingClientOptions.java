// Stand-in for the Play Billing client's BillingClientOptions (the client is not served).
package billing.api;

public final class BillingClientOptions {
    public boolean pendingPurchases;
    public boolean autoConnect;

    public static Builder newBuilder() {
        return new Builder();
    }

    /** Pending one-time purchases are supported once enablePendingPurchases was called. */
    public boolean supportsOneTimeProducts() {
        return pendingPurchases;
    }

    public static final class Builder {
        public final BillingClientOptions options = new BillingClientOptions();

        public Builder enablePendingPurchases() {
            options.pendingPurchases = true;
            return this;
        }

        public Builder enableAutoConnect() {
            options.autoConnect = true;
            return this;
        }

        public BillingClientOptions build() {
            return options;
        }
    }
}
