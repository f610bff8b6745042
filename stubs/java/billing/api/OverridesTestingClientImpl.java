// Stand-in for the Play Billing client's billing-overrides testing client (the client is not
// served): it behaves as BillingClientImpl.
package billing.api;

import android.content.Context;

public class OverridesTestingClientImpl extends BillingClientImpl {
    public OverridesTestingClientImpl(String version, Context context, Object a, Object b) {
        super(version, context, a, b);
    }

    public OverridesTestingClientImpl(String version, BillingClientOptions options, Context context, Object a, Object b, Object c) {
        super(version, options, context, a, b, c);
    }

    public OverridesTestingClientImpl(String version, BillingClientOptions options, Context context,
                                      PurchasesUpdatedListener listener, Object a, Object b, Object c) {
        super(version, options, context, listener, a, b, c);
    }
}
