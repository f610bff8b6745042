/*
 * Declares the abstract billing client operations: connection, purchase flow, product and purchase
 * queries, consumption and acknowledgement. Queries report back through listener callbacks.
 * Callers get a Builder from newBuilder, set a listener and options, then call build. build
 * validates that combination and picks BillingClientImpl or OverridesTestingClientImpl depending
 * on a manifest meta-data flag.
 */
package billing.api;

import android.app.Activity;
import android.content.Context;

/** Base class of the billing client; instances are created through {@link Builder}. */
public abstract class BillingClient {

  public abstract void startConnection(
      BillingClientStateListener listener);

  public abstract void endConnection();

  public abstract com.android.billingclient.api.BillingResult launchBillingFlow(
      Activity activity, BillingFlowParams params);

  public abstract void queryProductDetailsAsync(
          QueryProductDetailsParams params,
          ProductDetailsResponseListener listener);

  public abstract void queryPurchasesAsync(
          QueryPurchasesParams params,
          PurchasesResponseListener listener);

  public abstract void consumeAsync(
      ConsumeParams consumeParams, ConsumeResponseListener listener);

  public abstract void acknowledgePurchase(
      AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener);

  public abstract void applySettings(ClientSettings settings);

  public abstract com.android.billingclient.api.BillingResult isFeatureSupported(String feature);

  public static Builder newBuilder(Context context) {
    // Passes a null key, which the Builder constructor ignores; only the context is kept.
    return new Builder(context, null);
  }

  /** Builder to configure and create a BillingClient instance. */
  public static final class Builder {
    /**
     * Options set through setOptions. When a purchases listener is set, they must support one-time
     * products. Without a listener, build does not use them.
     */
    public volatile BillingClientOptions pPurchasesParams;
    public volatile PurchasesUpdatedListener purchasesUpdatedListener;
    /**
     * If either of these public flags is true, build can proceed without a purchases listener;
     * nothing in Builder sets them.
     */
    public volatile boolean listenerNotRequired;
    public volatile boolean enablePendingPurchasesCalled;
    public final Context context;

    public Builder(Context context, BuilderKey key) {
      this.context = context;
    }

    public Builder setListener(PurchasesUpdatedListener listener) {
      purchasesUpdatedListener = listener;
      return this;
    }

    /** Reads the enableBillingOverridesTesting flag from the application meta-data. */
    public final boolean isBillingOverridesTestingEnabled() {
      try {
        // Flag 128 is PackageManager.GET_META_DATA, which is needed for metaData to be filled in.
        // A missing package or a null metaData bundle throws, and the catch turns that into false.
        return context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData
            .getBoolean("com.google.android.play.billingclient.enableBillingOverridesTesting", false);
      } catch (Exception e) {
        com.google.android.gms.internal.play_billing.I0.l1("BillingClient",
            "Unable to retrieve metadata value for enableBillingOverridesTesting.", e);
        return false;
      }
    }

    public Builder setOptions(BillingClientOptions params) {
      pPurchasesParams = params;
      return this;
    }

    public BillingClient build() {
      // The context is validated only here, not in the constructor, so a null context is accepted
      // until build is called.
      if (this.context == null) {
        throw new IllegalArgumentException("Please provide a valid Context.");
      }
      BillingClientImpl client;
      if (purchasesUpdatedListener == null) {
        // With no listener, build fails unless a flag permits it. The client created on this path
        // receives neither options nor a listener.
        if (!listenerNotRequired && !enablePendingPurchasesCalled) {
          throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        Context context = this.context;
        client = isBillingOverridesTestingEnabled() ? new OverridesTestingClientImpl(null, context, null, null)
            : new BillingClientImpl(null, context, null, null);
      } else {
        // A listener is set on this path, so options are mandatory; both null options and options
        // without one-time product support are rejected.
        if (pPurchasesParams == null || !pPurchasesParams.supportsOneTimeProducts()) {
          throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        }
        if (purchasesUpdatedListener != null) {
          BillingClientOptions params = pPurchasesParams;
          Context context = this.context;
          PurchasesUpdatedListener listener = purchasesUpdatedListener;
          // The testing implementation is chosen whenever the manifest flag reads true; both
          // variants get the same options, context and listener.
          client = isBillingOverridesTestingEnabled()
              ? new OverridesTestingClientImpl(null, params, context, listener, null, null, null)
              : new BillingClientImpl(null, params, context, listener, null, null, null);
        } else {
          BillingClientOptions params = pPurchasesParams;
          Context context = this.context;
          client = isBillingOverridesTestingEnabled()
              ? new OverridesTestingClientImpl(null, params, context, null, null, null)
              : new BillingClientImpl(null, params, context, null, null, null);
        }
      }
      return client;
    }
  }
}
