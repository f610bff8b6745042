/*
 * Builds a new SignalSender on every get call, using the context from the held provider and the
 * shared thread manager's looper.
 */
package app.ads;

import android.content.Context;

import internal.AdsServices;

/**
 * The AdRequestProvider provides a new instance of SignalSender when requested.
 */
public final class AdRequestProvider implements ContextProvider3 {

    public final Provider2 contextHolder;

    public AdRequestProvider(Provider2 contextHolder) {
        this.contextHolder = contextHolder;
    }

    @Override
    public final Object get() {
        // Throws ClassCastException unless contextHolder is a ContextHolder.
        Context context = ((ContextHolder) contextHolder).getContext();
        return new SignalSender(context, AdsServices.getThreadManager().getLooper());
    }

}
