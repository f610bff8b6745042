// Stand-in for the Play Billing client's ConsumeParams (the client is not served).
package billing.api;

public final class ConsumeParams {
    public String purchaseToken;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public final ConsumeParams params = new ConsumeParams();

        public Builder setPurchaseToken(String purchaseToken) {
            params.purchaseToken = purchaseToken;
            return this;
        }

        /**
         * No check here; Play Billing throws when no purchase token was set.
         */
        public ConsumeParams build() {
            return params;
        }
    }
}
