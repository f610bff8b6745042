// Stand-in for the Play Billing client's implementation (the client is not served). It connects,
// lists the products asked for and keeps what it sold, but it takes no payment: a purchase flow
// answers BILLING_UNAVAILABLE unless a test's own call, approveNextPurchaseForTests(), lets the
// next one complete. Callbacks come on the main thread, as the real client's do.
package billing.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BillingClientImpl extends BillingClient {
    public static final int OK = 0;
    public static final int BILLING_UNAVAILABLE = 3;
    public static final int ITEM_NOT_OWNED = 8;

    /** What the store holds for this device's account, by purchase token; kept across clients. */
    public static final Map<String, Purchase> owned = Collections.synchronizedMap(new HashMap<String, Purchase>());
    /** Each purchase this store issued: signed data to its signature. */
    public static final Map<String, String> issued = Collections.synchronizedMap(new HashMap<String, String>());
    public static volatile boolean approveNext;

    public final Context context;
    public final PurchasesUpdatedListener listener;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean connected;

    public BillingClientImpl(String version, Context context, Object a, Object b) {
        this(version, null, context, null, a, b, null);
    }

    public BillingClientImpl(String version, BillingClientOptions options, Context context, Object a, Object b, Object c) {
        this(version, options, context, null, a, b, c);
    }

    public BillingClientImpl(String version, BillingClientOptions options, Context context,
                             PurchasesUpdatedListener listener, Object a, Object b, Object c) {
        this.context = context;
        this.listener = listener;
    }

    /** For tests only: lets the next purchase flow complete as paid. */
    public static void approveNextPurchaseForTests() {
        approveNext = true;
    }

    /** For tests only: empties the store. */
    public static void resetForTests() {
        approveNext = false;
        owned.clear();
        issued.clear();
    }

    /** True only for signed data and signature that this store issued (the server's check). */
    public static boolean verifyPurchase(String signedData, String signature) {
        return signature != null && signature.equals(issued.get(signedData));
    }

    public static BillingResult result(int code, String message) {
        return new BillingResult(code, message);
    }

    /**
     * Always OK at once; the real client binds to the Play Store service, which can fail.
     */
    @Override
    public void startConnection(final BillingClientStateListener stateListener) {
        connected = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                stateListener.onBillingSetupFinished(result(OK, ""));
            }
        });
    }

    @Override
    public void endConnection() {
        connected = false;
    }

    /**
     * No purchase screen is shown: the answer and any purchase come at once, without the user.
     */
    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final BillingResult answer;
        final List<Purchase> purchases = new ArrayList<>();
        if (approveNext) {
            approveNext = false;
            try {
                purchases.add(issue(params));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            answer = result(OK, "");
        } else {
            answer = result(BILLING_UNAVAILABLE, "No payment can be made: the Play Billing client is a stand-in.");
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPurchasesUpdated(answer, purchases.isEmpty() ? null : purchases);
                }
            }
        });
        return answer;
    }

    public Purchase issue(BillingFlowParams params) throws JSONException {
        ProductDetails product = params.productDetailsParamsList.get(0).productDetails;
        JSONObject json = new JSONObject();
        json.put("orderId", "GPA." + UUID.randomUUID());
        json.put("packageName", context.getPackageName());
        json.put("productIds", new JSONArray().put(product.productId));
        json.put("productType", product.productType);
        json.put("purchaseTime", System.currentTimeMillis());
        json.put("purchaseState", 1);
        json.put("purchaseToken", UUID.randomUUID().toString());
        if (params.obfuscatedAccountId != null) {
            json.put("obfuscatedAccountId", params.obfuscatedAccountId);
        }
        json.put("acknowledged", false);
        // A random UUID, not a Play RSA signature; only verifyPurchase here accepts it.
        Purchase purchase = new Purchase(json.toString(), UUID.randomUUID().toString());
        issued.put(purchase.O(), purchase.O1());
        owned.put(purchase.O0(), purchase);
        return purchase;
    }

    @Override
    public void queryProductDetailsAsync(QueryProductDetailsParams params, final ProductDetailsResponseListener detailsListener) {
        // Each product asked for comes back without prices, where the real client omits products
        // not set up in Play.
        final List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            List<ProductDetails.SubscriptionOffer> offers = null;
            if ("subs".equals(product.productType)) {
                offers = Collections.singletonList(new ProductDetails.SubscriptionOffer("offer-" + product.productId));
            }
            details.add(new ProductDetails(product.productId, product.productType, offers));
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                detailsListener.onProductDetailsResponse(result(OK, ""), details);
            }
        });
    }

    @Override
    public void queryPurchasesAsync(QueryPurchasesParams params, final PurchasesResponseListener purchasesListener) {
        final List<Purchase> list = new ArrayList<>();
        synchronized (owned) {
            for (Purchase purchase : owned.values()) {
                if (params.productType.equals(purchase.json.optString("productType"))) {
                    list.add(purchase);
                }
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                purchasesListener.onQueryPurchasesResponse(result(OK, ""), list);
            }
        });
    }

    @Override
    public void consumeAsync(final ConsumeParams consumeParams, final ConsumeResponseListener consumeListener) {
        final boolean wasOwned = owned.remove(consumeParams.purchaseToken) != null;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                consumeListener.onConsumeResponse(wasOwned ? result(OK, "") : result(ITEM_NOT_OWNED, "Not owned."),
                        consumeParams.purchaseToken);
            }
        });
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener ackListener) {
        BillingResult answer = result(ITEM_NOT_OWNED, "Not owned.");
        Purchase purchase = owned.get(params.purchaseToken);
        if (purchase != null) {
            try {
                JSONObject json = new JSONObject(purchase.O()).put("acknowledged", true);
                owned.put(params.purchaseToken, new Purchase(json.toString(), purchase.O1()));
                answer = result(OK, "");
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        final BillingResult ackResult = answer;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ackListener.onAcknowledgePurchaseResponse(ackResult);
            }
        });
    }

    @Override
    public void applySettings(ClientSettings settings) {
    }

    /**
     * Always OK, whatever the feature; the real client can answer FEATURE_NOT_SUPPORTED.
     */
    @Override
    public BillingResult isFeatureSupported(String feature) {
        return result(OK, "");
    }
}
