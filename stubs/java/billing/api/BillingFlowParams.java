// Stand-in for the Play Billing client's BillingFlowParams (the client is not served).
package billing.api;

import java.util.List;

public final class BillingFlowParams {
    public String obfuscatedAccountId;
    public List<ProductDetailsParams> productDetailsParamsList;
    public SubscriptionUpdateParams subscriptionUpdateParams;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public final BillingFlowParams params = new BillingFlowParams();

        public Builder setObfuscatedAccountId(String accountId) {
            params.obfuscatedAccountId = accountId;
            return this;
        }

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> list) {
            params.productDetailsParamsList = list;
            return this;
        }

        public Builder setSubscriptionUpdateParams(SubscriptionUpdateParams updateParams) {
            params.subscriptionUpdateParams = updateParams;
            return this;
        }

        /**
         * Builds with no check here, while Play Billing's build throws when no product details
         * params were set.
         */
        public BillingFlowParams build() {
            return params;
        }
    }

    public static final class ProductDetailsParams {
        public ProductDetails productDetails;
        public String offerToken;

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            public final ProductDetailsParams params = new ProductDetailsParams();

            public Builder setProductDetails(ProductDetails productDetails) {
                params.productDetails = productDetails;
                return this;
            }

            public Builder setOfferToken(String offerToken) {
                params.offerToken = offerToken;
                return this;
            }

            public ProductDetailsParams build() {
                return params;
            }
        }
    }

    public static final class SubscriptionUpdateParams {
        public String oldPurchaseToken;

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            public final SubscriptionUpdateParams params = new SubscriptionUpdateParams();

            public Builder setOldPurchaseToken(String token) {
                params.oldPurchaseToken = token;
                return this;
            }

            public SubscriptionUpdateParams build() {
                return params;
            }
        }
    }
}
