// Stand-in for the Play Billing client's ProductDetails (the client is not served).
package billing.api;

import java.util.List;

public final class ProductDetails {
    public final String productId;
    public final String productType;
    public final List<SubscriptionOffer> offers;

    public ProductDetails(String productId, String productType, List<SubscriptionOffer> offers) {
        this.productId = productId;
        this.productType = productType;
        this.offers = offers;
    }

    public String getProductType() {
        return productType;
    }

    public List<SubscriptionOffer> getSubscriptionOfferDetails() {
        return offers;
    }

    public static final class SubscriptionOffer {
        public final String offerToken;

        public SubscriptionOffer(String offerToken) {
            this.offerToken = offerToken;
        }

        public String getOfferToken() {
            return offerToken;
        }
    }
}
