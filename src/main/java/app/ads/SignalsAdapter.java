/*
 * Adds one extra SignalTask after the base adapter's tasks, but only when the request carries a
 * signal source and the adapter is enabled. Otherwise the base task list is returned as is. Both
 * static factories call initialize before constructing the adapter. createForNonDebug forces the
 * boolean to false for both calls.
 */
package app.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class SignalsAdapter extends BaseSignalsAdapter {
    public static SignalsAdapter create(String str, Context context, boolean z, int i) {
        initialize(context, z);
        return new SignalsAdapter(context, str, z);
    }

    public static SignalsAdapter createForNonDebug(String str, Context context, boolean z) {
        initialize(context, false);
        return new SignalsAdapter(context, str, false);
    }

    public SignalsAdapter(Context context, String str, boolean z) {
        super(context, str, z);
    }

    @Override
    public final List buildTasks(AdRequestContext requestContext, Context context, SignalBuilder signalBuilder, com.google.android.gms.internal.ads.l_2 extra) {
        if (requestContext.getSignalSource() == null || !enabled) {
            // The extra argument is replaced by null in every call to the base method.
            return super.buildTasks(requestContext, context, signalBuilder, null);
        }
        int id = requestContext.getId();
        ArrayList arrayList = new ArrayList();
        // Base tasks are added first, so the new SignalTask is always last in the list.
        arrayList.addAll(super.buildTasks(requestContext, context, signalBuilder, null));
        // Receives the request context, the builder, the request id and the fixed value 24.
        arrayList.add(new SignalTask(requestContext, "sjJJMjdJ4ejENjGN3VSKrjMe8gO2ipNVGbEWPt320LzidWuv9Vye4oanMfYCO4eP", "M+NzkMXOuC4KH1vnUYFMIPFXFn4bvDGLvZATY3XuQlU=", signalBuilder, id, 24));
        return arrayList;
    }
}
